/*
 * The sound row on the settings screen. Each qualifying touch reads soundOnItem.i() to choose a
 * direction, swaps the b flags of the on and off items and stores the new setting through the
 * scene manager.
 */
package com.callador.games.u48.menu.screen;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class SoundToggleItem
 */
class SoundToggleItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final SoundSettingsScreen screen;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	SoundToggleItem(SoundSettingsScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		// Kept to reach the screen's two sound items and its sceneManager.
		this.screen = pScreen;
	}

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchEvent.g()) {

			// If i() holds, soundOffItem gets b(true), soundOnItem gets b(false) and sound is
			// disabled. Otherwise the flags are reversed and sound is enabled, which also reloads
			// the effects.
			if(screen.soundOnItem.i()) {
				this.screen.soundOffItem.b(true);
				this.screen.soundOnItem.b(false);
				// disable sound
				this.screen.sceneManager.setSoundEnabled(false);
			} else {
				this.screen.soundOffItem.b(false);
				this.screen.soundOnItem.b(true);
				// enable sound
				this.screen.sceneManager.setSoundEnabled(true);
			}
		}
		// Every event returns true, whether or not it acted.
		return true;
	}

}
