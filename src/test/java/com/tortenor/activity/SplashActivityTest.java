/*
 * Drives SplashActivity through Robolectric. It checks which video the logo view was given, fires
 * the view's prepared and completion listeners by hand, then checks the intent started for the
 * game and that the splash is finishing.
 */
package com.tortenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.meltavia.happyfarm.egame.GameActivity;
import com.meltavia.happyfarm.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Starts the app as Android does; the README's start command runs this and prints what it saw. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void playsTheLogoThenHandsOnToTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The shadow exposes the path and listeners the activity set on its VideoView.
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.logo_flash));
        System.out.println("splash plays " + video.getVideoPath());
        assertEquals("android.resource://com.meltavia.happyfarm.egame/2130837617", video.getVideoPath());

        // The listener ignores its MediaPlayer, so passing null is enough to make it start the
        // view.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        video.getOnCompletionListener().onCompletion(null);
        // The game is started through the application context, so the intent is looked up on the
        // application's shadow rather than the activity's.
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        System.out.println("video over: started " + next.getComponent().getClassName()
                + ", splash finishing " + splash.isFinishing());
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The intent must carry the new-task flag that a launch from a non-activity context
        // requires.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
    }
}
