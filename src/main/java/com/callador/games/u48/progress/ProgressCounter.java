/*
 * Refills a counter from 0 to 100, one step per a(float) call, keeping the host's gun disabled and
 * its progress shown until 100, then enabling it; a() and resetCounter() restart at 0.
 */
package com.callador.games.u48.progress;

import com.callador.games.u48.battle.GameScene;

import org.andengine.b.b.d;

public class ProgressCounter implements d {
	
	private int counter;
	private GameScene host;
	
	public ProgressCounter(GameScene host) {
		counter = 100;
		this.host = host;
	}

	@Override
	public void a(float pSecondsElapsed) {
		if (counter < 100) {
			counter++;
			host.disableGun();
			host.setProgress(counter);
		} else {
			host.enableGun();
		}
	}

	@Override
	public void a() {
		counter = 0;
	}
	
	public void resetCounter() {
		counter = 0;
	}

}
