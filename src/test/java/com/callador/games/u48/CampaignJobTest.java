/*
 * Plays two campaign patrols through GameDriver, reusing AttackJobTest's helpers for the attacks.
 * One starts from a campaign save at patrol 6, steers both of its freighters onto the boat and
 * sinks each with one torpedo, and checks that the patrol counter rises to 7. The other starts
 * patrol 1 and parks the boat outside the freighters' lane, so the patrol fails and the counter
 * stays at 1. Both tests end by tapping the result away and checking that "Back to patrol" is
 * shown.
 */
package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.sprites.ShipSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.f.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** N. Atlantic 1940-41 patrols, won and lost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CampaignJobTest {

	@Test
	public void patrolSixWonBySinkingBothShips() {
		GameDriver game = new GameDriver();
		// Setup: a campaign boat saved before patrol 6, by the game's own save.
		game.activity.gameState.getSubmarine().setLevel(6);
		game.activity.storage.saveCampaign(game.activity.gameState);
		game.tap("Continue patrol");
		// The continue list's row is found by part of its label, then tapped by its full text.
		String row = game.textWith(" P: 8");
		assertTrue(row, row.startsWith("NA "));
		game.tap(row);
		assertTrue(game.textWith("U-48 Patrol number: 6").endsWith("Sink two ships."));
		game.tap(360, 240);

		SeaBattleScene sea = MapJobTest.sea(game);
		d boat = GameDriver.field(sea, "submarine");
		// Copied, so that the loop and the attacks below work on the two ships found now, whatever
		// the scene later does to its own list.
		List<ShipSprite> ships = new ArrayList<ShipSprite>(GameDriver.<List<ShipSprite>>field(sea, "ships"));
		assertEquals(2, ships.size());
		// Setup: both freighters were hit before (one torpedo sinks each) and steer onto the boat.
		for (ShipSprite ship : ships) {
			ship.getShip().getTargets().get(0).setHitPoints(0);
			ship.getShip().setTargetX(boat.m());
			ship.getShip().setTargetY(boat.n());
			sea.repositionShips((int) boat.m(), (int) boat.n(), List.of(ship.getShip()), 30);
		}
		// Each round waits for the targeting panel, fires one torpedo at short range and waits to
		// be back on the map. The centre tap then clears the result, so the next ship can bring up
		// the panel.
		for (int sunk = 1; sunk <= 2; sunk++) {
			assertTrue(game.passUntil(() -> AttackJobTest.panelShown(game), 90));
			game.tapTagged(Range.SHORT);
			AttackJobTest.fireTorpedoes(game, 1);
			assertTrue(game.passUntil(() -> AttackJobTest.onMap(game), 30));
			assertNotNull(game.textWith("Ship sunk."));
			game.tap(360, 240);
		}

		// The message appears only after the second result has been cleared; its label is matched
		// with the double space as shown.
		assertTrue(game.passUntil(() -> game.textWith("Mission  accomplished!") != null, 1));
		assertEquals(7, game.activity.gameState.getSubmarine().getLevel());
		game.tap(360, 240);
		assertTrue(game.shows("Back to patrol"));
	}

	@Test
	public void patrolOneLostWhenAShipSailsPast() {
		GameDriver game = new GameDriver();
		game.tap("New patrol");
		game.tap("N. Atlantic 1940-41");
		game.tap(360, 240);
		// out of the freighters' lane, y 120 to 360
		game.tap(360, 440);

		// Gives the freighters up to 120 seconds to sail past the parked boat.
		assertTrue(game.passUntil(() -> game.textWith("Mission failed!") != null, 120));
		assertEquals(1, game.activity.gameState.getSubmarine().getLevel());
		game.tap(360, 240);
		assertTrue(game.shows("Back to patrol"));
	}
}
