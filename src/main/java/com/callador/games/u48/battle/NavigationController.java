package com.callador.games.u48.battle;

import com.callador.games.u48.input.MenuTouchHandler;
import com.callador.games.u48.logic.BadgeType;
import com.callador.games.u48.logic.RankHelper;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Item;
import com.callador.games.u48.model.Sound;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

/*
 * Shows the base screen with the ship upgrades, the rank and the badges.
 */
public class NavigationController extends PauseMenu {

  private MenuTouchHandler listener = new MenuTouchHandler(this);
  private boolean equipmentCompleted = false;
  private b_2 rankText;
  // Sprites.
  private org.andengine.c.f.d rankSprite;
  private b_2 minesweeperCount;
  private org.andengine.c.f.d minesweeperIcon;
  private b_2 blockadeCount;
  private org.andengine.c.f.d blockadeIcon;
  private b_2 artilleryCount;
  private org.andengine.c.f.d artilleryIcon;
  private org.andengine.c.f.d mineMarker;
  /**
   * Added to each grid slot index before asking UpgradeFactory. It is 10 when the ship already has
   * full equipment, so slots map to ids 10 to 18 instead of 0 to 8.
   */
  private int upgradeOffset;

  /**
   * The constructor.
   * 
   * @param res - The resources wrapper.
   * @param manager - The scene manager.
   * @param models - The Submarine controller.
   * @param store - The storage used to save the state of the game.
   */
  public NavigationController(SpriteFactory res, SceneManager manager, SubmarineController models, GameStorage store) {
    super(res, manager, models, store);
    // Set the background.
    org.andengine.c.f.d map = res.createBrestSprite();
    map.a(1);
    scene.c(map);
    scene.a(listener);
    if(models.hasFullEquipment()) {
      upgradeOffset = 10;
    }
    // Build the upgrade menu.
    buildUpgrades();
    /*
     * Setup the back to patrol button.
     */
    b_2 mvBtn = res.createHeadline("Back to patrol");
    // The y is 480 - f() - 2: with f() of 40, the button sits at 438.
    mvBtn.b(10, 480 - mvBtn.f() - 2);
    mvBtn.a((Object) "back");
    scene.c(mvBtn);
    scene.a(mvBtn);
    // Setup the badge counters.
    artilleryIcon = res.createBadgeSprite(BadgeType.NAVAL_ARTILERY);
    // Badge icons stack at y 20, 55 and 90, with their counts at x 660.
    artilleryIcon.b(625, 20);
    scene.c(artilleryIcon);
    artilleryCount = res.createBoundedText(660, 25, "", new org.andengine.c.g.c(), 50);
    scene.c(artilleryCount);
    minesweeperIcon = res.createBadgeSprite(BadgeType.MINESWEEPER);
    minesweeperIcon.b(625, 55);
    scene.c(minesweeperIcon);
    minesweeperCount = res.createBoundedText(660, 60, "", new org.andengine.c.g.c(), 50);
    scene.c(minesweeperCount);
    blockadeIcon = res.createBadgeSprite(BadgeType.BLOCKADE_RUNNER);
    blockadeIcon.b(625, 90);
    scene.c(blockadeIcon);
    blockadeCount = res.createBoundedText(660, 90, "", new org.andengine.c.g.c(), 50);
    scene.c(blockadeCount);
  }

