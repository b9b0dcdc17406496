package com.callador.games.u48.menu.screen;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class NorthAtlanticItem
 */
class NorthAtlanticItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final ModeSelectScreen screen;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	NorthAtlanticItem(ModeSelectScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.screen = pScreen;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only events for which g() holds act. They start a patrol with pNorthAtlantic true, which
		// sets the new boat's level to 1. Every event returns true.
		if (pTouchEvent.g()) {
			// start a new patrol in the North Atlantic mode
			this.screen.startPatrol(true);
		}
		return true;
	}

}
