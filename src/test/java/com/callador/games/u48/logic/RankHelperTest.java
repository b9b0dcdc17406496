package com.callador.games.u48.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.model.Rank;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RankHelperTest {

	@Test
	public void eachRankNeedsMoreThanItsThreshold() {
		int[] thresholds = {90000, 225000, 405000, 585000, 765000, 900000, 1125000};
		Rank[] ranks = Rank.values();
		assertEquals(Rank.Midshipman, RankHelper.getRankForScore(-5));
		for (int i = 0; i < thresholds.length; i++) {
			assertEquals(ranks[i], RankHelper.getRankForScore(thresholds[i]));
			assertEquals(ranks[i + 1], RankHelper.getRankForScore(thresholds[i] + 1));
		}
		assertEquals(Rank.Captain, RankHelper.getRankForScore(Integer.MAX_VALUE));
	}

	@Test
	public void higherRanksHaveHigherLevels() {
		// The open sea sends one destroyer per level, so the level must rise with the rank.
		int previous = -1;
		for (Rank rank : Rank.values()) {
			int level = RankHelper.getRankLevel(rank);
			assertTrue(rank + " " + level, level > previous);
			previous = level;
		}
	}

	@Test
	public void everyRankAndBadgeHasItsOwnName() {
		Set<String> names = new HashSet<String>();
		for (Rank rank : Rank.values()) {
			assertTrue(rank.toString(), names.add(RankHelper.getRankName(rank)));
		}
		for (BadgeType badge : BadgeType.values()) {
			assertTrue(badge.toString(), names.add(RankHelper.getBadgeName(badge)));
		}
		// A boat that has not sunk anything yet has no rank to show.
		assertEquals("", RankHelper.getRankName(null));
	}
}
