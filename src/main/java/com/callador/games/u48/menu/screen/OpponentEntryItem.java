package com.callador.games.u48.menu.screen;

import com.callador.games.u48.logic.Submarine;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

/**
 * Class OpponentEntryItem
 */
class OpponentEntryItem extends b_2 {

	// ========================================================================
	// FIELDS
	// ========================================================================

	final PatrolStartScreen screen;

	/**
	 * The campaign boat. Picking it starts the patrol with this instance set as the game state's
	 * submarine.
	 */
	final Submarine campaign;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	OpponentEntryItem(PatrolStartScreen pScreen, float pX, float pY, f pFont, CharSequence pText, e pVertexBufferObjectManager, Submarine pCampaign) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.screen = pScreen;
		this.campaign = pCampaign;
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	@Override
	public boolean a(a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only events for which g() holds act; every event returns true.
		if (pTouchEvent.g()) {
			// start the patrol with this boat
			this.screen.startPatrolFrom(this.campaign);
		}
		return true;
	}

}
