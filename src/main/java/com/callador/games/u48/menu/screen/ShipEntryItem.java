/*
 * The saved-boat row on the patrol start screen. When the touch event's g() holds, it hands the
 * saved Submarine it was built with to the screen, which starts a patrol with it.
 */
package com.callador.games.u48.menu.screen;

import com.callador.games.u48.logic.Submarine;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class ShipEntryItem
 */
class ShipEntryItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final PatrolStartScreen screen;
	/**
	 * The saved boat shown on this row. This same instance becomes the game state's submarine when
	 * the row is picked.
	 */
	final Submarine boat;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	ShipEntryItem(PatrolStartScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager, Submarine pSaved) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.screen = pScreen;
		// Stored as given. A null is never passed here, because PatrolStartScreen builds this row
		// only for a non-null saved boat.
		this.boat = pSaved;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchEvent.g()) {
			// start the patrol with this boat
			this.screen.startPatrolFrom(this.boat);
		}
		// Every event returns true, whether or not it acted.
		return true;
	}

}
