package com.callador.games.u48.battle;

import android.util.Log;

import com.callador.games.u48.model.Counter;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.LevelEvent;
import com.callador.games.u48.model.MineType;
import com.callador.games.u48.model.Mission;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Rank;
import com.callador.games.u48.model.SceneHolder;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.input.LevelEventHandler;
import com.callador.games.u48.input.RetryListener;
import com.callador.games.u48.input.SelectionListener;
import com.callador.games.u48.mission.MissionManager;
import com.callador.games.u48.logic.BadgeType;
import com.callador.games.u48.logic.GunType;
import com.callador.games.u48.logic.ShipFactory;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.popup.Popup;
import com.callador.games.u48.popup.PopupBuilder;
import com.callador.games.u48.ads.AdManager;
import com.callador.games.u48.sprites.BasicSprite;
import com.callador.games.u48.sprites.ShipSprite;
import com.callador.games.u48.storage.GameStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.andengine.c.g.b_2;
import org.andengine.c.g.c;

public class SeaBattleScene extends PauseMenu implements org.andengine.c.d.c {

    // Sprites.
    private d submarine;
    private d stopButton;
    private d gunPanel;
    private d deckGun;
    private d longGun;
    private d mediumGun;
    private d shortGun;

    //Indicator sprites.
    private d leftIndicator;
    private d centerIndicator;
    private d rightIndicator;

    //Gauges.
    private d depthSlider;

    // Resources.
    private org.andengine.c.c.b depthGauge;
    private b_2 hudText;
    private b_2 debugText;

    // Listeners.
    private SelectionListener selectionListener;
    private LevelEventHandler touchHandler;
    private RetryListener timerHandler;

    private PopupBuilder iconFactory;

    private d messageLayer;

    // Ships.
    private ShipSprite selectedShip;
    private List<ShipSprite> ships;

    // Targets.
    private List<d> mines;
    private d mineIcon;

    // Manages.
    private MissionManager attackController;
    private AdManager adManager;

    // Sea condition
    private Weather seaCondition;
    private org.andengine.c.f.e seaConditionIcon;

    public SubmarineController getPlayerState() {
    	return game;
    }

    public SeaBattleScene(SpriteFactory resources, SceneManager callback, SubmarineController player, GameStorage storage, AdManager adManager) {
        super(resources, callback, player, storage);

        // Store the ad manager.
        this.adManager = adManager;

        // Create managers.
        this.attackController = new MissionManager();
        org.andengine.b.b.d background = attackController.createPatrol(this, 0);

        // Create factory.
        this.iconFactory = new PopupBuilder(resources);

        // Selection listener.
        this.selectionListener = new SelectionListener(this);

        // Create ship list.
        this.ships = new ArrayList<ShipSprite>();

        // Target list.
        this.mines = new ArrayList<d>();

        // Event listeners.
        this.touchHandler = new LevelEventHandler(this);
        this.timerHandler = new RetryListener(this);

        // Set the background color.
        this.scene.a(new org.andengine.c.d.a.a(0.3137255f, 0.5019608f, 0.6039216f));
        this.scene.a(true);
        this.scene.a(this);

        // Set background image.
        this.scene.a(background);

        this.scene.a(touchHandler);

        // Draw grid lines.
        this.drawGrid();

        // Create submarine.
        this.submarine = resources.createUbootIcon();
        this.submarine.a(9998);

        // Add wake.
        d wake = resources.createShipArrowSprite();
        wake.b(this.submarine.m() - 32f, this.submarine.n() - 56f);
        wake.a(-1000);
        resources.attachHeadingUpdater(wake, this.submarine);
        this.scene.c(wake);

        this.resetSubmarinePosition();

        this.scene.c(submarine);

        // Gun panel.
        this.gunPanel = resources.createAttackSprite();
        // 720,480 with b(false) is the parked state, which clearSelection restores exactly;
        // showTargetingPanel moves the panel to 90,60.
        this.gunPanel.b(720f, 480f);
        this.gunPanel.b(false);
        this.gunPanel.a(9999);

        // Deck gun.
        this.deckGun = resources.createTorpedoSprite(GunType.DECK_GUN);
        this.deckGun.b(264f, 86f);
        this.deckGun.a(Range.DECKGUN);

        this.gunPanel.c(deckGun);

        // Long gun.
        this.longGun = resources.createTorpedoSprite(GunType.T1_8000);
        this.longGun.b(264f, 80f);
        this.longGun.a(Range.LONG);

        this.gunPanel.c(longGun);

        // Medium gun.
        this.mediumGun = resources.createTorpedoSprite(GunType.T1_6000);
        this.mediumGun.b(264f, 150f);
        this.mediumGun.a(Range.MEDIUM);

        this.gunPanel.c(mediumGun);

        // Short gun.
        this.shortGun = resources.createTorpedoSprite(GunType.T2_5000);
        this.shortGun.b(264f, 220f);
        this.shortGun.a(Range.SHORT);

        this.gunPanel.c(shortGun);

        // Stop button.
        this.stopButton = resources.createTorpedoDiveSprite();
        this.stopButton.b(264f, 290f);
        this.stopButton.a(Range.ZERO);

        this.gunPanel.c(stopButton);

        // Add sight.
        this.leftIndicator = resources.createDestroyerIcon();
        this.leftIndicator.b(60f, 110f);
        this.gunPanel.c(leftIndicator);

        this.centerIndicator = resources.createDestroyerIcon();
        this.centerIndicator.b(120f, 65f);
        this.gunPanel.c(centerIndicator);

        this.rightIndicator = resources.createDestroyerIcon();
        this.rightIndicator.b(160f, 110f);
        this.gunPanel.c(rightIndicator);

        this.scene.c(gunPanel);

        this.scene.a(deckGun);
        this.scene.a(longGun);
        this.scene.a(mediumGun);
        this.scene.a(shortGun);
        this.scene.a(stopButton);

        //Hud Map.
        d map = resources.createHudMapSprite();
        map.a(999);
        this.scene.c(map);

        //Depth gauge.
        d depth = resources.createPressureGaugeSprite();
        depth.b(630, 50);
        depth.a(9999);
        this.scene.c(depth);

        this.depthGauge = resources.createIndicatorBar();
        depth.c(depthGauge);

        this.depthSlider = resources.createArrowDepthSprite();
        depthSlider.b(630, 50);
        depthSlider.a(10000);
        this.scene.c(depthSlider);

        this.addStatusIcons(map);
        this.resetPlayerState();
        this.createMessageLayer();
        this.drawKielLabel();
        this.createDebugText();
        this.createHudText();

        // Sort layers in preparation for rendering.
        this.scene.s();

        // Set initial sea condition.
        this.initSeaConditionIcon(map);
    }