  private void buildUpgrades() {
    float xPosUp = 290;
    float yPosUp = 20;
    /*
     * Label that the submarine controller keeps up to date.
     */
    b_2 countText = resources.createBoundedText(xPosUp, yPosUp, "", new org.andengine.c.g.c(), 30);
    countText.a(1);
    scene.c(countText);
    game.setSecondaryBonusLabel(countText);
    // Each label in this column starts at the previous one's f() plus n() plus 10.
    yPosUp = countText.f() + countText.n() + 10;
    /*
     * Shows the rank of the ship.
     */
    String rank = "Rank: " + RankHelper.getRankName(game.getSubmarine().getRank());
    rankText = resources.createBoundedText(xPosUp, yPosUp, rank, new org.andengine.c.g.c(), 50);
    rankText.a(1);
    scene.c(rankText);
    yPosUp = rankText.n() + rankText.f() + 10;
    /*
     * Shows the damage state.
     */
    b_2 damaged = resources.createColoredText(xPosUp, yPosUp, "Damages: repaired.", new org.andengine.c.g.c());
    damaged.a(1);
    scene.c(damaged);
    yPosUp = damaged.f() + damaged.n() + 10;
    /*
     * Shows the torpedo state.
     */
    b_2 torpedo = resources.createColoredText(xPosUp, yPosUp, "Torpedoes: loaded.", new org.andengine.c.g.c());
    torpedo.a(1);
    scene.c(torpedo);
    // From here yPosUp is reused as the grid row index.
    yPosUp = 0;
    float xPosDwn = 10;
    float yPosDwn = 65;
    Item upgrade = null;
    // Build the upgrade grid, three slots per row.
    int col = 0;
    // Slot i sits in row i / 3 and column i % 3: x = 10 + col * 115, y = 65 + row * 60, so slot 4
    // lands at (125, 125). col still advances for skipped slots, which keeps the columns aligned.
    for (int i = 0; i < 9; i++, col++) {
      // Calculate the positions.
      if ((i != 0) && ((i % 3) == 0)) {
        yPosUp += 1;
        col = 0;
      }
      float xPos = xPosDwn + (col * 115);
      float yPos = yPosDwn + (yPosUp * 60);
      // Slots 6 and 8 are not offered.
      if ((i == 6) || (i == 8)) {
        continue;
      }
      // No naval mines in the campaign.
      if ((i == 7) && (game.getSubmarine().getLevel() > 0)) {
        continue;
      }
      org.andengine.c.c.b currentUpgrade = null;
      c_2 boarder = null;
      // Prepare the upgrades.
      upgrade = UpgradeFactory.create(i + upgradeOffset);
      // Build the text field.
      if (upgrade != null) {
        boarder = resources.createBorderFrame(xPos, yPos);
        boarder.a(1);
        boarder.a(upgrade.getEquipment());
        // Name.
        b_2 temp = resources.createColoredText(boarder.m() + 2, boarder.n() + 2, upgrade.getName(),
            new org.andengine.c.g.c());
        boarder.c(temp);
        // Cost.
        String ps = "+" + upgrade.getCost();
        b_2 price = resources.createColoredText(0, 0, ps, new org.andengine.c.g.c());
        // Right-aligned to m() + 220 with a 2 margin: with m() of 10 and e() of 40, x is 188.
        price.b(boarder.m() + 220 - price.e() - 2, boarder.n() + 2);
        boarder.c(price);
        // Description
        temp = resources.createColoredText(boarder.m() + 2, boarder.n() + 25, upgrade.getDescription(),
            new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, 216));
        boarder.c(temp);
        currentUpgrade = resources.createRectangle(xPos * 2, yPos * 2, 96, 220);
        currentUpgrade.a(upgrade);
        // Set the stamp if it's already bought.
        if (game.getSubmarine() != null
            && game.getSubmarine().getEquipment() != null
            && game.hasEquipment(upgrade.getEquipment())
            && !upgrade.getEquipment().equals(Equipment.SEAMINE)) {
          org.andengine.c.f.d step = resources.createStempelSprite(boarder.m() + 30, boarder.n() + 8);
          step.a(upgrade.getEquipment());
          boarder.c(step);
        } else if (upgrade.getEquipment().equals(Equipment.SEAMINE) && mineMarker == null) {
          org.andengine.c.f.d step = resources.createStempelSprite(boarder.m() + 30, boarder.n() + 8);
          step.a(upgrade.getEquipment());
          step.b(false);
          boarder.c(step);
          mineMarker = step;
        }
      }
      // Apply the data.
      if (boarder != null) {
        scene.c(currentUpgrade);
        scene.c(boarder);
        scene.a(currentUpgrade);
      }
      scene.s();
    }
  }

  /**
   * Only a purchase result of 1 changes anything. full is read before the purchase, so
   * equipmentCompleted becomes true only on the purchase that completes the equipment.
   */
  public void buyUpgrade(float x, float y, Item item) {
    boolean full = game.hasFullEquipment();
    if (game.purchase(item) == 1) {
      if (item.getEquipment().equals(Equipment.SEAMINE)) { // The mine stamp already exists.
        mineMarker.b(true);
      } else {
        // Non-mine purchases add a new stamp at the frame offset and reload the torpedoes. Mines
        // do neither.
        org.andengine.c.f.d step = resources.createStempelSprite(x + 30, y + 8);
        step.a(item.getEquipment());
        scene.c(step);
        game.reloadTorpedoes();
      }
      callback.post(Sound.STAMP);
      equipmentCompleted = !full && game.hasFullEquipment();
    }
  }

  /**
   * Updates the mine stamp, the rank and the badge counters.
   */
  public void updateStatus() {
    // Update the mine stamp.
    if (mineMarker != null) {
      mineMarker.b(game.hasEquipment(Equipment.SEAMINE));
    }
    // Update rank, in place of the one shown before.
    resources.detachEntityLater(scene, rankSprite);
    rankSprite = resources.createRankSprite(game.getSubmarine().getRank());
    rankSprite.b(550, 35);
    scene.c(rankSprite);
    rankText.a("Rank: " + RankHelper.getRankName(game.getSubmarine().getRank()));
    // Reset the sprites.
    blockadeIcon.b(false);
    blockadeCount.a("");
    minesweeperCount.a("");
    minesweeperIcon.b(false);
    artilleryCount.a("");
    artilleryIcon.b(false);
    // Set the correct value to the counters.
    if (game.getSubmarine().getArtilleryBadges() > 0) {
      artilleryCount.a("x" + game.getSubmarine().getArtilleryBadges());
      artilleryIcon.b(true);
    }
    if (game.getSubmarine().getBlockadeBadges() > 0) {
      blockadeIcon.b(true);
      blockadeCount.a("x" + game.getSubmarine().getBlockadeBadges());
    }
    if (game.getSubmarine().getMinesweeperBadges() > 0) {
      minesweeperCount.a("x" + game.getSubmarine().getMinesweeperBadges());
      minesweeperIcon.b(true);
    }
  }

  /**
   * Returns to the patrol.
   */
  public void backToPatrol() {
    callback.resumePatrol();
  }

  /**
   * Rebuilds this screen, which then offers the next upgrades.
   */
  public void showNextUpgrades() {
    callback.recreateNavigationController();
  }

  public org.andengine.c.d.e getScene() {
    return scene;
  }
  
  /**
   * True only after buyUpgrade completes the equipment. Nothing here resets it.
   */
  public boolean isEquipmentCompleted(){
    return equipmentCompleted;
  }
}
