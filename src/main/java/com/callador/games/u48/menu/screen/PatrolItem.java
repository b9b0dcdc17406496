package com.callador.games.u48.menu.screen;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class PatrolItem to start patrol
 */
class PatrolItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final ModeSelectScreen screen;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	PatrolItem(ModeSelectScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		// The owning screen routes the touch on to SceneManager.startNewPatrol.
		this.screen = pScreen;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only events for which g() holds start a patrol, with pNorthAtlantic false. Every event,
		// acting or not, returns true.
		if (pTouchEvent.g()) {
			// start a new patrol in the plain patrol mode
			this.screen.startPatrol(false);
		}
		return true;
	}

}
