package com.callador.games.u48.menu.screen;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class RateItem
 */
class RateItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final CreditsScreen screen;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	RateItem(CreditsScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.screen = pScreen;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only g() opens the store page, once pageIndex is 2 or more. Before that the touch does
		// nothing but still returns true.
		if (pTouchEvent.g() && this.screen.pageIndex >= 2) {
			this.screen.openStorePage();
		}
		return true;
	}

}
