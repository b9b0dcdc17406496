// Stand-in for the game engine's sound: a(loops) sets how often it repeats, d() plays it through the
// SoundPool.
package org.andengine.a.c;


public class a_2 {
	private final SoundManager manager;
	private final int soundId;
	private int loopCount;

	public a_2(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	/** Sets the loop count (0: once, -1: forever). */
	public void a(int loopCount) {
		this.loopCount = loopCount;
	}

	/** Plays the sound. */
	public void d() {
		manager.getSoundPool().play(soundId, 1f, 1f, 1, loopCount, 1f);
	}
}
