package com.callador.games.u48.menu.screen;

import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.sprite.SpriteFactory;

import org.andengine.c.d.d;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;

/**
 * Class ModeSelectScreen to select the starting point for a new/next game
 */
public class ModeSelectScreen {

	// ========================================================================
	// FIELDS
	// ========================================================================

	private SpriteFactory resources;
	private e scene;
	private SceneManager sceneManager;
	private float centerX;
	private float nextY;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public ModeSelectScreen(SpriteFactory pFactory, SceneManager pSceneManager, SubmarineController patrolData) {

		this.sceneManager = pSceneManager;
		this.resources = pFactory;
		this.scene = new e();
		this.scene.a(true);
		this.buildItems();
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	private void buildItems() {
		this.nextY = 30.0f;
		// hack to get screen center coordinate
		b_2 space = this.resources.createLargeTitle("-----------------");
		// All rows share this x. For example, if space.e() is 300, centerX = (720 - 300) / 2 =
		// 210.
		this.centerX = (720.0f - space.e()) / 2.0f;
		// add the title
		b_2 title = this.resources.createLargeTitle("U-48");
		title.b(centerX, nextY);
		this.scene.c(title);
		// add one patrol option
		nextY += this.spacingFor(title.f());
		space.b(centerX, nextY);
		this.scene.c(space);
		nextY += this.spacingFor(space.f());
		// Touching this row starts a plain patrol. The North Atlantic row below starts one with
		// level 1.
		b_2 items = new PatrolItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "Patrol", this.resources.getVertexBufferObjectManager());
		items.b(centerX, nextY);
		this.scene.c(items);
		this.scene.a(items);
		// add north atlantic
		nextY += this.spacingFor(space.f());
		items = new NorthAtlanticItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "N. Atlantic 1940-41", this.resources.getVertexBufferObjectManager());
		items.b(centerX, nextY);
		this.scene.c(items);
		this.scene.a(items);
		// next y + pacing
		nextY += this.spacingFor(items.f());
		// add the exit entry
		nextY += this.spacingFor(items.f());
		// The two advances above leave an empty row before Exit. With a height of 40 each advance
		// is 50, so Exit sits 100 below the North Atlantic row.
		items = new ExitItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "Exit", this.resources.getVertexBufferObjectManager());
		items.b(centerX, nextY);
		this.scene.c(items);
		this.scene.a(items);
	}

	/**
	 * Compute pacing from height
	 */
	private float spacingFor(float pHeight) {
		// A quarter of the height is added as gap, so 40 gives 50.
		return pHeight + (pHeight / 4.0f);
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public void startPatrol(boolean pNorthAtlantic) {
		// false comes from PatrolItem and true from NorthAtlanticItem.
		this.sceneManager.startNewPatrol(pNorthAtlantic);
	}

	/**
	 * Go back to main menu
	 */
	final void goBackToMain() {
		this.sceneManager.showMainMenu();
	}

	public e getScene() {
		return this.scene;
	}

}