    public org.andengine.c.d.e getScene() {
        return this.scene;
    }

    // Initializes the icon used to show the sea condition.
    private void initSeaConditionIcon(d map) {
        this.seaCondition = Weather.GOOD;

        this.seaConditionIcon = this.resources.createPictogramsSprite();
        this.seaConditionIcon.b(688f, 0f);
        this.seaConditionIcon.a(1001);
        map.c(seaConditionIcon);

        MissionFactory.applyWeather(this.seaCondition, seaConditionIcon);
    }

    // Draw the 'Kiel bunkier' box on screen.
    private void drawKielLabel() {
        // Horizontal line.
        org.andengine.c.c.a_2 hLine = this.resources.createLine(630, 390, 720, 390);
        this.scene.c(hLine);

        // Vertical line.
        org.andengine.c.c.a_2 vLine = this.resources.createLine(630, 390, 630, 480);
        this.scene.c(vLine);

        // Draw text.
        b_2 text = this.resources.createText(645, 415, " Kiel \nbunkier");
        this.scene.c(text);
    }

    // Draws the battle grid pattern on screen.
    private void drawGrid() {
        // The 720 by 480 area splits into a 4 by 4 grid of 180 by 120 cells. Both loops run for i
        // = 0 to 3, giving x of 0, 180, 360, 540 and y of 0, 120, 240, 360.
        float cellWidth = (720f / 4);
        float cellHeight = (480f / 4);

        // Draw vertical lines.
        for (int i = 0; i < 4; ++i) {
            org.andengine.c.c.a_2 line = this.resources.createLine(i * cellWidth, 0, i * cellWidth, 480f);
            this.scene.c(line);
        }

        // Draw horizontal lines.
        for (int i = 0; i < 4; ++i) {
            org.andengine.c.c.a_2 line = this.resources.createLine(0, i * cellHeight, 720f, i * cellHeight);
            this.scene.c(line);
        }

        // Draw grid labels.
        String[] gridLabels = {"41", "42", "43", "51", "44", "45", "46", "54", "47", "48", "49", "57", "71", "72", "73", "81"};

        // gridLabels must hold exactly 16 entries, since a 17th would land in a fifth row at y
        // 540, past 480.
        int offsetX = 0;
        float offsetY = 0;

        float textOffsetX = cellWidth / 2;
        float textOffsetY = cellHeight / 2;

        // Labels fill row by row, four per row, and offsetY steps at i = 4, 8 and 12. For example,
        // i = 5 is column 1, row 1, anchored at x 90 + 180 = 270 and y 60 + 120 = 180 before the
        // adjustment below.
        for (int i = 0; i < gridLabels.length; ++i) {
            String label = gridLabels[i];

            if (i != 0) {
                if (i % 4 == 0) {
                    offsetY++;
                    offsetX = 0;
                }
            }

            float x = textOffsetX + (offsetX * cellWidth);
            float y = textOffsetY + (offsetY * cellHeight);

            b_2 text = this.resources.createText(x, y, label);

            float textX = text.m() - (text.e() / 2);
            float textY = text.n() - (text.f() / 2);

            text.b(textX, textY);

            this.scene.c(text);
            offsetX++;
        }
    }

    // Add the status texts to the hud map.
    public void addStatusIcons(d map) {
        // All four share the y taken from the bonus text.
        b_2 bonus = this.resources.createScoreLabel(4);

        float y = 15f - (bonus.f() / 2);

        bonus.b(85f, y);
        map.c(bonus);

        b_2 damage = this.resources.createScoreLabel(3);
        damage.b(210f, y);
        map.c(damage);

        b_2 tonnage = this.resources.createScoreLabel(12);
        tonnage.b(345f, y);
        map.c(tonnage);

        b_2 torpedoes = this.resources.createScoreLabel(8);
        torpedoes.b(600f, y);
        map.c(torpedoes);

        this.game.setBonusLabel(bonus);
        this.game.setDamageLabel(damage);
        this.game.setTonnageLabel(tonnage);
        this.game.setTorpedoLabel(torpedoes);
    }

    // Create dialog message layer, will contain popup menu images and text.
    private void createMessageLayer() {
        this.messageLayer = this.resources.createMissionStatusSprite();
        this.messageLayer.a(9999);
        this.messageLayer.b(720f, 480f);
        this.messageLayer.b(false);
        this.scene.c(messageLayer);

        this.scene.a(messageLayer);
    }

    // Create sprite used for displaying debug information.
    private void createDebugText() {
        this.debugText = this.resources.createGreenText(5, 30, "", new c(), 100);
        this.debugText.a(9999);
        this.scene.c(debugText);
    }

    // Create the text used for showing game info on the hud.
    private void createHudText() {
        this.hudText = this.resources.createBoundedText(5, 30, "", new c(), 100);
        this.hudText.a(9999);
        this.scene.c(hudText);
        this.game.setStatusLabel(hudText);
    }

