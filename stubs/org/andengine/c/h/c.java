// Stand-in for the game engine's FPS logger: an update handler that counts frames and logs the rate
// (android.util.Log) once a second.
package org.andengine.c.h;

import android.util.Log;

public class c implements org.andengine.b.b.d {
	private int frames;
	private float seconds;

	public void a(float secondsElapsed) {
		frames++;
		seconds += secondsElapsed;
		if (seconds >= 1) {
			Log.d("FPSLogger", "FPS: " + (frames / seconds));
			a();
		}
	}

	public void a() {
		frames = 0;
		seconds = 0;
	}
}
