/*
 * A text item on the sound settings screen. When the touch event's g() holds, it calls
 * screen.goBackToMain to return to the main menu.
 */
package com.callador.games.u48.menu.screen;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class SettingsBackItem
 */
class SettingsBackItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final SoundSettingsScreen screen;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	SettingsBackItem(SoundSettingsScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		// Kept so the handler can reach the screen's package-level goBackToMain.
		this.screen = pScreen;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only events for which g() holds act. Other events do nothing.
		if (pTouchEvent.g()) {
			this.screen.goBackToMain();
		}
		// Every event returns true, whether or not it acted.
		return true;
	}

}
