/*
 * Tests MissionFactory: which ship it creates for each level and how that ship's targets start,
 * the texts of the contact, attack, victory and failure reports, the escort damage roll, the order
 * of weather and the grid codes. A small helper builds a ship from a type, an escort and a list of
 * sunk flags, with one Target per flag, so each report can be checked against known input. Helpers
 * that use random numbers are sampled hundreds of times, and the test judges the set or range of
 * values seen.
 */
package com.callador.games.u48.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.logic.ShipFactory;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

public class MissionFactoryTest {

	/**
	 * Each flag adds one Target with that sunk state, so the number of flags sets the number of
	 * targets.
	 */
	private static Ship ship(ShipType type, Damage escort, boolean... sunk) {
		Ship ship = new Ship();
		ship.setType(type);
		ship.setEscort(escort);
		for (boolean s : sunk) {
			Target target = new Target();
			target.setSunk(s);
			ship.getTargets().add(target);
		}
		return ship;
	}

	@Test
	public void createdShipsFollowTheLevelAndConvoysCarrySeveralTargets() {
		Set<ShipType> seen = EnumSet.noneOf(ShipType.class);
		// 400 rounds let the level 1 draw reach each of its five types; the levels with a fixed
		// result are checked in every round as well.
		for (int i = 0; i < 400; i++) {
			ShipType merchant = MissionFactory.createShip(0).getType();
			assertTrue(merchant.toString(), MissionFactory.isCargoShip(merchant) && merchant != ShipType.CONVOY);
			assertEquals(ShipType.DESTORYER, MissionFactory.createShip(2).getType());
			assertEquals(ShipType.WARSHIP, MissionFactory.createShip(3).getType());

			Ship ship = MissionFactory.createShip(1);
			seen.add(ship.getType());
			assertNotNull(ship.getEscort());
			// The size of a created ship must equal the length ShipFactory gives for its type.
			assertEquals(ShipFactory.getShipLength(ship.getType()), ship.getSize());
			int targets = ship.getTargets().size();
			if (ship.getType() == ShipType.CONVOY) {
				assertTrue("convoy of " + targets, targets == 2 || targets == 3);
			} else {
				assertEquals(1, targets);
			}
			for (Target target : ship.getTargets()) {
				assertFalse(target.isSunk() || target.isSpotted());
				// Every target starts with three times the type's capacity, so a capacity of 2
				// would give 6 hit points.
				assertEquals(3 * ShipFactory.getShipCapacity(ship.getType()), target.getHitPoints());
			}
		}
		assertEquals(EnumSet.of(ShipType.CONVOY, ShipType.LIBERTY_BIG, ShipType.LIBERTY_MEDIUM,
				ShipType.LIBERTY_SMALL, ShipType.DESTORYER), seen);

		Ship milkCow = MissionFactory.createMilkCow();
		assertEquals(ShipType.MILKCOW, milkCow.getType());
		assertEquals(Damage.NONE, milkCow.getEscort());
	}

	@Test
	public void contactReportCountsSunkConvoyShipsAndNamesASingleShip() {
		// The flags true, false, true make three targets with two sunk, so the report ends in "2
		// ship sunk."; a MEDIUM escort is worded as 2 corvettes.
		String convoy = MissionFactory.buildContactReport("44", ship(ShipType.CONVOY, Damage.MEDIUM, true, false, true));
		assertTrue(convoy, convoy.contains("Contact with convoy.") && convoy.contains("Escort: 2 corvettes"));
		assertTrue(convoy, convoy.endsWith("\n\n2 ship sunk."));

		String afloat = MissionFactory.buildContactReport("44", ship(ShipType.LIBERTY_BIG, Damage.NONE, false));
		assertTrue(afloat, afloat.contains(" Grid: 44\n") && afloat.endsWith("Large merchant, 10000 (t).\n"));

		// Only a sunk merchant may show its cargo.
		String warship = MissionFactory.buildContactReport("44", ship(ShipType.WARSHIP, Damage.NONE, true));
		assertTrue(warship, warship.endsWith("Warship, 22000 (t).\n\nShip sunk."));
		// The cargo line is random, so 100 reports are drawn; the text between "(t).\n", which is
		// five characters long, and "\nShip sunk." must be empty or start with "Cargo: ".
		for (int i = 0; i < 100; i++) {
			String merchant = MissionFactory.buildContactReport("44", ship(ShipType.LIBERTY_SMALL, Damage.NONE, true));
			String cargo = merchant.substring(merchant.indexOf("(t).\n") + 5, merchant.indexOf("\nShip sunk."));
			assertTrue(cargo, cargo.isEmpty() || cargo.startsWith("Cargo: "));
		}
	}

