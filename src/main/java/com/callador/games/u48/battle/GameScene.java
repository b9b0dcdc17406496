/*
 * Runs the deck-gun battle. The constructor builds the sky, a boat node holding the sea sprite,
 * the gun, spark, HUD, fire and dive buttons and a progress bar, and passes them with a touch
 * handler and a reload counter to the inherited scene. startMission clears the last mission's
 * target sprites and makes one ship sprite per target still afloat, each given a Gauge built from
 * a velocity and start and end offsets. fire resolves a shot against the ships list and updates
 * the struck Target, and removeShip decides when to return to the patrol screen. fire and
 * removeShip read ships, mission and targetShip, so startMission must run before either.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.ui.Gauge;
import com.callador.games.u48.model.Counter;
import com.callador.games.u48.model.Maneuver;
import com.callador.games.u48.model.Mission;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.Sound;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.input.ActionTouchHandler;
import com.callador.games.u48.input.EntityTouchListener;
import com.callador.games.u48.input.ItemListener;
import com.callador.games.u48.input.RestartListener;
import com.callador.games.u48.input.ToggleListener;
import com.callador.games.u48.logic.SubmarineClass;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.progress.ProgressCounter;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.c.c_2;

public class GameScene extends PauseMenu {

    /**
     * The first ship of the current mission; its targets decide how many sprites startMission
     * makes and when removeShip reports victory.
     */
    private Ship targetShip;
    private int turnSpeed;

    private c_2 boat;
    private org.andengine.c.f.d cannon;
    private org.andengine.c.f.d sea;

    /**
     * Field initializers run after the PauseMenu constructor returns, so this call sees the
     * resources that constructor left; addProgressBar later hangs the bar on this sprite.
     */
    private org.andengine.c.f.d hud = resources.createDeckGunHudSprite();
    private org.andengine.c.f.d spark;

    /**
     * Null until the first startMission, then a fresh list per mission. fire walks it in insertion
     * order, so when two sprites cover the turret position the earlier one takes the hit.
     */
    List<org.andengine.c.f.d> ships;

    private Mission mission;
    private ProgressCounter reloadCounter;

    private org.andengine.c.c.b progressBar;

    private ActionTouchHandler touchHandler = new ActionTouchHandler(this);
    private ToggleListener shipDoneHandler = new ToggleListener(this);
    private EntityTouchListener explosionHandler = new EntityTouchListener(this);
    private ItemListener splashHandler = new ItemListener(this);

    /**
     * Starts false, so fire does nothing until clearShips (run by startMission) or enableGun sets
     * it.
     */
    private boolean gunEnabled;

    public GameScene(SpriteFactory factory, SceneManager sceneManager, SubmarineController subController, GameStorage storage) {
        super(factory, sceneManager, subController, storage);

        org.andengine.b.a.a.a.a lightbox;
        org.andengine.c.f.d sky;

        // touch driven scene
        scene.a(touchHandler);

        lightbox = resources.createDirectionPad(this);
        lightbox.a(101);
        scene.a(lightbox);

        sky = resources.createSkySprite();
        scene.c(sky);

        sea = resources.createSeaSprite();
        sea.a(1);

        boat = new org.andengine.c.a_2(0, 218);
        boat.a(resources.createSwayModifier());
        boat.c(sea);
        scene.c(boat);

        cannon = resources.createGunSprite();
        cannon.b(90, 165);
        scene.c(cannon);

        addSpark();

        scene.c(hud);

        addFireButton();
        addDiveButton();
        addProgressBar();

        scene.s();

        reloadCounter = new ProgressCounter(this);
        scene.a(reloadCounter);
    }

    private void addSpark() {
        spark = resources.createSparkSprite();
        spark.b(150, 155);
        spark.b(false);
        scene.c(spark);
    }

    private void addFireButton() {
        org.andengine.c.f.d button;
        button = resources.createFireSprite();
        // Both coordinates are measured back from 720 and 480 by the sprite's own e() and f() plus
        // a margin; with e() = 100 the x argument is 720 - 100 - 35 = 585.
        button.b(720 - button.e() - 35, 480 - button.f() - 50);
        button.a(Maneuver.FIRE);
        scene.c(button);
        scene.a(button);
    }

    private void addDiveButton() {
        org.andengine.c.f.d button;
        button = resources.createDiveSprite();
        button.b(360 - (button.e() / 2), 440);
        button.a(Maneuver.DIVE);
        scene.c(button);
        scene.a(button);
    }

    private void addProgressBar() {
        progressBar = new org.andengine.c.c.b(650, 30, 50, 10, resources.getVertexBufferObjectManager());
        progressBar.a(org.andengine.d.d.a.e);
        progressBar.i(0);
        hud.c(progressBar);
    }

    /**
     * Only children whose D() is a Target go to detachEntityLater. The gun is re-enabled so the
     * next mission can fire at once.
     */
    private void clearShips() {
        sea.r();

        // Counting down from q() - 1 keeps the indices still to visit valid if d removes the
        // current child, which counting up would shift.
        for (int i = boat.q() - 1; i >= 0; i--) {
            c_2 entity;

            entity = boat.b(i);
            if (entity instanceof org.andengine.c.f.d) {
                org.andengine.c.f.d sprite;
                sprite = (org.andengine.c.f.d) entity;
                if (sprite.D() instanceof Target) {
                    boat.d(entity);
                    resources.detachEntityLater(scene, entity);
                }
            }
        }

        // game scene state - ready for next mission
        shown = false;
        gunEnabled = true;
    }

    public void startMission(Mission mission) {
        clearShips();
        this.mission = mission;

        // calcualte enemy ships positions
        float shipDistance;

        boat.v();
        boat.a(resources.createFineSwayModifier());
        boat.b(0, 218);

        ships = new ArrayList<org.andengine.c.f.d>();

        // Only the first ship of the mission is fought, so getShips() must hold at least one.
        targetShip = mission.getShips().get(0);

        // calculate world variables
        turnSpeed = BattleUtils.getPeriscopeSpeed(SubmarineClass.TYPE1);

        // A larger shipDistance shortens the divided path below and so gives a faster ship.
        shipDistance = targetShip.getSize() + BattleUtils.randomOffset();

        // compute starting point and velocity
        float startOffset = 0;
        float endOffset = 0;
        float objectVelocity = 0;

        // This counts targets whose isSunk() is false, and one sprite is made for each. They are
        // undetected again, so that the result waits for each of them in this mission.
        int afloatCount = 0;
        for (Target target : targetShip.getTargets()) {
            if (!target.isSunk()) {
                target.setSpotted(false);
                afloatCount++;
            }
        }

        // Taking the absolute value means offsetLeft only ever pushes the start further out and
        // lengthens the path.
        float offsetLeft = Math.abs(BattleUtils.randomOffset() * 10);
        float offsetRight = BattleUtils.randomOffset() * 10;

        int next = 0;
        for (int i = 0; i < afloatCount; i++) {
            org.andengine.c.f.d asset = resources.createShipSprite(targetShip.getType(), mission.getRange(),
                    mission.isReversed());
            asset.b(360 + asset.e() * i + ((BattleUtils.randomOffset()) * 10), -asset.f());

            // Sprite i starts 2 * i * e() beyond sprite 0, leaving a gap of one e() between
            // neighbours. Non-reversed, with e() = 100, offsetLeft = 20 and i = 0: travelWidth
            // 720, startOffset 740, endOffset -100. Reversed, the same numbers give startOffset
            // -120 and endOffset 820.
            startOffset = 2 * i * asset.e() + offsetLeft;
            float travelWidth = asset.e() + 620;
            if (mission.isReversed()) {
                startOffset = (float) (-1.0 * (startOffset + asset.e()));
                endOffset = asset.e() + travelWidth;
            } else {
                startOffset = travelWidth + startOffset;
                endOffset = -asset.e();
            }

            // Velocity is the start-to-end span times shipDistance over the path length.
            // Continuing the example with shipDistance 50: path 720 + 20 - 100 = 640, 640 / 50 =
            // 12.8, and 840 / 12.8 = 65.625.
            float distance = travelWidth + offsetLeft - (asset.e());
            distance = Math.abs(distance) / shipDistance;
            distance = Math.abs(startOffset - endOffset) / distance;
            objectVelocity = distance;

            Gauge gauge;
            gauge = new Gauge(objectVelocity, startOffset, endOffset);
            gauge.a(shipDoneHandler);

            asset.a(gauge);
            asset.a(0);
            // Each sprite takes the next target that is still afloat.
            while (targetShip.getTargets().get(next).isSunk()) {
                next++;
            }
            // Because afloatCount equals the number of unsunk targets, this scan always finds one
            // before the list ends, and next keeps advancing across iterations so no target is
            // given to two sprites.
            asset.a(targetShip.getTargets().get(next++));

            boat.c(asset);
            ships.add(asset);
        }
        boat.s();

    }

    public void rotateTurret(float dx, float dy) {
        float offset;
        float position;

        // With turnSpeed 3 and dx 1.5 the offset is -9; its sign is always opposite to dx.
        offset = (float) (-2 * turnSpeed) * dx;
        // The sum is clamped: at or past -85 or 85, d gets that bound; otherwise a modifier is
        // added only while u() is below 5. With m() = 80 and offset 9 the sum is 89, so d(85) is
        // called.
        position = boat.m() + offset;

        if (position <= -85) {
            boat.d(-85);
        } else if (position >= 85) {
            boat.d(85);
        } else if (boat.u() < 5) {
            boat.a(new org.andengine.c.a.i(0.5f, offset, 0));
        }
    }

    public void crashDive() {
        org.andengine.c.a.i sink;

        sink = new org.andengine.c.a.i(0.5f, 0, -180);
        sink.a(new RestartListener(this));
        boat.a(sink);
    }

    public void abortMission() {
        Counter action;

        action = new Counter();
        action.setHit(false);

        // clearShips runs before the screen switch, so the target sprites are queued for
        // detachment and the gun is re-enabled for the next mission.
        clearShips();
        callback.showPatrolScreen(action);
    }

    public void removeShip(org.andengine.c.f.d sprite) {
        if (sprite != null) {
            resources.detachEntityLater(scene, sprite);
        }

        Counter action = new Counter();

        // A null sprite, or one whose D() is not a Target, ends the battle at once with hit true
        // and no count, without looking at the other targets.
        if (sprite == null || !(sprite.D() instanceof Target)) {
            action.setHit(true);
            callback.showPatrolScreen(action);
            return;
        }

        // process sprite
        ((Target) sprite.D()).setSpotted(true);

        // Victory needs every target sunk, and the post needs every target detected. With an empty
        // target list both stay true. The Counter is incremented once per sunk target.
        boolean disposeConvoy = true;
        boolean allShipDetected = true;
        for (Target target : targetShip.getTargets()) {
            if (!target.isSpotted()) {
                allShipDetected = false;
            }
            if (!target.isSunk()) {
                disposeConvoy = false;
            } else {
                action.increment();
            }
        }

        // Example: three targets all sunk give a count of 3, hit true and one artillery increment;
        // two of three sunk give count 2 and leave hit at the Counter's default.
        if (disposeConvoy) {
            action.setHit(true);
            game.incrementArtilleryCount();
        }

        if (allShipDetected) {
            callback.showPatrolScreen(action);
        }
    }

    public void keepSprite(org.andengine.c.f.d sprite) {
    }

    public void detachSprite(org.andengine.c.f.d sprite) {
        resources.detachEntityLater(scene, sprite);
    }

    public void fire() {
        org.andengine.c.f.d asset;
        float objPosition;
        float objRight;
        float turrentPosition;
        float distance;

        // While gunEnabled is false a call has no effect at all, not even sound; fire never clears
        // the flag itself.
        if (gunEnabled) {
            reloadCounter.resetCounter();

            // play sound
            callback.post(Sound.GUN);

            // animate
            cannon.a(resources.createRecoilModifier());

            // show and animate the spark
            spark.b(true);
            spark.a(resources.createSparkModifier());

            for (Iterator<org.andengine.c.f.d> i = ships.iterator(); i.hasNext(); ) {
                asset = i.next();

                if (asset.D() instanceof Target && ((Target) asset.D()).isSunk()) {
                    // skip sunk ship
                    continue;
                }

                // Example: boat.m() = 40 gives turret position 320; a sprite with m() = 300 and
                // e() = 100 spans 300 to 400, so it is hit 20 units from its m().
                objPosition = asset.m();
                objRight = objPosition + asset.e();
                turrentPosition = 360 - boat.m();
                distance = boat.n() - 219;

                // When boat.n() is below 219 the shot becomes a splash on the first afloat ship in
                // the list and fire returns, so no later ship is checked.
                if (distance < 0) {
                    org.andengine.c.f.d splash;
                    splash = resources.createWaterExplosion(turrentPosition - objPosition,
                            distance, splashHandler);
                    splash.e(asset.f() / 2);
                    asset.c(splash);
                    return;
                } else if (asset != null && objPosition <= turrentPosition && turrentPosition <= objRight) {
                    boolean criticalHit = BattleUtils.isCriticalHit(asset, turrentPosition - objPosition);

                    org.andengine.c.f.d explosion = resources.createExplosionSprite(turrentPosition - objPosition,
                            asset.f(), mission.getRange(), explosionHandler);

                    explosion.e(asset.f() / 2);
                    asset.c(explosion);

                    org.andengine.c.b.c_2 smokeEmitter;
                    smokeEmitter = resources.createSmokeEmitter(explosion.m() - explosion.e() / 2, asset.f() / 2,
                            Range.MEDIUM, mission.isReversed());
                    asset.c(smokeEmitter);

                    if (criticalHit) {
                        // create splash
                        org.andengine.c.b.c_2 sprayEmitter;
                        sprayEmitter = resources.createSprayEmitter(turrentPosition - objPosition,
                                asset.f(), mission.getRange());
                        asset.c(sprayEmitter);
                        asset.v();
                    }

                    Object target = asset.D();
                    if (target instanceof Target) {
                        ((Target) target).setSection(BattleUtils.getHitLocation(asset,
                                turrentPosition - objPosition));
                        ((Target) target).setCritical(criticalHit);
                        ((Target) target).setHitPoints(((Target) target).getHitPoints() - 1);
                    }

                    // play sound
                    callback.post(Sound.EXPLOSION);

                    // Hit points drop by one per hit and the ship sinks only once they are below
                    // 0, so a target starting at 2 sinks on the third hit (2, 1, 0, -1).
                    if (((Target) target).getHitPoints() < 0) {
                        // create sink effect
                        org.andengine.c.a.g sinkLoop = resources.createSinkEffect(
                                asset, ((Target) asset.D()).getSection(), shipDoneHandler);

                        asset.v();
                        ((Target) target).setSunk(true);
                        asset.a(sinkLoop);

                        // play sound
                        callback.post(Sound.SOS);
                    }

                    // Only the first afloat ship covering the turret position takes the shot.
                    break;
                }
            }
        }
    }

    public void enableGun() {
        gunEnabled = true;
    }

    public void disableGun() {
        gunEnabled = false;
    }

    public void setProgress(float progress) {
        // progress is read as a percentage: 50 becomes 0.5 on the bar.
        progressBar.g(progress / 100);
    }

    public org.andengine.c.d.e getScene() {
        return scene;
    }
}