    // Set the player status to the default values.
    public void resetPlayerState() {
        this.game.applyDamage(0);
        this.game.addTonnage(0);
        this.game.loadTorpedoes(24);
        this.game.addBonus(0);
    }

    // When the user touches the screen.
    @Override
    public boolean a(org.andengine.c.d.e entity, org.andengine.input.a.a_2 pTouchEvent) {
        // The strip right of x 630 between y 50 and 300 drives the depth slider, and touches there
        // never move the submarine.
        if (pTouchEvent.b() > 630f && pTouchEvent.c() < 300f && pTouchEvent.c() > 50f) {
                // Set the ships depth.
                depthSlider.b(depthSlider.m(), pTouchEvent.c());
                moveDepthGauge();
        } else {
            // The end-turn box right of x 630 and below y 390 is the area framed by drawKielLabel.
            // It ends the turn only when shown is false and no destroyer is within 120 units. The
            // same touch then still gives the submarine a move below.
            this.submarine.v();

            // Reset turn.
            if (!this.shown && pTouchEvent.b() > 630f && pTouchEvent.c() > 390f &&
                    isDestroyerClear()) {
                // End turn if no destroyer is close to the submarine.
                this.attackController.endTurn();
                this.resetTurn();
            }

            // The first argument is the distance divided by 10. A 200-unit move gives 20, or 15
            // with the diesel, 40 when submerged without a snorkel, and 30 with both. In deep
            // water no move is set.
            if (!this.game.isInDeepWater()) {
                // Get the absolute difference.
                float pX = submarine.m();
                float pY = submarine.n();

                float tX = Math.abs(pX - pTouchEvent.b());
                float tY = Math.abs(pY - pTouchEvent.c());

                // Distance to the touched point.
                float tMax = (float) Math.sqrt((tX * tX) + (tY * tY));

                if (this.game.hasEquipment(Equipment.DIESEL)) {
                    tMax *= 0.75f;
                }

                // Depth.
                if (this.game.isSubmerged() && !this.game.hasEquipment(Equipment.SNORKEL)) {
                    // Slow down when diving.
                    tMax *= 2;
                }

                // Set the entity modifier.
                this.submarine.a(new org.andengine.c.a.j(tMax / 10, pX, pTouchEvent.b(), pY, pTouchEvent.c()));
            }
        }
        return true;
    }

    // Generate the next ship.
    public void spawnNextShip() {
        Ship ship = MissionFactory.createMilkCow();

        ShipSprite sprite = this.resources.createWorkhorseIcon();
        sprite.setShip(ship);
        sprite.a(this.resources.createWakeModifier(ship, selectionListener));

        this.scene.c(sprite);
        this.scene.d(true);

        this.ships.add(sprite);
    }

    public void spawnEnemyShip(Ship ship) {
        ShipSprite sprite;

        // Anything that is neither DESTORYER nor WARSHIP gets the cargo sprite.
        if (ShipType.DESTORYER.equals(ship.getType())) {
            sprite = this.resources.createDestroyerIcon();
        } else if (ShipType.WARSHIP.equals(ship.getType())) {
            sprite = this.resources.createWarshipIcon();
        } else {
            sprite = this.resources.createCargoIcon();
        }

        sprite.setShip(ship);
        sprite.a(this.resources.createWakeModifier(ship, this.selectionListener));

        d wake = this.resources.createShipArrowSprite();
        wake.a(-100);
        wake.b(sprite.m() - 32f, sprite.n() - 56f);

        this.resources.attachHeadingUpdater(wake, sprite);
        this.scene.c(wake);

        sprite.setOverlay(wake);

        // Add ship info/feedback.
        if(this.game.hasEquipment(Equipment.ENIGMA)) {
            // Labels and damage markers are only added with ENIGMA. The damage cases fall through
            // on purpose: HEAVY places three markers, MEDIUM two and SMALL one, and oX carries
            // each marker's e() into the next so they line up.
            float oX = 0;

            // One damage marker per damage level, placed side by side.
            switch (ship.getEscort()) {
                case HEAVY:
                    d heavy = this.resources.createEscortBadgeSprite();

                    float dY = -heavy.e();

                    heavy.b(0, dY);
                    sprite.c(heavy);
                    oX += heavy.e();
                case MEDIUM:
                    d medium = this.resources.createEscortBadgeSprite();

                    dY = -medium.e();

                    medium.b(oX, dY);
                    sprite.c(medium);
                    oX += medium.e();
                case SMALL:
                    d small = this.resources.createEscortBadgeSprite();

                    dY = -small.e();

                    small.b(oX, dY);
                    sprite.c(small);
                    oX += small.e();
                    break;
            }

            // Only the two liberty sizes, the medium liberty and the convoy get a label; every
            // other type gets none.
            float oY = sprite.f() + 2;

            switch (ship.getType()) {
                case LIBERTY_BIG:
                    b_2 th = this.resources.createLabel("L,7-9kts");
                    th.b(0, oY);
                    sprite.c(th);
                    break;
                case CONVOY:
                    b_2 sh = this.resources.createLabel("PQ,7kts");
                    sh.b(0, oY);
                    sprite.c(sh);
                    break;
                case LIBERTY_MEDIUM:
                    b_2 st = this.resources.createLabel("M,10-12kts");
                    st.b(0, oY);
                    sprite.c(st);
                    break;
                case LIBERTY_SMALL:
                    b_2 mh = this.resources.createLabel("S,10-14kts");
                    mh.b(0, oY);
                    sprite.c(mh);
                    break;
            }
        }

        this.scene.c(sprite);
        this.scene.d(true);

        this.ships.add(sprite);
    }

    public void onSceneResume() {
    }

    public void onDetached() {
    }

    public void showInterstitialOnce() {
        this.adManager.showInterstitialOnce();
    }

