package com.callador.games.u48.menu.screen;

import com.callador.games.u48.input.MenuSelectionHandler;
import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.model.MenuOption;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;

import org.andengine.c.d.d;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;

/**
 * Class MainMenuScreen
 */
public class MainMenuScreen {

	// ========================================================================
	// FIELDS
	// ========================================================================

	private SpriteFactory resources;
	private e scene;
	private MenuSelectionHandler selectionHandler;
	private SceneManager sceneManager;
	private SubmarineController patrolData;
	private GameStorage patrolStore;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public MainMenuScreen(SpriteFactory pFactory, SceneManager pSceneManager, SubmarineController pPatrolData, GameStorage pStore) {

		this.sceneManager = pSceneManager;
		this.patrolData = pPatrolData;
		this.resources = pFactory;
		this.patrolStore = pStore;
		this.scene = new e();
		this.scene.a(true);
		this.selectionHandler = new MenuSelectionHandler(this);
		// The selection handler is registered before the rows exist, and it is given this screen
		// to call back into.
		this.scene.a(this.selectionHandler);
		this.buildItems();
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	private void buildItems() {

		float nextY = 30.0f;

		// hack to get screen center coordinate
		b_2 space = this.resources.createLargeTitle("-----------------");
		// For example, a space.e() of 300 gives (720 - 300) / 2 = 210, and every row uses this x.
		float centerX = (720.0f - space.e()) / 2.0f;

		// add the title
		b_2 title = this.resources.createLargeTitle("U-48");
		title.b(centerX, nextY);
		this.scene.c(title);

		// add the first option
		nextY += this.spacingFor(title.f());
		space.b(centerX, nextY);
		this.scene.c(space);

		nextY += this.spacingFor(space.f());
		b_2 items = this.resources.createLargeTitle("New patrol");
		items.b(centerX, nextY);
		items.a(MenuOption.NEW_PATROL);
		this.scene.c(items);
		this.scene.a(items);

		// add second option
		nextY += this.spacingFor(items.f());
		items = this.resources.createLargeTitle("Continue patrol");
		items.b(centerX, nextY);
		items.a(MenuOption.CONTINUE_PATROL);
		this.scene.c(items);
		this.scene.a(items);

		// add third option
		nextY += this.spacingFor(items.f());
		b_2 settings = this.resources.createLargeTitle("Settings");
		settings.b(centerX, nextY);
		settings.a(MenuOption.SETTINGS);
		this.scene.c(settings);
		this.scene.a(settings);

		// add fourth option
		nextY += this.spacingFor(settings.f());
		items = this.resources.createLargeTitle("Help/credits");
		items.b(centerX, nextY);
		items.a(MenuOption.HELP);
		this.scene.c(items);
		this.scene.a(items);
		// add last option, spaced by the settings entry height
		nextY += this.spacingFor(settings.f());
		items = this.resources.createLargeTitle("Exit");
		items.b(centerX, nextY);
		items.a(MenuOption.EXIT);
		this.scene.c(items);
		this.scene.a(items);
	}

	/**
	 * Compute pacing from height
	 * @param pHeight height
	 * @return the value
	 */
	private float spacingFor(float pHeight) {
		// The height plus a quarter of it as gap, so 40 gives 50.
		return pHeight + (pHeight/4.0f);
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public e getScene() {
		return this.scene;
	}

	/**
	 * React on menu selection, show the mode select screen
	 */
	public void startNewPatrol() {
		// Goes to mode select, not straight into a patrol.
		this.sceneManager.showModeSelect();
	}

	public void showHelp() {
		// Opens the credits screen, which resets to its first page.
		this.sceneManager.showCredits();
	}

	public void continuePatrol() {
		Submarine saved = this.patrolStore.loadGame();
		Submarine campaign = this.patrolStore.loadCampaign();
		// Mode select is reached only when neither a saved game nor a campaign boat exists. If
		// either one exists, the patrol start screen lists whichever of them are non-null.
		if (saved == null && campaign == null) {
			this.startNewPatrol();
		} else {
			this.sceneManager.showPatrolStart(saved, campaign);
		}
	}

	public void exit() {
		// Finishes the activity through SceneManager.exitGame.
		this.sceneManager.exitGame();
	}

	public void showSettings() {
		// Opens the sound settings screen.
		this.sceneManager.showSoundSettings();
	}
}
