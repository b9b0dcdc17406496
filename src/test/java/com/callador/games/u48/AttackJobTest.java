package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;

import com.callador.games.u48.battle.BattleUtils;
import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.logic.ShipFactory;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Maneuver;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;

import java.util.List;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The attacks: torpedoes through the periscope, the deck gun, and the sounds they make. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AttackJobTest {

	@Test
	public void torpedoAttackSinksTheFreighterAndReturnsItsTonnageToTheMap() {
		GameDriver game = startPatrol();
		freighterOntoBoat(game, 3);
		assertTrue(game.passUntil(() -> panelShown(game), 15));

		game.tapTagged(Range.SHORT);
		assertTrue(game.scene() == game.activity.sceneManager.getBattleScene().getScene());
		// a spread of all six tubes: the first hit stops the freighter, the next ones sink it
		fireTorpedoes(game, 6);
		assertTrue(game.passUntil(() -> onMap(game), 30));

		assertEquals(2200, game.activity.gameState.getSubmarine().getTonnage());
		assertTrue(game.shows("2200 GRT"));
		assertTrue(game.shows("18"));
		assertNotNull(game.textWith("Ship sunk."));
	}

	@Test
	public void convoyAttackedAgainShowsTheShipsStillAfloatAndWaitsForEach() {
		GameDriver game = startPatrol();
		d boat = GameDriver.field(game.activity.sceneManager.getGameScene(), "submarine");
		Ship convoy = sail(game, ShipType.CONVOY, 0, boat.m() - 80, boat.n(), boat.m(), boat.n());
		// Setup: attacked before, its first ship was sunk and two got away (one hit sinks each).
		List<Target> targets = convoy.getTargets();
		targets.add(0, new Target());
		targets.get(0).setSunk(true);
		targets.add(new Target());
		for (Target target : targets) {
			target.setSpotted(true);
		}
		assertTrue(game.passUntil(() -> panelShown(game), 15));

		game.tapTagged(Range.SHORT);
		List<d> ships = GameDriver.field(game.activity.sceneManager.getBattleScene(), "ships");
		assertEquals(2, ships.size());
		assertSame(targets.get(1), ships.get(0).D());
		assertSame(targets.get(2), ships.get(1).D());
		// one sunk: the attack goes on while the other sails
		fireTorpedoes(game, 1);
		assertTrue(game.passUntil(() -> !ships.get(0).i(), 30));
		assertTrue(targets.get(1).isSunk());
		assertTrue(game.scene() == game.activity.sceneManager.getBattleScene().getScene());
	}

	@Test
	public void deckGunAttackSinksTheFreighter() {
		GameDriver game = startPatrol();
		// Setup: the freighter was hit before, so one more hit sinks it.
		freighterOntoBoat(game, 0);
		assertTrue(game.passUntil(() -> panelShown(game), 15));

		game.tapTagged(Range.DECKGUN);
		assertTrue(game.scene() == game.activity.sceneManager.getPatrolScene().getScene());
		Object gun = game.activity.sceneManager.getPatrolScene();
		c_2 deck = GameDriver.field(gun, "boat");
		d ship = GameDriver.<List<d>>field(gun, "ships").get(0);
		Target target = (Target) ship.D();
		// fire when the sight is on the freighter, the swell lifts the deck and the gun is loaded
		for (float waited = 0; !target.isSunk() && waited < 90; waited += 0.05f) {
			float sight = 360 - deck.m();
			if (ship.m() <= sight && sight <= ship.m() + ship.e() && deck.n() >= 219.5f
					&& GameDriver.<Boolean>field(gun, "gunEnabled")) {
				game.tapTagged(Maneuver.FIRE);
			} else {
				game.pass(0.05f);
			}
		}
		assertTrue(target.isSunk());
		assertTrue(game.passUntil(() -> onMap(game), 30));

		assertEquals(1, game.activity.gameState.getArtilleryCount());
		assertTrue(game.shows("2200 GRT"));
		assertNotNull(game.textWith("Ship sunk."));
	}

	@Test
	public void firingPlaysASoundOnlyWhileSoundIsOn() {
		GameDriver game = startPatrol();
		freighterOntoBoat(game, 3);
		assertTrue(game.passUntil(() -> panelShown(game), 15));
		game.tapTagged(Range.SHORT);
		int before = soundsPlayed(game);
		game.tapTagged(Maneuver.FIRE);
		assertEquals(before + 1, soundsPlayed(game));

		game.back();
		game.tap("Exit");
		game.tap("Settings");
		game.tap("Sound on");
		game.tap("Exit");
		game.tap("New patrol");
		game.tap("Patrol");
		freighterOntoBoat(game, 3);
		assertTrue(game.passUntil(() -> panelShown(game), 15));
		game.tapTagged(Range.SHORT);
		before = soundsPlayed(game);
		game.tapTagged(Maneuver.FIRE);
		assertEquals(23, game.activity.gameState.getSubmarine().getTorpedoes());
		assertEquals(before, soundsPlayed(game));
	}

	static GameDriver startPatrol() {
		GameDriver game = new GameDriver();
		game.tap("New patrol");
		game.tap("Patrol");
		return game;
	}

	/** Setup: a small freighter with the given hit points left sails onto the boat from 80 west (about 8 s). */
	static void freighterOntoBoat(GameDriver game, int hitPoints) {
		d boat = GameDriver.field(game.activity.sceneManager.getGameScene(), "submarine");
		sail(game, ShipType.LIBERTY_SMALL, hitPoints, boat.m() - 80, boat.n(), boat.m(), boat.n());
	}

	/** Setup: a ship of the given type and hit points sailing straight from (x0, y0) to (x1, y1). */
	static Ship sail(GameDriver game, ShipType type, int hitPoints, float x0, float y0, float x1, float y1) {
		Ship ship = new Ship();
		ship.setType(type);
		ship.setEscort(Damage.NONE);
		ship.setSize(ShipFactory.getShipLength(type));
		ship.setX(x0);
		ship.setY(y0);
		ship.setControlX((x0 + x1) / 2);
		ship.setControlY((y0 + y1) / 2);
		ship.setTargetX(x1);
		ship.setTargetY(y1);
		Target target = new Target();
		target.setHitPoints(hitPoints);
		ship.getTargets().add(target);
		game.activity.sceneManager.getGameScene().spawnEnemyShip(ship);
		return ship;
	}

	static boolean panelShown(GameDriver game) {
		return GameDriver.<d>field(game.activity.sceneManager.getGameScene(), "gunPanel").i();
	}

	static boolean onMap(GameDriver game) {
		SeaBattleScene sea = game.activity.sceneManager.getGameScene();
		return game.scene() == sea.getScene();
	}

	/**
	 * Aims as a player does: watches the target's run through the periscope and fires the given
	 * number of torpedoes so that the first meets the middle of the ship at the sight (x 360).
	 */
	static void fireTorpedoes(GameDriver game, int count) {
		Object battle = game.activity.sceneManager.getBattleScene();
		d ship = GameDriver.<List<d>>field(battle, "ships").get(0);
		float x0 = ship.m();
		game.pass(0.8f);
		float speed = (ship.m() - x0) / 0.8f;
		float run = 2.4f * BattleUtils.getRangeLength(Range.SHORT);
		float wait = (360 - ship.e() / 2 - ship.m()) / speed - run;
		assertTrue("too late to aim: " + wait, wait >= 0);
		game.pass(wait);
		for (int shot = 0; shot < count; shot++) {
			game.tapTagged(Maneuver.FIRE);
		}
	}

	/** Sounds played so far through the engine's SoundPool, as Robolectric records them. */
	static int soundsPlayed(GameDriver game) {
		SoundPool pool = game.activity.l().k().getSoundPool();
		return GameDriver.<List<?>>field(Shadow.extract(pool), "playedSounds").size();
	}
}
