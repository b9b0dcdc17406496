/*
 * Tests each static helper of BattleUtils with inputs built by hand: the random aim offset, where
 * a hit lands on a ship and when it is critical, how tube lights in a scene switch with the
 * torpedo count and the upgrade, the tuning values for each range and class, which ship types get
 * offsets, and the rolling message log. Helpers that use random numbers are called many times, and
 * the test judges only the set of values that came back.
 */
package com.callador.games.u48.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.logic.SubmarineClass;
import com.callador.games.u48.model.GameEvent;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Section;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Signal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.c.a_2;
import org.andengine.c.f.d;
import org.junit.Test;

public class BattleUtilsTest {

	/**
	 * Callers vary only the width passed here; the hit tests below use 90, so each third is 30
	 * wide and each ninth is 10 wide.
	 */
	private static d sprite(float width) {
		return new d(0, 0, new org.andengine.opengl.c.c.b(width, 30, null), new org.andengine.opengl.d.e());
	}

	@Test
	public void randomOffsetCoversMinusNineToNine() {
		Set<Integer> seen = new HashSet<Integer>();
		// With 2000 draws, each of the 19 values from -9 to 9 is almost sure to appear, and
		// comparing sets also fails on any value outside that range.
		for (int i = 0; i < 2000; i++) {
			seen.add(BattleUtils.randomOffset());
		}
		Set<Integer> range = new HashSet<Integer>();
		for (int offset = -9; offset <= 9; offset++) {
			range.add(offset);
		}
		assertEquals(range, seen);
	}

	@Test
	public void hitsSplitIntoThirdsAndOnlyTheOpenMiddleNinthIsCritical() {
		d ship = sprite(90);
		// With a width of 90 the bow ends just below 30 and the stern starts just above 60, so 30
		// and 60 themselves both count as midship.
		assertEquals(Section.BOW, BattleUtils.getHitLocation(ship, 29.9f));
		assertEquals(Section.MIDSHIP, BattleUtils.getHitLocation(ship, 30));
		assertEquals(Section.MIDSHIP, BattleUtils.getHitLocation(ship, 60));
		assertEquals(Section.STERN, BattleUtils.getHitLocation(ship, 60.1f));
		// The critical band is the middle ninth, from 40 to 50 with both ends left out, so only a
		// point strictly inside it, such as 45, counts.
		assertFalse(BattleUtils.isCriticalHit(ship, 40));
		assertTrue(BattleUtils.isCriticalHit(ship, 45));
		assertFalse(BattleUtils.isCriticalHit(ship, 50));
	}

	@Test
	public void loadedTubesShowGreenEmptyOnesRedAndTheAftPairOnlyWithTheUpgrade() {
		org.andengine.c.d.e scene = new org.andengine.c.d.e();
		a_2 untagged = new a_2();
		untagged.a("RED_0");
		scene.c(untagged);
		// Besides the untagged child, the scene gets one light for each Signal value, so the names
		// asserted below must all be Signal values.
		for (Signal signal : Signal.values()) {
			a_2 light = new a_2();
			light.a(signal);
			scene.c(light);
		}

		// Four loaded tubes without the upgrade give tubes 0 to 3 green and tubes 4 and 5 red,
		// with no light for 6 or 7.
		BattleUtils.updateTubeLights(scene, 4, false);
		assertLights(scene, "GREEN_0 GREEN_1 GREEN_2 GREEN_3 RED_4 RED_5");
		// The upgrade adds the aft pair 6 and 7, which stay red while only four tubes are loaded.
		BattleUtils.updateTubeLights(scene, 4, true);
		assertLights(scene, "GREEN_0 GREEN_1 GREEN_2 GREEN_3 RED_4 RED_5 RED_6 RED_7");
		BattleUtils.updateTubeLights(scene, 7, true);
		assertLights(scene, "GREEN_0 GREEN_1 GREEN_2 GREEN_3 GREEN_4 GREEN_5 GREEN_6 RED_7");
		// Only the game's own signals are switched.
		assertTrue(untagged.i());
	}

	/**
	 * Collects the toString of each child whose D() is a Signal and whose i() holds, then compares
	 * that set with the space-separated list, so order does not matter.
	 */
	private static void assertLights(org.andengine.c.d.e scene, String expected) {
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < scene.q(); i++) {
			if (scene.b(i).D() instanceof Signal && scene.b(i).i()) {
				shown.add(scene.b(i).D().toString());
			}
		}
		assertEquals(new HashSet<String>(Arrays.asList(expected.split(" "))), shown);
	}

	@Test
	public void longerRangesMeanLongerRunsFasterShipsAndTheUpgradedPeriscopeTurnsFaster() {
		// The test asserts only the order between ranges and classes, not the values, so each
		// measure must rise from SHORT to LONG.
		assertTrue(BattleUtils.getRangeLength(Range.SHORT) < BattleUtils.getRangeLength(Range.MEDIUM));
		assertTrue(BattleUtils.getRangeLength(Range.MEDIUM) < BattleUtils.getRangeLength(Range.LONG));
		assertTrue(BattleUtils.getSpeedFactor(Range.SHORT) < BattleUtils.getSpeedFactor(Range.MEDIUM));
		assertTrue(BattleUtils.getSpeedFactor(Range.MEDIUM) < BattleUtils.getSpeedFactor(Range.LONG));
		assertTrue(BattleUtils.getPeriscopeSpeed(SubmarineClass.TYPE1) > BattleUtils.getPeriscopeSpeed(SubmarineClass.TYPE3));
	}

	@Test
	public void onlyWarshipsAndDestroyersHaveOffsetsAtTheTorpedoRanges() {
		for (Range range : Range.values()) {
			boolean torpedoRange = range == Range.SHORT || range == Range.MEDIUM || range == Range.LONG;
			for (ShipType type : ShipType.values()) {
				boolean offset = type == ShipType.WARSHIP || type == ShipType.DESTORYER;
				// Both values of reversed must give the same result: null, or an array of two.
				for (boolean reversed : new boolean[] {false, true}) {
					float[] offsets = BattleUtils.getShipOffsets(range, type, reversed);
					if (torpedoRange && offset) {
						assertNotNull(range + " " + type, offsets);
						assertEquals(2, offsets.length);
					} else {
						assertNull(range + " " + type, offsets);
					}
				}
			}
		}
	}

	@Test
	public void messageLogKeepsTheNewestThreeMessages() {
		// Each result is fed back in as the log; every line starts with four digits.
		String log = BattleUtils.buildMessage(GameEvent.BEARING, "335", "");
		assertTrue(log, log.matches("\\d{4} Bearing 335\n"));
		log = BattleUtils.buildMessage(GameEvent.TORPEDO_FIRED, null, log);
		log = BattleUtils.buildMessage(GameEvent.TORPEDO_HIT, null, log);
		log = BattleUtils.buildMessage(GameEvent.SHIP_SINK, null, log);
		log = BattleUtils.buildMessage(GameEvent.SPEED, "10", log);
		// After five messages only the newest three remain, newest first, so Bearing and Torpedo
		// fired are gone, and the last kept line has no trailing newline.
		assertTrue(log, log.matches("\\d{4} Speed 10 kts\n\\d{4} Ship sunk\n\\d{4} Torpedo hit!"));
	}
}
