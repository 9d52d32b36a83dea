/*
 * Needs two contexts: the game is launched through the application context, while only the
 * activity can be finished. The MediaPlayer argument is never read, so the listener works with
 * null, as SplashActivityTest passes.
 */
package com.tortenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.meltavia.happyfarm.egame.GameActivity;

/**
 * When the logo video ends, starts the game through the given application context and finishes
 * the splash.
 */
public class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Activity activity;
    private final Context appContext;

    public SplashCompletionListener(Activity activity, Context appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Intent intent = new Intent(appContext, GameActivity.class);
        // An application context has no task of its own to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without FLAG_ACTIVITY_NEW_TASK set above, starting an activity from a non-activity
        // context throws.
        appContext.startActivity(intent);
        activity.finish();
    }
}
