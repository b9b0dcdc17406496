/*
 * Routes the player between the menu screens and the patrol and battle scenes of one activity.
 * Each show or start method first calls activity.adManager.hide() or show(), prepares its target
 * and then hands that target's scene to activity.l().a. The menu screens, patrolScene and
 * battleScene arrive only through setters. gameScene and navigationController are built by
 * startNewPatrol or startPatrolFrom, or passed to a setter. resumePatrol, nextTurn and
 * showPatrolScreen therefore need one of those to have run, because every show method dereferences
 * its field without a null check. The is...Active methods test a given scene against the held
 * objects by reference.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.U48Activity;
import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.menu.screen.CreditsScreen;
import com.callador.games.u48.menu.screen.MainMenuScreen;
import com.callador.games.u48.menu.screen.ModeSelectScreen;
import com.callador.games.u48.menu.screen.PatrolStartScreen;
import com.callador.games.u48.menu.screen.SoundSettingsScreen;
import com.callador.games.u48.model.Counter;
import com.callador.games.u48.model.Mission;
import com.callador.games.u48.model.Sound;
import com.callador.games.u48.sprite.SoundPlayer;

import org.andengine.c.d.e;

public class SceneManager {
	
	// ========================================================================
	// FIELDS
	// ========================================================================

    /**
     * The activity
     */
    private U48Activity activity;
    /**
     * Set only through setPatrolScene. startDeckGunAttack uses it.
     */
    private GameScene patrolScene;
    /**
     * Replaced by a new instance at the start of each patrol. resumePatrol and showPatrolScreen
     * reuse whichever instance is current.
     */
    private SeaBattleScene gameScene;
    private NavigationController navigationController;
    private MainMenuScreen mainMenuScreen;
    private CreditsScreen creditsScreen;
    private SoundSettingsScreen soundScreen;
    private ModeSelectScreen modeSelectScreen;
    /**
     * Set only through setBattleScene. startTorpedoAttack uses it.
     */
    private BattleScene battleScene;
    /**
     * Built once in the constructor and shared by every post call and every sound reload.
     */
    private SoundPlayer soundPlayer;

    // ========================================================================
    // CONSTRUCTORS
    // ========================================================================

	public SceneManager(U48Activity pActivity) {

		// the act called on us
		this.activity = pActivity;

		// sound
		this.soundPlayer = new SoundPlayer(pActivity);
	}
	
	// ========================================================================
	// METHODS
	// ========================================================================

	/**
	 * Finish game
	 */
	public void exitGame() {
		// Calls finish() on the activity. Nothing here saves game state first.
		this.activity.finish();
	}
	
	/**
	 * Tell the activity to show our mode select screen
	 */
	public void showModeSelect() {
		// Menu screens hide the ad, while patrol scenes show it.
		this.activity.adManager.hide();
		// modeSelectScreen must be set through setModeSelectScreen beforehand, or this throws
		// NullPointerException.
		this.activity.l().a(this.modeSelectScreen.getScene());
	}
	
	/**
	 * Show the patrol start screen
	 */
	public void showPatrolStart(Submarine saved, Submarine campaign) {
		// Builds a fresh screen on every call, so its rows match the boats passed in now and not
		// those of an earlier visit.
		PatrolStartScreen scr = new PatrolStartScreen(this.activity.assets, this.activity.sceneManager, this.activity.gameState);
		scr.showPatrolEntries(saved, campaign);
		this.activity.adManager.show();
		this.activity.l().a(scr.getScene());
	}
	
	// What to do after the user has selected a starting point (new patrol or next patrol with same boat)
	public void startNewPatrol(boolean pNorthAtlantic) {
		// The boat must be created before getSubmarine can return it for the level change.
		this.activity.gameState.createSubmarine();
		if (pNorthAtlantic) {
			// North Atlantic mode (pNorthAtlantic true) starts the new boat at level 1.
			this.activity.gameState.getSubmarine().setLevel(1);
		}
		// Constructed only after the game state holds the new boat, then started with startLevel
		// before its scene is shown.
		this.gameScene = new SeaBattleScene(this.activity.assets, this.activity.sceneManager, this.activity.gameState, this.activity.storage, this.activity.adManager);
		this.gameScene.startLevel();
		// navigationController is rebuilt for each patrol against the current game state.
		this.navigationController = new NavigationController(this.activity.assets, this.activity.sceneManager, this.activity.gameState, this.activity.storage);
		this.activity.adManager.show();
		this.activity.l().a(this.gameScene.getScene());
	}

	// What to do after the user has selected a starting point (new patrol or next patrol with same boat), use input boat
	public void startPatrolFrom(Submarine boat) {
		// Same sequence as startNewPatrol, but it installs the given boat unchanged instead of
		// creating one, so no level is set.
		this.activity.gameState.setSubmarine(boat);
		this.gameScene = new SeaBattleScene(this.activity.assets, this.activity.sceneManager, this.activity.gameState, this.activity.storage, this.activity.adManager);
		this.gameScene.startLevel();
		this.navigationController = new NavigationController(this.activity.assets, this.activity.sceneManager, this.activity.gameState, this.activity.storage);
		this.activity.adManager.show();
		this.activity.l().a(this.gameScene.getScene());
	}

	public void resumePatrol() {
		// Reuses the current gameScene. It clears its entities and busy flag before startLevel
		// runs again, so the scene is rebuilt rather than stacked on the old one.
		this.gameScene.clearSceneEntities();
		this.gameScene.clearBusyFlag();
		this.gameScene.startLevel();
		this.activity.adManager.show();
		this.activity.l().a(this.gameScene.getScene());
	}

	/**
	 * Show main menu
	 */
	public void showMainMenu() {
		// mainMenuScreen must be set through setMainMenuScreen before this runs.
		this.activity.adManager.hide();
		this.activity.l().a(this.mainMenuScreen.getScene());
	}
	
	/**
	 * Show the credits screen
	 */
	public void showCredits() {
		this.activity.adManager.hide();
		// resetPage runs before the scene is handed over, so the credits always open at page 0
		// with both help sprites attached.
		this.creditsScreen.resetPage();
		this.activity.l().a(this.creditsScreen.getScene());
	}


	/**
	 * Show sound settings screen
	 */
	public void showSoundSettings() {
		this.activity.adManager.hide();
		this.activity.l().a(this.soundScreen.getScene());
	}

	/**
	 * Restart credits screen
	 */
	public void nextTurn() {
		// Reuses the existing navigationController; recreateNavigationController below builds a new
		// one instead.
		this.navigationController.updateStatus();
		// Shows the existing navigation scene after refreshing it, with the ad hidden.
		this.activity.adManager.hide();
		this.activity.l().a(this.navigationController.getScene());
	}

	public void recreateNavigationController() {
		// Discards the previous controller and builds one from the current game state, then shows
		// it without calling updateStatus.
		this.navigationController = new NavigationController(this.activity.assets, this.activity.sceneManager, this.activity.gameState, this.activity.storage);
		this.activity.adManager.hide();
		this.activity.l().a(this.navigationController.getScene());
	}

	public void showPatrolScreen(Counter pResult) {
		// The result goes to the current gameScene before its scene is shown, so that scene has
		// already handled pResult.
		this.activity.adManager.show();
		this.gameScene.onAttackResult(pResult);
		this.activity.l().a(this.gameScene.getScene());
	}
	
	public void startDeckGunAttack(Mission pMission) {
		this.activity.adManager.hide();
		// Throws NullPointerException if setPatrolScene was never called.
		this.patrolScene.startMission(pMission);
		this.activity.l().a(this.patrolScene.getScene());
	}

	public void startTorpedoAttack(Mission pMission) {
		this.activity.adManager.hide();
		// The mission is loaded into the existing battleScene, which needs setBattleScene first.
		this.battleScene.loadMission(pMission);
		this.activity.l().a(this.battleScene.getScene());
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public BattleScene getBattleScene() {
		return this.battleScene;
	}

	public void setBattleScene(BattleScene pBattleScene) {
		this.battleScene = pBattleScene;
	}

	public GameScene getPatrolScene() {
		return this.patrolScene;
	}
	
	public void setPatrolScene(GameScene pPatrolScene) {
		this.patrolScene = pPatrolScene;
	}

	public SeaBattleScene getGameScene() {
		return this.gameScene;
	}
	
	public void setGameScene(SeaBattleScene pGameScene) {
		this.gameScene = pGameScene;
	}
		
	public NavigationController getNavigationController() {
		return this.navigationController;
	}
	
	public void setNavigationController(NavigationController pNavigationController) {
		this.navigationController = pNavigationController;
	}
	
	public MainMenuScreen getMainMenuScreen() {
		return this.mainMenuScreen;
	}
	
	public void setMainMenuScreen(MainMenuScreen pMainMenuScreen) {
		this.mainMenuScreen = pMainMenuScreen;
	}
	
	public void setModeSelectScreen(ModeSelectScreen pModeSelectScreen) {
		this.modeSelectScreen = pModeSelectScreen;
	}

	public void setCreditsScreen(CreditsScreen pCreditsScreen) {
		this.creditsScreen = pCreditsScreen;
	}

	public void setSoundScreen(SoundSettingsScreen pSoundScreen) {
		this.soundScreen = pSoundScreen;
	}

	public boolean isGameSceneActive(e pScene) {
		// Compared by reference. A null pScene or an unset gameScene gives false.
		if (pScene != null && this.gameScene != null && this.gameScene.getScene() == pScene) {
			return true;
		}		
		return false;
	}

	public boolean isNavigationControllerActive(e pScene) {
		// Same reference test as isGameSceneActive, here against the navigation controller's
		// scene.
		if (pScene != null && this.navigationController != null && this.navigationController.getScene() == pScene) {
			return true;
		}
		return false;
	}

	public boolean isBattleSceneActive(e pScene) {
		// True only for the very object battleScene.getScene() returns.
		if (pScene != null && this.battleScene != null && this.battleScene.getScene() == pScene) {
			return true;
		}
		return false;
	}

	/**
	 * A null pScene or an unset patrolScene gives false.
	 */
	public boolean isPatrolSceneActive(e pScene) {
		if (pScene != null && this.patrolScene != null && this.patrolScene.getScene() == pScene) {
			return true;
		}
		return false;
	}

	public void post(Sound pSoundData) {
		// Plays the effect through the shared soundPlayer.
		this.soundPlayer.playEffect(pSoundData);
	}

	public void setSoundEnabled(boolean pEnabled) {
		// The setting is stored first. Sounds are reloaded only on enable, and disabling unloads
		// nothing here.
		this.activity.storage.setSoundEnabled(pEnabled);
		if(pEnabled) {
			this.soundPlayer.loadSounds();
		}
	}

	public boolean isSoundEnabled() {
		return this.activity.storage.isSoundEnabled();
	}

	public void openStorePage() {
		// Opens a fixed address with an ACTION_VIEW intent started from the activity.
		android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.example.games.u48"));
		this.activity.startActivity(intent);
	}

	public void openAuthorSite() {
		// Same intent pattern as openStorePage, with a different fixed address.
		android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://devblog.example/"));
		this.activity.startActivity(intent);
	}
}
