package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.model.Equipment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The base at Kiel: reached through the map's Kiel box, upgrades bought there, back to patrol. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BaseJobTest {

	@Test
	public void kielBoxOpensTheBaseWhereAnUpgradeIsBoughtThenBackToPatrol() {
		GameDriver game = AttackJobTest.startPatrol();
		Submarine sub = game.activity.gameState.getSubmarine();
		// Setup: 100 bonus points earned on patrol.
		game.activity.gameState.addBonus(100);

		game.tap(690, 460);
		assertTrue(game.scene() == game.activity.sceneManager.getCreditsScreen().getScene());
		assertTrue(game.shows("Rank: Midshipman"));
		assertTrue(game.shows("+100"));

		game.tap("Torpedos");
		assertTrue(sub.getEquipment().contains(Equipment.TORPEDOS));
		assertEquals(10, sub.getBonus());
		assertEquals(36, sub.getTorpedoes());
		assertTrue(game.shows("+10"));

		game.tap("Back to patrol");
		assertTrue(AttackJobTest.onMap(game));
		assertTrue(game.shows("+10"));
		assertTrue(game.shows("36"));
	}
}