    // Remove entity from scene completely.
    public void handleEntityRemoved(d entity) {
        // Destroyers are removed without being reported, every other ShipSprite is reported first,
        // and non-ship entities are only removed.
        if (entity instanceof ShipSprite) {
            ShipSprite ship = (ShipSprite) entity;

            // If not a destroyer, report it to the attack controller.
            if (!ShipType.DESTORYER.equals(ship.getShip().getType())) {
                this.attackController.registerRemovedShip(entity);
            }
        }
        this.removeEntity(entity);
    }

    // Remove target graphics and detach from scene.
    public void removeMine(d target) {
        // A target that is not tracked is still detached.
        if (this.mines.contains(target)) {
            this.mines.remove(target);
        }

        this.resources.detachEntityLater(this.scene, target);
    }

    // Remove entity from scene and release graphics.
    public void removeEntity(d entity) {
        // null is ignored. The cast below is only reached for entities found in ships, and for
        // those the entity's d() is detached as well.
        if (entity != null) {
            this.resources.detachEntityLater(this.scene, entity);

            if (this.ships.contains(entity)) {
                this.resources.detachEntityLater(this.scene, ((ShipSprite) entity).getOverlay());
                this.ships.remove(entity);
            }
        }
    }

    // Checks the ships against the submarine and the placed markers.
    public void checkCollisions() {
        // updateDepth runs at the start of every collision pass, so the profile depth is refreshed
        // before any ship is checked.
        this.updateDepth();
        // Mine hits are gathered here and handled after the loop because onMineHit removes the ship
        // from ships and the mine from mines. Doing that inside these for-each loops would make the
        // list iterators throw ConcurrentModificationException.
        List<SceneHolder> affectedTargets = null;

        for (ShipSprite ship : this.ships) {
            // Test if ship is close to submarine.
            if (ship.a(this.submarine)) {
                // Ships whose c() is true are left alone while closer than 128 units. At 128 or
                // more, or with c() false, onShipReached runs again on every pass while the a()
                // test holds. Either way the ship is still checked against the markers below.
                if (!ship.isSelected() || this.distanceToSubmarine(ship) >= 128) {
                    this.onShipReached(ship);
                }
            }

            for (d target : this.mines) {
                if (ship.a(target)) {
                    if (affectedTargets == null) {
                        affectedTargets = new ArrayList<SceneHolder>();
                    }

                    // Add to list.
                    affectedTargets.add(new SceneHolder(target, ship));
                }
            }
        }

        // Perform collision actions.
        if (affectedTargets != null) {
            for (SceneHolder h : affectedTargets) {
                this.onMineHit(h.getShip(), h.getTarget());
            }
        }
    }

    // With radio equipment all ships on map are visible (when not diving).
    // Otherwise only ships within 200 units are visible.
    public void updateShipVisibility() {
        // Exactly 200 units still counts as visible, and because the distance is truncated first,
        // 200.9 counts as 200.
        for (ShipSprite ship : this.ships) {
            if (this.game.hasEquipment(Equipment.RADIO) && !this.game.isSubmerged()) {
                ship.b(true);
                continue;
            }

            if (this.distanceToSubmarine(ship) > 200) {
                ship.b(false);
            } else {
                ship.b(true);
            }
        }
    }

    public boolean isDestroyerClear() {
        boolean shipClear = true;

        // Only a destroyer strictly closer than 120 blocks; sprites without a Ship are ignored,
        // and the first close destroyer ends the search.
        for (ShipSprite ss : this.ships) {
            if (ss.getShip() != null) {
                if (ShipType.DESTORYER.equals(ss.getShip().getType())) {
                    // Check distance.
                    if (distanceToSubmarine(ss) < 120) {

                        shipClear = false;
                        break;
                    }
                }
            }
        }

        return shipClear;
    }

    // Modify all ships so they move towards the given point.
    public void moveShipsTo(int sX, int sY) {
        for (ShipSprite sprite : this.ships) {
            if (sprite.getShip() != null) {
                if (sprite.getShip() != null) {
                    ShipFactory.moveTowards(sprite, sX, sY);
                    sprite.v();
                    sprite.a(this.resources.createWakeModifier(sprite.getShip(), this.selectionListener));
                }
            }
        }
    }

    /**
     * Ships are matched by identity, not equals, and the result is null when no sprite holds this
     * exact Ship.
     */
    public ShipSprite findShipSprite(Ship ship) {
        for (ShipSprite ss : this.ships) {
            if (ss != null) {
                if (ss.getShip() == ship) {
                    return ss;
                }
            }
        }
        return null;
    }

    /**
     * Every ship in group is placed at the same sx, sy with its own end point truncated to int.
     * Ships without a sprite are skipped, and only the first sprite holding a ship is moved.
     */
    public void repositionShips(int sx, int sy, List<Ship> group, int speed) {
        for (Ship ship : group) {
            for (ShipSprite ss : this.ships) {
                if (ss.getShip() != null) {
                    if (ship == ss.getShip()) {
                        int w = (int) ss.getShip().getTargetX();
                        int h = (int) ss.getShip().getTargetY();
                        ShipFactory.placeShip(ss, sx, sy, w, h);
                        ss.getShip().setSpeed(speed);
                        ss.v();
                        ss.t();
                        ss.a(resources.createWakeModifier(ss.getShip(), selectionListener));
                        break;
                    }
                }
            }
        }
    }

    /**
     * The Euclidean distance is truncated toward zero, so offsets 3 and 4 give 5, while offsets 1
     * and 1 give 1 rather than 1.41.
     */
    private int distanceToSubmarine(ShipSprite ship) {
        // Get the absolute difference.
        float pX = ship.m();
        float pY = ship.n();

        float tX = Math.abs(pX - this.submarine.m());
        float tY = Math.abs(pY - this.submarine.n());

        return (int) Math.sqrt((tX * tX) + (tY * tY));
    }


