/*
 * Robolectric tests that check GameStorage keeps a boat's state, a separate campaign and the sound
 * setting in the activity's private preferences. Each round trip builds a controller whose boat
 * has distinct values, saves it, usually reads it back through a fresh GameStorage so the result
 * does not rest on the saving instance, and compares it field by field. The tests also cover a
 * missing rank, a save lacking its score key, and empty storage.
 */
package com.callador.games.u48.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Rank;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStorageTest {
	private Activity activity;

	/**
	 * Robolectric gives each test a new application, so preferences start empty;
	 * theCampaignIsSavedApartFromTheGame relies on this when it expects null loads.
	 */
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A boat whose stored fields all differ from each other and from the defaults. */
	private static SubmarineController boat(int base, Rank rank, Equipment... equipment) {
		SubmarineController game = new SubmarineController();
		Submarine boat = game.createSubmarine();
		boat.setBonus(base + 1);
		boat.setDamage(base + 2);
		boat.setTorpedoes(base + 3);
		boat.setTonnage(base + 4);
		boat.setMines(base + 5);
		boat.setScore(base + 6);
		boat.setShotsFired(base + 7);
		boat.setHits(base + 8);
		boat.setAccuracy(base + 9);
		boat.setBlockadeBadges(base + 10);
		boat.setMinesweeperBadges(base + 11);
		boat.setArtilleryBadges(base + 12);
		boat.setLevel(base + 13);
		boat.setRank(rank);
		boat.getEquipment().addAll(Arrays.asList(equipment));
		return game;
	}

	/**
	 * The name is only checked for non-null because boat() never sets one. withLevel is false for
	 * loadGame, where the loaded level is expected to be 0, and true for loadCampaign, which keeps
	 * it.
	 */
	private static void assertSameBoat(Submarine expected, Submarine actual, boolean withLevel) {
		assertNotNull(actual.getName());
		assertEquals(expected.getBonus(), actual.getBonus());
		assertEquals(expected.getDamage(), actual.getDamage());
		assertEquals(expected.getTorpedoes(), actual.getTorpedoes());
		assertEquals(expected.getTonnage(), actual.getTonnage());
		assertEquals(expected.getMines(), actual.getMines());
		assertEquals(expected.getScore(), actual.getScore());
		assertEquals(expected.getShotsFired(), actual.getShotsFired());
		assertEquals(expected.getHits(), actual.getHits());
		assertEquals(expected.getAccuracy(), actual.getAccuracy());
		assertEquals(expected.getBlockadeBadges(), actual.getBlockadeBadges());
		assertEquals(expected.getMinesweeperBadges(), actual.getMinesweeperBadges());
		assertEquals(expected.getArtilleryBadges(), actual.getArtilleryBadges());
		assertEquals(withLevel ? expected.getLevel() : 0, actual.getLevel());
		assertEquals(expected.getRank(), actual.getRank());
		// Copying into EnumSets compares the equipment as sets, ignoring order and repeats.
		assertEquals(EnumSet.copyOf(expected.getEquipment()), EnumSet.copyOf(actual.getEquipment()));
	}

	@Test
	public void saveThenLoadGivesBackTheBoatWithAllItsEquipment() {
		SubmarineController game = boat(100, Rank.Commander, Equipment.values());
		new GameStorage(activity).saveGame(game);
		assertSameBoat(game.getSubmarine(), new GameStorage(activity).loadGame(), false);

		// The two torpedo upgrades are kept apart.
		for (Equipment one : new Equipment[] {Equipment.T5_TORPEDO2, Equipment.ELECTRIC_TORPEDO2}) {
			game = boat(200, Rank.Captain, one);
			new GameStorage(activity).saveGame(game);
			assertEquals(Arrays.asList(one), new GameStorage(activity).loadGame().getEquipment());
		}
	}

	@Test
	public void aBoatWithoutRankLoadsAsMidshipmanAndAnOldSaveScoresItsTonnage() {
		// Null rank and no equipment.
		SubmarineController game = boat(0, null);
		GameStorage storage = new GameStorage(activity);
		storage.saveGame(game);
		Submarine loaded = storage.loadGame();
		assertEquals(Rank.Midshipman, loaded.getRank());
		assertTrue(loaded.getEquipment().isEmpty());

		// Removing the score key makes this look like a save without one; loadGame then uses the
		// tonnage as the score. With base 0 that is 4, not the stored 6.
		activity.getPreferences(Context.MODE_PRIVATE).edit().remove("uboot.getRankPoints()").commit();
		assertEquals(game.getSubmarine().getTonnage(), storage.loadGame().getScore());
	}

	@Test
	public void theCampaignIsSavedApartFromTheGame() {
		GameStorage storage = new GameStorage(activity);
		// With nothing saved, both loads give null.
		assertNull(storage.loadGame());
		assertNull(storage.loadCampaign());

		SubmarineController campaign = boat(300, Rank.Lieutenant, Equipment.SNORKEL, Equipment.RADIO);
		storage.saveCampaign(campaign);
		// Saving the campaign must not create a game save.
		assertNull(storage.loadGame());
		assertSameBoat(campaign.getSubmarine(), new GameStorage(activity).loadCampaign(), true);

		SubmarineController game = boat(400, Rank.Captain, Equipment.DIESEL);
		storage.saveGame(game);
		// A later game save leaves the campaign, including its level, unchanged.
		assertSameBoat(campaign.getSubmarine(), new GameStorage(activity).loadCampaign(), true);
		assertSameBoat(game.getSubmarine(), new GameStorage(activity).loadGame(), false);
	}

	@Test
	public void soundIsOnUntilTurnedOff() {
		// With no stored value the setting reads as on.
		assertTrue(new GameStorage(activity).isSoundEnabled());
		new GameStorage(activity).setSoundEnabled(false);
		assertFalse(new GameStorage(activity).isSoundEnabled());
		new GameStorage(activity).setSoundEnabled(true);
		assertTrue(new GameStorage(activity).isSoundEnabled());
	}
}
