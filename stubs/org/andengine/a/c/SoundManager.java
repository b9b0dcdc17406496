// Stand-in for the game engine's sound manager: holds the android.media.SoundPool that plays the
// sounds.
package org.andengine.a.c;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
	private SoundPool pool;

	public SoundPool getSoundPool() {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(5)
					.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
					.build();
		}
		return pool;
	}
}
