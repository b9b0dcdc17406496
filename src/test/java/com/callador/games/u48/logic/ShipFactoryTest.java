/*
 * Tests ShipFactory's random draws, the start and end points of the ships it creates, and how
 * placeShip sets a new course from a sprite. Each draw is repeated hundreds or thousands of times,
 * and the test judges the bounds or the set of values seen.
 */
package com.callador.games.u48.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.sprites.ShipSprite;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ShipFactoryTest {

	@Test
	public void randomDrawsStayInTheirBandsAndReachEveryOutcome() {
		Set<ShipType> types = EnumSet.noneOf(ShipType.class);
		Set<ShipType> liberty = EnumSet.noneOf(ShipType.class);
		Set<Damage> armor = EnumSet.noneOf(Damage.class);
		Set<Integer> convoys = new HashSet<Integer>();
		// With 2000 draws every outcome is almost sure to appear, and comparing sets also fails on
		// any outcome outside the expected set, such as a MILKCOW or a WARSHIP from
		// randomShipType.
		for (int i = 0; i < 2000; i++) {
			types.add(ShipFactory.randomShipType());
			liberty.add(ShipFactory.randomLibertyType());
			armor.add(ShipFactory.randomEscort());
			convoys.add(ShipFactory.randomConvoySize());
		}
		assertEquals(EnumSet.of(ShipType.CONVOY, ShipType.LIBERTY_BIG, ShipType.LIBERTY_MEDIUM,
				ShipType.LIBERTY_SMALL, ShipType.DESTORYER), types);
		assertEquals(EnumSet.of(ShipType.LIBERTY_BIG, ShipType.LIBERTY_MEDIUM, ShipType.LIBERTY_SMALL), liberty);
		assertEquals(EnumSet.allOf(Damage.class), armor);
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(2, 3)), convoys);
	}

	@Test
	public void shipsCrossTheMapFromLeftToRight() {
		for (int i = 0; i < 500; i++) {
			Ship random = ShipFactory.createRandomShip();
			// A random ship starts left of x 200 and has a target x above 580 and at most 720;
			// both of its y values lie from 0 to 480.
			assertTrue("start x " + random.getX(), random.getX() < 200);
			assertTrue("end x " + random.getTargetX(), random.getTargetX() > 580 && random.getTargetX() <= 720);
			assertTrue(random.getY() >= 0 && random.getY() <= 480);
			assertTrue(random.getTargetY() >= 0 && random.getTargetY() <= 480);

			// Every spawned ship starts at x 0 and aims for x 720, with a start y from 120 up to
			// but not including 360.
			Ship spawn = ShipFactory.createSpawnShip(120, 360, 300, 400);
			assertEquals(0, spawn.getX(), 0);
			assertEquals(720, spawn.getTargetX(), 0);
			assertTrue("start y " + spawn.getY(), spawn.getY() >= 120 && spawn.getY() < 360);

			Ship milkCow = ShipFactory.createPlayerShip();
			// The player's ship starts at a y from 360 to below 480 and heads for a y below 240.
			assertTrue(milkCow.getY() >= 360 && milkCow.getY() < 480 && milkCow.getTargetY() < 240);
		}
	}

	@Test
	public void placeShipSetsANewCourseFromWhereTheSpriteIs() {
		ShipSprite sprite = new ShipSprite(100, 200, new org.andengine.opengl.c.c.b(40, 20, null), new org.andengine.opengl.d.e());
		sprite.setShip(new Ship());
		// The start point comes from the sprite's position (100, 200), and the arguments set the
		// control point (300, 50) and the target (700, 400); the speed is set to 30 although no
		// argument gives it.
		ShipFactory.placeShip(sprite, 300, 50, 700, 400);
		Ship ship = sprite.getShip();
		assertEquals(100, ship.getX(), 0);
		assertEquals(200, ship.getY(), 0);
		assertEquals(300, ship.getControlX(), 0);
		assertEquals(50, ship.getControlY(), 0);
		assertEquals(700, ship.getTargetX(), 0);
		assertEquals(400, ship.getTargetY(), 0);
		assertEquals(30, ship.getSpeed(), 0);
	}
}