    /**
     * The turn is consumed and the status refreshed before the submarine returns to 570,240 and
     * the scene manager is asked for the next turn.
     */
    public void resetTurn() {
        this.game.consumeRankChanged();
        this.game.refreshStatus();
        this.resetSubmarinePosition();

        this.callback.nextTurn();
    }

    // A ship ran into a placed marker.
    public void onMineHit(ShipSprite ship, d target) {
        Ship sh = ship.getShip();

        // A sprite without a Ship is left as it is, with no wreck, no removal and no torpedo used.
        if (sh != null) {
            if (sh != null) {
                int moral = MissionFactory.getShipPoints(sh.getType());
                this.game.addBonus(moral);

                this.attackController.registerSunkShip(sh);
            }

            // Show sunk ship.
            d sprite = this.resources.createSunkenSymbol();
            sprite.b(ship);
            this.scene.c(sprite);

            // Release ship.
            this.removeEntity(ship);
            this.removeMine(target);

            this.game.incrementMinesweeperCount();
        }
    }

    // Called when a ship reaches the submarine.
    // A milk cow delivers supplies, other ships can be attacked or attack the submarine.
    public void onShipReached(ShipSprite sprite) {
        // A milk cow adds 10 torpedoes and calls applyDamage(-20). For any other ship nothing
        // happens in deep water without a snorkel. Cargo ships, or any ship while
        // ELECTRIC_TORPEDO2 is fitted, open the targeting panel. A non-cargo ship without that
        // torpedo attacks, but only out of deep water; in deep water with a snorkel, nothing
        // happens.
        Ship ship = sprite.getShip();

        if (ship != null) {
            if (ShipType.MILKCOW.equals(ship.getType())) {
                sprite.setSelected(true);
                this.game.loadTorpedoes(this.game.getSubmarine().getTorpedoes() + 10);
                this.game.applyDamage(-20);
                showMilkcowMessage(sprite);
            } else {
                if (this.game.isInDeepWater() && !this.game.hasEquipment(Equipment.SNORKEL)) {
                    return;
                }

                boolean isCargoShip = MissionFactory.isCargoShip(ship.getType());

                if (isCargoShip) {
                    // Cargo ships can be attacked.
                    this.showTargetingPanel(sprite);
                }

                // With the second electric torpedo any ship can be attacked.
                if (!isCargoShip && this.game.hasEquipment(Equipment.ELECTRIC_TORPEDO2)) {
                    this.showTargetingPanel(sprite);
                }

                // Otherwise the ship attacks the submarine.
                if (!isCargoShip && !this.game.hasEquipment(Equipment.ELECTRIC_TORPEDO2) && !this.game.isInDeepWater()) {
                    this.applyHitDamage(sprite);
                }
            }
        }
    }

    // Allows the user to target a section of ship.
    private void showTargetingPanel(ShipSprite target) {
        // The deck gun and long gun sit almost on the same spot (264,86 and 264,80), so exactly
        // one of them gets b(true) and the other is moved to -100,-100. HEAVY damage leaves only
        // the long gun and stop button, and MEDIUM adds the medium gun. Any other damage also
        // offers the short gun. The deck gun appears only for a cargo ship with neither MEDIUM nor
        // HEAVY damage in GOOD weather; the cargo check matters because ELECTRIC_TORPEDO2 can
        // bring other ships here.
        Ship ship = target.getShip();

        this.selectedShip = target;
        // shown is set so a touch in the end-turn box cannot end the turn while the panel is open.
        this.shown = true;

        this.scene.s();

        this.gunPanel.b(90, 60);
        this.gunPanel.b(true);

        // Update the sight based on damage.
        Damage sShowLeft = ship.getEscort();

        if (Damage.MEDIUM.equals(sShowLeft)) {
            // Show left and center flags.
            this.leftIndicator.b(true);
            this.centerIndicator.b(true);
            this.rightIndicator.b(false);

            this.deckGun.b(false);
            this.deckGun.b(-100, -100);

            this.longGun.b(true);
            this.longGun.b(264f, 80f);

            this.mediumGun.b(true);
            this.shortGun.b(false);
        } else if (Damage.HEAVY.equals(sShowLeft)) {
            // Show all flags.
            this.leftIndicator.b(true);
            this.centerIndicator.b(true);
            this.rightIndicator.b(true);

            this.deckGun.b(false);
            this.deckGun.b(-100, -100);

            this.longGun.b(true);
            this.longGun.b(264f, 80f);

            this.mediumGun.b(false);
            this.shortGun.b(false);
        } else {
            // Show left.
            this.leftIndicator.b(Damage.SMALL.equals(sShowLeft));
            this.centerIndicator.b(false);
            this.rightIndicator.b(false);

            if (this.seaCondition.equals(Weather.GOOD) && MissionFactory.isCargoShip(target.getShip().getType())) {
                this.deckGun.b(true);

                this.longGun.b(false);
                this.longGun.b(-100, -100);

                this.deckGun.b(264f, 86f);
            } else {
                this.deckGun.b(false);
                this.deckGun.b(-100, -100);

                this.longGun.b(true);
                this.longGun.b(264f, 80f);
            }

            this.mediumGun.b(true);
            this.shortGun.b(true);
        }
    }

