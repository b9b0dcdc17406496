package com.callador.games.u48.menu.screen;

import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.sprite.SpriteFactory;

import org.andengine.c.d.d;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;

/**
 * Class PatrolStartScreen
 */
public class PatrolStartScreen {

	// ========================================================================
	// FIELDS
	// ========================================================================

	private SpriteFactory resources;

	private e scene;

	private SceneManager sceneManager;

	private SubmarineController patrolData;

	private float centerX;

	/**
	 * centerX and nextY are fields because showPatrolEntries continues the layout where buildItems
	 * stops.
	 */
	private float nextY;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public PatrolStartScreen(SpriteFactory pFactory, SceneManager pSceneManager, SubmarineController pPatrolData) {

		this.sceneManager = pSceneManager;
		this.patrolData = pPatrolData;
		this.resources = pFactory;
		this.scene = new e();
		this.scene.a(true);
		this.buildItems();
	}

	private void buildItems() {

		// Reset on every build, so repeated showPatrolEntries calls start at the same height
		// instead of drifting down.
		this.nextY = 30.0f;

		// hack to get screen center coordinate
		b_2 space = this.resources.createLargeTitle("-----------------");
		this.centerX = (720.0f - space.e()) / 2.0f;

		// add the title
		b_2 title = this.resources.createLargeTitle("U-48");
		title.b(this.centerX, nextY);
		this.scene.c(title);

		nextY += this.spacingFor(title.f());
		space.b(this.centerX, nextY);
		this.scene.c(space);

		nextY += this.spacingFor(space.f());
	}

	public void showPatrolEntries(Submarine pSaved, Submarine pCampaign) {
		// buildItems already ran in the constructor and runs again here after scene.r().
		this.scene.r();
		this.buildItems();

		// Rows appear in a fixed order: saved boat, campaign boat, then Exit. A null boat is skipped,
		// so with both null only the title and Exit remain.
		if (pSaved != null) {
			b_2 item = null;
			int tonnage = pSaved.getTonnage();
			// A tonnage of 12000 shows as the name followed by " 12000GRT".
			String itemText = pSaved.getName() + " " + tonnage + "GRT";
			item = new ShipEntryItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), itemText, this.resources.getVertexBufferObjectManager(), pSaved);
			item.b(this.centerX, nextY);
			this.scene.c(item);
			this.scene.a(item);
			nextY += this.spacingFor(item.f());
		}

		if (pCampaign != null) {
			b_2 item = null;
			// Shows the level plus 2, so a value of 1 reads "P: 3".
			String itemText = "NA " + pCampaign.getName() + " P: " + (pCampaign.getLevel() + 2);
			item = new OpponentEntryItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), itemText, this.resources.getVertexBufferObjectManager(), pCampaign);
			item.b(this.centerX, nextY);
			this.scene.c(item);
			this.scene.a(item);
			nextY += this.spacingFor(item.f());
		}
		b_2 item = new BackItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "Exit", this.resources.getVertexBufferObjectManager());
		item.b(this.centerX, nextY);
		this.scene.c(item);
		this.scene.a(item);
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	private float spacingFor(float pHeight) {
		return pHeight + (pHeight / 4.0f);
	}

	void startPatrolFrom(Submarine pShip) {
		// Both the saved-boat row and the campaign row end here, so a picked campaign boat is set as
		// the game state's submarine.
		sceneManager.startPatrolFrom(pShip);
	}

	/**
	 * Go back to main menu
	 */
	final void goBackToMain() {
		this.sceneManager.showMainMenu();
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public e getScene() {
		return this.scene;
	}

}
