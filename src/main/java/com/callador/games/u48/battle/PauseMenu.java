/*
 * Pause overlay with three buttons (continue, save-and-exit and exit) placed on a panel that is
 * attached to a PausableScene created in the constructor. That scene reads the shown flag and
 * skips onUpdate and its own step while the flag is true, so show and hide gate the update loop as
 * well as the panel. Each button calls back into hide, saveAndExit or exit, and exit hands control
 * to the SceneManager's showMainMenu. Subclasses share scene, game, resources and callback through
 * the protected fields.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.model.MenuOption;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;

import org.andengine.c.g.b_2;

public class PauseMenu {
  protected boolean shown;
  protected SceneManager callback;
  protected SubmarineController game;
  protected org.andengine.c.d.e scene;
  protected SpriteFactory resources;
  private GameStorage saver;
  private b_2 continueButton;
  private b_2 saveButton;
  private b_2 exitButton;
  private org.andengine.c.c.b menuScene;

  public PauseMenu(SpriteFactory factory, SceneManager manager, SubmarineController models, GameStorage store) {
    callback = manager;
    game = models;
    saver = store;
    resources = factory;
    scene = new PausableScene(this);
    buildMenu();
  }
  
  /**
   * Empty here; PausableScene calls it on each of its b steps while shown is false.
   */
  public void onUpdate(float s) {
  }
  
  private void buildMenu() {
    menuScene = resources.createPanelRectangle();
    menuScene.a(10001);
    menuScene.b(0, 100);
    menuScene.a(org.andengine.d.d.a.b_3);
    continueButton = new ContinueButton(this, 0, 0, resources.getLargeFont(), "Continue game", resources.getVertexBufferObjectManager());
    continueButton.a(MenuOption.MAP_MENU_CONTINUE);
    // The x offset is half of 720 minus e(), so if e() is 200 the button is placed at x 260.
    float width = 720 - continueButton.e();
    continueButton.b(width / 2, 30);
    menuScene.c(continueButton);
    // The save row sits 30 below the continue row, whose y is 30, plus the continue button's f().
    float saveHeight = 30 + (continueButton.f() + 30);
    saveButton = new SaveExitButton(this, 0, 0, resources.getLargeFont(), "Save&Exit", resources.getVertexBufferObjectManager());
    float saveWidth = 720 - saveButton.e();
    saveButton.b(saveWidth / 2, saveHeight);
    menuScene.c(saveButton);
    exitButton = new ExitButton(this, 0, 0, resources.getLargeFont(), "Exit", resources.getVertexBufferObjectManager());
    exitButton.a(MenuOption.MAP_MENU_EXIT);
    float exitHeight = saveButton.f() + 30 + saveHeight;
    float exitWidth = 720 - exitButton.e();
    exitButton.b(exitWidth / 2, exitHeight);
    menuScene.c(exitButton);
    menuScene.b(false);
    scene.c(menuScene);
  }
  
  public void show() {
    scene.s();
    shown = true;
    menuScene.b(true);
    scene.a(continueButton);
    scene.a(exitButton);
    scene.a(saveButton);
  }
  
  public boolean isShown() {
    return menuScene.i();
  }
  
  public void hide() {
    menuScene.b(false);
    scene.b((org.andengine.c.d.d) continueButton);
    scene.b((org.andengine.c.d.d) exitButton);
    scene.b((org.andengine.c.d.d) saveButton);
    shown = false;
  }
  
  /**
   * Level 0 writes a normal save and any other level a campaign save. Both then go through
   * exit.
   */
  public void saveAndExit() {
    if (game.getSubmarine().getLevel() == 0) {
      saver.saveGame(game);
    } else {
      saver.saveCampaign(game);
    }
    exit();
  }

  /**
   * Runs the same steps as hide, then showMainMenu; shown is cleared before the hand-off, so
   * PausableScene steps again.
   */
  public void exit() {
    menuScene.b(false);
    scene.b((org.andengine.c.d.d) continueButton);
    scene.b((org.andengine.c.d.d) exitButton);
    scene.b((org.andengine.c.d.d) saveButton);
    shown = false;
    callback.showMainMenu();
  }
}