    // When the fire button in the firing panel is pressed.
    // Sends the attack to the listener.
    public void onFireCommand(Range range) {
        if (this.selectedShip != null) {
            // Range.ZERO comes from the stop button. Against a non-cargo ship out of deep water it
            // triggers the counterattack; the selection is cleared first, so the hit goes to the
            // saved reference. In every other case ZERO only closes the panel and clears shown.
            if (Range.ZERO.equals(range) && !MissionFactory.isCargoShip(this.selectedShip.getShip().getType()) && !this.game.isInDeepWater()) {
                ShipSprite targetsel = this.selectedShip;
                this.clearSelection();

                this.applyHitDamage(targetsel);
            } else if (Range.ZERO.equals(range)) {
                this.selectedShip.setSelected(true);

                this.clearSelection();
                this.shown = false;
            } else {
                // Create mission.
                Mission mission = new Mission();
                mission.setRange(range);
                mission.setWeather(this.seaCondition);

                Ship ship = this.selectedShip.getShip();

                mission.setSubmarine(this.game.getSubmarine());

                // Rear && front attack based on position.
                boolean isEastOfSub = this.submarine.n() > this.selectedShip.n();
                mission.setReversed(isEastOfSub);

                List<Ship> ships = new ArrayList<Ship>();
                ships.add(ship);
                mission.setShips(ships);

                if (Range.DECKGUN.equals(range)) {
                    this.callback.startDeckGunAttack(mission);
                } else {
                    this.callback.startTorpedoAttack(mission);
                }
            }
        }
    }

    private void applyHitDamage(ShipSprite targetsel) {
        // Each halving is integer division, so a base of 30 becomes 15 with a hydrophone and 7
        // when also submerged, and a base of 1 drops to 0.
        int damage = MissionFactory.randomEscortDamage(targetsel.getShip().getEscort());
        targetsel.setSelected(true);

        String resp = MissionFactory.gridCodeAt(submarine.m(), submarine.n());

        // Hydrophone equipment halves the damage.
        if (this.game.hasEquipment(Equipment.HYDROPHONE)) {
            damage /= 2;
        }

        // Being submerged halves the damage.
        if (this.game.isSubmerged()) {
            damage /= 2;
        }

        this.game.applyDamage(damage);

        // The morale penalty follows the accumulated profile damage after this hit, not this hit
        // alone. A total above 50 costs 15, any other non-zero total costs 10, and a total of 0
        // costs nothing.
        if (this.game.getSubmarine().getDamage() != 0) {
            if (this.game.getSubmarine().getDamage() > 50) {
                this.game.addBonus(-15);
            } else {
                this.game.addBonus(-10);
            }
        }

        this.showResultMessage(resp, this.game.getSubmarine().getDamage(), this.game.getSubmarine().getDamage() > 50);

        this.submarine.v();
    }

    // Called with the result of an attack on the selected ship.
    // A missed destroyer or warship attacks the submarine.
    public void onAttackResult(Counter result) {
        // A hit multiplies both tonnage and morale by result.getCount(), so a count of 3 with a
        // getShipTonnage value of 2 adds 6. A miss against a destroyer or warship out of deep water
        // brings a counterattack and returns early, which skips finishTurn. Every other outcome,
        // including a miss on a cargo ship, goes through finishTurn.
        if (this.selectedShip != null) {
            this.selectedShip.setSelected(true);

            if (result.isHit()) {
                Ship ship = this.selectedShip.getShip();

                if (ship != null) {
                    int steelBonus = result.getCount() * MissionFactory.getShipTonnage(ship.getType());
                    this.game.addTonnage(steelBonus);

                    int oilBonus = result.getCount() * MissionFactory.getShipPoints(ship.getType());
                    this.game.addBonus(oilBonus);

                    this.attackController.registerDestroyedShip(this.selectedShip);
                }

                // Show sunk ship.
                d wreck = this.resources.createSunkenSymbol();
                wreck.b(this.selectedShip.m(), this.selectedShip.n());
                this.scene.c(wreck);

                this.removeEntity(this.selectedShip);
            } else if (this.selectedShip != null && (ShipType.DESTORYER.equals(this.selectedShip.getShip().getType()) ||
                    ShipType.WARSHIP.equals(this.selectedShip.getShip().getType()))) {
                if (!this.game.isInDeepWater()) {
                    this.applyHitDamage(this.selectedShip);
                    this.clearSelection();
                    return;
                }
            }
        }

        this.finishTurn();
        // clearSelection must come after finishTurn because finishTurn reads selectedShip for its
        // message and its grid position.
        this.clearSelection();
    }

    private void clearSelection() {
        this.selectedShip = null;
        this.gunPanel.b(false);
        this.gunPanel.b(720f, 480f);
    }

    // Shows the result of a ship's attack on the submarine.
    private void showResultMessage(String gridCode, int damage, boolean returnToKiel) {
        // returnToKiel is true when the total damage is above 50, the same limit applyHitDamage
        // uses for the larger morale penalty.
        String responseTxt = MissionFactory.buildAttackReport(gridCode, damage, returnToKiel);

        // Create text object.
        b_2 hitMessage = this.resources.createHeadline(responseTxt);
        hitMessage.b(10, 10);
        this.messageLayer.c(hitMessage);

        // Sort children so text render above the background.
        this.scene.s();

        this.messageLayer.b(90, 60);
        this.messageLayer.b(true);
        this.messageLayer.a(Boolean.valueOf(returnToKiel));
        this.shown = true;
    }

    // Show a special message when a milk cow reaches the submarine.
    private void showMilkcowMessage(ShipSprite ship) {
        String response = MissionFactory.buildMilkCowReport(MissionFactory.gridCodeAt(ship.m(), ship.n()));

        // Create text object.
        b_2 hitMessage = this.resources.createHeadline(response);
        hitMessage.b(10, 10);
        this.messageLayer.c(hitMessage);

        // Sort children so text render above the background.
        this.scene.s();

        this.messageLayer.b(90, 60);
        this.messageLayer.b(true);
        this.messageLayer.a(Boolean.valueOf(false));
        this.shown = true;
    }


