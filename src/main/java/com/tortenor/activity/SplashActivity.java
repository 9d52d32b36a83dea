/*
 * Plays a bundled logo video when the activity is created. The completion listener receives both
 * this activity and the application context, and the prepared listener receives the activity, so
 * what happens once the video is ready or has ended is decided there.
 */
package com.tortenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.VideoView;

import com.meltavia.happyfarm.egame.R;

public class SplashActivity extends Activity {
    VideoView videoView;
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context appContext = getApplicationContext();
        // The translucent window format is set before the layout is attached, so the VideoView
        // surface is created with it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.splash_v);
        videoView = findViewById(R.id.logo_flash);
        // The path points at the raw resource by its generated id inside this app's own package.
        videoView.setVideoPath("android.resource://"+
        		appContext.getPackageName()+"/"+R.raw.logo_flash);
        videoView.setOnPreparedListener(new SplashPreparedListener(this));
        videoView.setOnCompletionListener(new SplashCompletionListener(this, appContext));
	}	

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
