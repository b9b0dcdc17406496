package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.model.Equipment;

import java.util.List;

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
		// Setup: 100 bonus points earned on patrol, and all but one of the first upgrades fitted.
		game.activity.gameState.addBonus(100);
		sub.getEquipment().addAll(List.of(Equipment.DIESEL, Equipment.ENIGMA, Equipment.HYDROPHONE,
				Equipment.PERISCOPE, Equipment.RADIO));

		game.tap(690, 460);
		assertTrue(game.scene() == game.activity.sceneManager.getNavigationController().getScene());
		assertTrue(game.shows("Rank: Midshipman"));
		assertTrue(game.shows("+100"));

		game.tap("Torpedos");
		assertTrue(sub.getEquipment().contains(Equipment.TORPEDOS));
		assertEquals(10, sub.getBonus());
		assertEquals(36, sub.getTorpedoes());
		assertTrue(game.shows("+10"));

		// the equipment is complete: one tap shows the next upgrades, the next one leaves
		game.tap("Back to patrol");
		assertTrue(game.scene() == game.activity.sceneManager.getNavigationController().getScene());
		game.tap("Back to patrol");
		assertTrue(AttackJobTest.onMap(game));
		assertTrue(game.shows("+10"));
		assertTrue(game.shows("36"));
	}
}
