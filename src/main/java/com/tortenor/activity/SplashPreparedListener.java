/*
 * Looks up the logo VideoView on the activity each time preparation ends and starts it; the
 * MediaPlayer handed in goes unused.
 */
package com.tortenor.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.meltavia.happyfarm.egame.R;

/**
 * Starts the logo video once it is prepared; nothing else starts it.
 */
public class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    private final Activity activity;

    public SplashPreparedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ((VideoView) activity.findViewById(R.id.logo_flash)).start();
    }
}