	@Test
	public void attackReportWordsTheDamageAndSendsABadlyHitBoatHome() {
		// With the flag true, damage of 91 reads as heavy damage, 51 to 90 read as severe leaking,
		// and each adds the order to return; 50 with the flag false reads as minor damage.
		assertTrue(MissionFactory.buildAttackReport("41", 91, true).endsWith("Heavy damage \nReturn to Kiel"));
		assertTrue(MissionFactory.buildAttackReport("41", 90, true).endsWith("Severe leaking. \nReturn to Kiel"));
		assertTrue(MissionFactory.buildAttackReport("41", 51, true).endsWith("Severe leaking. \nReturn to Kiel"));
		assertTrue(MissionFactory.buildAttackReport("41", 50, false).endsWith("under attack,\nMinor damage."));
	}

	@Test
	public void levelEndReportsShowTheNumberAndAPositiveBonus() {
		String won = MissionFactory.buildVictoryReport(3, 30);
		assertTrue(won, won.startsWith(" U-48 Patrol number: 3\n") && won.endsWith("Bonus points: 30"));
		// A bonus of 0 leaves the bonus line out entirely.
		assertFalse(MissionFactory.buildVictoryReport(0, 0).contains("Bonus"));
		String lost = MissionFactory.buildFailureReport(5);
		assertTrue(lost, lost.startsWith(" U-48 Patrol number: 5\n") && lost.contains("Mission failed!"));
	}

	@Test
	public void escortDamageRisesWithTheEscort() {
		// The base is picked by the escort's ordinal, and each level's roll must cover base to
		// base plus 19, so the second Damage value gives 40 to 59.
		int[] base = {20, 40, 60, 80};
		for (Damage escort : Damage.values()) {
			// low starts at 99 and high at 0, so the first draw sets both.
			int low = 99, high = 0;
			for (int i = 0; i < 400; i++) {
				int hp = MissionFactory.randomEscortDamage(escort);
				low = Math.min(low, hp);
				high = Math.max(high, hp);
			}
			assertEquals(escort.toString(), base[escort.ordinal()], low);
			assertEquals(escort.toString(), base[escort.ordinal()] + 19, high);
		}
	}

	@Test
	public void nightAlternatesWithARolledWeather() {
		// STROM is followed by NIGHT, and NIGHT is followed by a roll among GOOD, BAD and STROM,
		// each of which must turn up in 500 draws.
		assertEquals(Weather.NIGHT, MissionFactory.nextWeather(Weather.STROM));
		Set<Weather> rolled = EnumSet.noneOf(Weather.class);
		for (int i = 0; i < 500; i++) {
			rolled.add(MissionFactory.nextWeather(Weather.NIGHT));
		}
		assertEquals(EnumSet.of(Weather.GOOD, Weather.BAD, Weather.STROM), rolled);
	}

	@Test
	public void gridCodesFollowColumnsOf180AndRowsOf120() {
		// The points sit at cell edges: y 119 is the last value below a row boundary of 120, and y
		// 480 is off the grid, which gives an empty code.
		assertEquals("42", MissionFactory.gridCodeAt(180, 119));
		assertEquals("49", MissionFactory.gridCodeAt(400, 250));
		assertEquals("", MissionFactory.gridCodeAt(0, 480));
	}
}