    /**
     * This must run while selectedShip is still set, since the attack message and award popups are
     * only built when it is non-null, and callers clear the selection afterwards. The medal
     * callback needs a promotion, a rank other than Midshipman and a new medal in the statistics.
     */
    private void finishTurn() {
        // Check for newly received medals.
        if (this.game.getSubmarine().isRankChanged() && !Rank.Midshipman.equals(this.game.getSubmarine().getRank())
                && this.attackController.getPatrol().isWon()) {
            this.adManager.showInterstitial();
        }

        if (this.selectedShip != null) {
            String eTurnTxt = MissionFactory.buildContactReport(MissionFactory.gridCodeAt(this.selectedShip.m(),
                    this.selectedShip.n()), this.selectedShip.getShip());

            // Create text object.
            b_2 hitMessage = this.resources.createHeadline(eTurnTxt);
            hitMessage.b(10, 10);
            this.messageLayer.c(hitMessage);


            // At most one award is shown per turn. A promotion wins over badges, and badges are
            // checked blockade, minesweeper, then artillery. The limits are strict: 15 blockades,
            // 10 minesweeper counts and 5 artillery counts. The winning counter is reset to 0 and
            // its profile badge tally goes up by 1, while a counter past its limit that loses out
            // waits for a later turn.
            if (this.game.getSubmarine().isRankChanged()) {
                // Add the icon for the new rank.
                this.messageLayer.c(this.iconFactory.buildRankPopup(
                        hitMessage.n() + hitMessage.f(), this.game.getSubmarine().getRank()));
            } else if (this.game.getBlockadeCount() > 14) {
                // Blockade goal unlocked.
                this.messageLayer.c(this.iconFactory.buildBadgePopup(
                        hitMessage.n() + hitMessage.f(), BadgeType.BLOCKADE_RUNNER));
                // Reset counter.
                this.game.setBlockadeCount(0);
                this.game.getSubmarine().setBlockadeBadges(this.game.getSubmarine().getBlockadeBadges() + 1);

            } else if (this.game.getMinesweeperCount() > 9) {
                // Minesweeper unlocked.
                this.messageLayer.c(this.iconFactory.buildBadgePopup(
                        hitMessage.n() + hitMessage.f(), BadgeType.MINESWEEPER));
                // Reset counter.
                this.game.setMinesweeperCount(0);
                this.game.getSubmarine().setMinesweeperBadges(this.game.getSubmarine().getMinesweeperBadges() + 1);
            } else if (this.game.getArtilleryCount() > 4) {
                // Naval artilery unlocked.
                this.messageLayer.c(this.iconFactory.buildBadgePopup(
                        hitMessage.n() + hitMessage.f(), BadgeType.NAVAL_ARTILERY));
                // Reset counter.
                this.game.setArtilleryCount(0);
                this.game.getSubmarine().setArtilleryBadges(this.game.getSubmarine().getArtilleryBadges() + 1);
            }

            this.messageLayer.a(new Boolean(false));

        }

        this.scene.s();

        this.messageLayer.b(90, 60);
        this.messageLayer.b(true);
        this.shown = true;
    }

    // Close layer and start the next turn if requested.
    public void onMessageClosed(Boolean result) {
        // Hide dialog.
        this.messageLayer.b(false);
        this.messageLayer.b(720f, 480f);

        // Remove all text nodes.
        this.clearMessages();

        // Continue game.
        if (result) {
            this.resetTurn();
        } else {
            this.shown = false;
        }
    }

    // Show the start message
    public void showStartMessage(String startMessage) {
        // Reset child layer.
        this.clearMessages();

        // Create text object.
        b_2 sLevelMessage = this.resources.createHeadline(startMessage);
        sLevelMessage.b(10, 10);
        this.messageLayer.c(sLevelMessage);
        this.scene.s();

        this.messageLayer.b(90, 60);
        this.messageLayer.b(true);
        this.messageLayer.a(LevelEvent.CLOSE_START_LEVEL);
        this.shown = true;
    }

    // Show level ended message.
    public void showLevelEnd(boolean success) {
        // Reset child layer.
        this.clearMessages();

        int level = this.game.getSubmarine().getLevel();
        // The level and the patrol's bonus are read before the level number is raised and before
        // clearSceneEntities runs.
        int bonus = this.attackController.getPatrol().getBonus();

        // Create text object.
        String endMessage = success ?
                MissionFactory.buildVictoryReport(level, bonus) : MissionFactory.buildFailureReport(level);

        b_2 hitMessage = this.resources.createHeadline(endMessage);
        hitMessage.b(10, 10);
        this.messageLayer.c(hitMessage);

        this.scene.s();

        this.messageLayer.b(90, 60);
        this.messageLayer.b(true);
        this.messageLayer.a(LevelEvent.END_LEVEL_SUCESSFUL);


        // Only a success raises the level and adds the patrol's bonus, while the message
        // layer gets END_LEVEL_SUCESSFUL in both cases.
        if (success) {
            this.game.getSubmarine().setLevel(level + 1);
            this.game.addBonus(bonus);
        }

        // Reset scene.
        this.clearSceneEntities();
        this.resetSubmarinePosition();
        this.shown = true;
    }

    public void hideMessage() {
        this.clearMessages();

        this.messageLayer.b(false);
        this.messageLayer.b(720f, 480f);
        this.shown = false;
    }

    public void onNextTurn() {
        // Reset child layer.
        this.clearMessages();

        // Hide dialog.
        this.messageLayer.b(false);
        this.messageLayer.b(720f, 480f);

        callback.nextTurn();
    }

    public void advanceRound() {
        callback.showMainMenu();
    }

    // Remove all texts and the last popup from the message layer.
    private void clearMessages() {
        int children = this.messageLayer.q();

        c_2 popup = null;
        List<b_2> sprites = new ArrayList<b_2>();

        // Children are collected before any removal because detaching while indexing by i would
        // shift later children down and skip them. Only the last Popup child found is kept for
        // detaching.
        for (int i = 0; i < children; ++i) {
            c_2 entity = this.messageLayer.b(i);

            if (entity instanceof b_2) {
                sprites.add((b_2) entity);
            }
            if (entity instanceof Popup) {
                popup = entity;
            }
        }

        this.resources.detachEntityLater(null, popup);
        for (b_2 text : sprites) {
            this.messageLayer.d(text);
            this.resources.detachEntityLater(null, text);
        }
    }

