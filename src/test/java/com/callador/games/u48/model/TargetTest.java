/*
 * Tests that setCapacity sets hit points to three per unit, so 2 gives 6, and restores them after
 * 4 were lost.
 */
package com.callador.games.u48.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TargetTest {

	@Test
	public void capacityGivesThreeHitPointsPerUnitAndResetsEarlierHits() {
		Target target = new Target();
		target.setCapacity(2);
		assertEquals(6, target.getHitPoints());
		target.setHitPoints(target.getHitPoints() - 4);
		target.setCapacity(2);
		assertEquals(6, target.getHitPoints());
	}
}
