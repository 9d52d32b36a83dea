/*
 * Stand-in for the game's own activity: its engine and scenes are not part of this project. The
 * splash hands on to it.
 */
package com.meltavia.happyfarm.egame;

import android.app.Activity;

public class GameActivity extends Activity {
}