    // Reset the scene position for the submarine.
    public void resetSubmarinePosition() {
        this.submarine.v();
        this.submarine.b(570f, 240f);
    }

    // Place the submarine in the center.
    public void centerSubmarine() {
        this.submarine.v();
        this.submarine.b(360f, 240f);
    }

    // Move the submarine to a set location.
    public void moveSubmarineTo(int x, int y) {
        this.submarine.v();
        this.submarine.b(x, y);
    }

    // Show the mine counter and remove the remaining markers.
    public void updateMines() {
        if (this.game.hasEquipment(Equipment.SEAMINE)) {
            // Create container sprite once.
            if(this.mineIcon == null) {
                this.mineIcon = this.resources.createSeamineButtonSprite();
                this.mineIcon.b(536f, 50f);
                this.mineIcon.a(MineType.MAGNETIC_MINE);

                this.scene.a(mineIcon);
                this.scene.c(mineIcon);
            }

            this.mineIcon.b(true);
            this.mineIcon.r();
            b_2 counter = this.resources.createBoundedText(27f, 22f, String.valueOf(this.game.getSubmarine().getMines()), new c(), 2);
            this.mineIcon.c(counter);
        }

        // Remove all remaining markers.
        if (this.mines != null) {
            // The mines are copied into a separate queue because removeMine removes from mines,
            // and removing from the list while iterating it would throw
            // ConcurrentModificationException.
            for (d entity : new LinkedBlockingQueue<d>(this.mines)) {
                this.removeMine(entity);
            }
        }
    }

    // Start the game at the current level.
    public void startLevel() {
        this.updateMines();

        this.game.refreshStatus();

        int level = this.game.getSubmarine().getLevel();

        Log.d("", "LEVEL -------> " + level);

        // Level 0 keeps the background created in the constructor, and higher levels replace it.
        if (level > 0) {
            // Update background.
            this.scene.t();

            org.andengine.b.b.d background = this.attackController.createPatrol(this, level);
            this.scene.a(background);
        }

        this.attackController.reset();

        // Reset depth gauge.
        this.depthGauge.v();
        this.depthGauge.e(0);
        this.depthSlider.e(50);
    }

    public void layMine() {
        // mineIcon is only created in updateMines and only while SEAMINE is fitted, and it is used
        // here without a null check, so this relies on an earlier updateMines call with SEAMINE.
        if (this.game.getSubmarine().getMines() >= 1) {
            d mine = this.resources.createSeamineSprite();
            mine.b(this.submarine);
            mine.a(2);
            this.scene.c(mine);
            this.mines.add(mine);

            // Hide the mine icon when no mines are left.
            if (this.game.useMine() < 1) {
                this.mineIcon.r();
                this.mineIcon.b(false);
            } else {
                // Update the count.
                this.mineIcon.r();

                b_2 count = this.resources.createBoundedText(27f, 22f, String.valueOf(this.game.getSubmarine().getMines()), new c(), 2);
                this.mineIcon.c(count);
            }
        }
    }

    // Remove all ship sprites and other game sprites from this scene.
    public void clearSceneEntities() {
        // Remove ships.
        int children = this.scene.q();
        List<d> sprites = new ArrayList<d>();
        // As in clearMessages, matching children are collected first and removed afterwards so
        // that index-based iteration does not skip entries.
        for (int i = 0; i < children; ++i) {
            c_2 entity = this.scene.b(i);

            if (entity instanceof ShipSprite || entity instanceof BasicSprite) {
                sprites.add((d) entity);
            }
        }

        for (d entity : sprites) {
            this.removeEntity(entity);
        }
    }

    // Clears the busy flag so input is handled again.
    public void clearBusyFlag() {
        this.shown = false;
    }

    // Switches to the next sea condition.
    public void cycleSeaCondition() {
        this.seaCondition = MissionFactory.nextWeather(this.seaCondition);
        MissionFactory.applyWeather(this.seaCondition, seaConditionIcon);
    }

    // Sets the sea condition.
    public void setSeaCondition(Weather condition) {
        this.seaCondition = condition;
        MissionFactory.applyWeather(this.seaCondition, seaConditionIcon);
    }

    // Returns the new depth when a depth threshold was crossed, otherwise 0.
    public int updateDepth() {
        // Only three crossings return the new depth: rising to 180 or more from below 180, rising
        // to 80 or more from below 80, and falling below 80 from 80 or more. Any other change
        // returns 0. For example, a fall from 200 to 150 returns 0, since no branch covers falling
        // back past 180, and a fall to exactly 0 is indistinguishable from no crossing.
        int depth = (int) this.depthGauge.n();
        int current = this.game.getSubmarine().getDepth();

        // current is captured before this write, so the comparisons below see the previous depth
        // rather than the new one.
        this.game.getSubmarine().setDepth(depth);

        // Update submarine depth level.
        if (depth >= 180 && current < 180) {
            this.submarine.v();
        } else if (depth >= 80 && current < 80) {
            this.submarine.v();
        } else if (depth < 80 && current >= 80) {
            this.submarine.v();
        } else {
            depth = 0;
        }

        return depth;
    }

    public void moveDepthGauge() {
        // v is |(slider.n() + 26) - (gauge.n() + 50)| / 40 and the end value is slider.n() - 26.
        // For example, slider 200 and gauge 100 give |226 - 150| / 40 = 1.9 with an end value of
        // 174. A larger gap gives a larger first argument.
        float v = Math.abs((this.depthSlider.n() + 26) - (this.depthGauge.n() + 50)) / 40;

        org.andengine.c.a.l moveMod = new org.andengine.c.a.l(
                v,
                this.depthGauge.n(),
                this.depthSlider.n() - 26f
        );

        this.depthGauge.v();
        this.depthGauge.a(moveMod);
    }
}
