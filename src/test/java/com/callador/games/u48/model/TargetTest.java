package com.callador.games.u48.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TargetTest {

	@Test
	public void capacityGivesThreeHitPointsPerUnitAndResetsEarlierHits() {
		Target target = new Target();
		target.setDistance(2);
		assertEquals(6, target.getScaledDistance());
		target.setScaledDistance(target.getScaledDistance() - 4);
		target.setDistance(2);
		assertEquals(6, target.getScaledDistance());
	}
}
