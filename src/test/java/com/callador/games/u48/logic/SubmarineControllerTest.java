/*
 * Tests SubmarineController's bookkeeping on a fresh submarine: purchases, mines, bonus, damage,
 * torpedoes, rank, hit counts and depth. The tests hand the controller its label objects and read
 * their d() text back, so each asserts both the stored number and the text shown. setUp runs
 * before every test, so each test starts with a new controller and submarine.
 */
package com.callador.games.u48.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Item;
import com.callador.games.u48.model.Rank;

import org.andengine.c.g.b_2;
import org.junit.Before;
import org.junit.Test;

public class SubmarineControllerTest {
	private SubmarineController game;
	/**
	 * setUp sets five of these; only the purchase test sets the secondary bonus label.
	 */
	private b_2 damage, torpedoes, tonnage, bonus, secondaryBonus, status;

	private static b_2 label() {
		return new b_2(0, 0, new org.andengine.opengl.a.a_2(null, 20, 0), "", new org.andengine.opengl.d.e());
	}

	@Before
	public void setUp() {
		game = new SubmarineController();
		game.createSubmarine();
		game.setDamageLabel(damage = label());
		game.setTorpedoLabel(torpedoes = label());
		game.setTonnageLabel(tonnage = label());
		game.setBonusLabel(bonus = label());
		game.setStatusLabel(status = label());
	}

	private static Item item(Equipment equipment, int price) {
		Item item = new Item();
		item.setEquipment(equipment);
		item.setCost(price);
		return item;
	}

	@Test
	public void purchaseChargesOnlyForNewAffordableEquipment() {
		game.setSecondaryBonusLabel(secondaryBonus = label());
		game.addBonus(100);
		// With a bonus of 100, an item costing 90 is bought: the call returns 1, 10 is left, and
		// both bonus labels show "+10".
		assertEquals(1, game.purchase(item(Equipment.DIESEL, 90)));
		assertTrue(game.hasEquipment(Equipment.DIESEL));
		assertEquals(10, game.getSubmarine().getBonus());
		assertEquals("+10", bonus.d().toString());
		assertEquals("+10", secondaryBonus.d().toString());

		// Owned already: nothing is charged. Too dear: nothing is bought.
		assertEquals(0, game.purchase(item(Equipment.DIESEL, 5)));
		// The return values are 1 for bought, 0 for already owned and -1 for too dear; neither 0
		// nor -1 changes the bonus.
		assertEquals(-1, game.purchase(item(Equipment.RADIO, 50)));
		assertEquals(10, game.getSubmarine().getBonus());
		assertFalse(game.hasEquipment(Equipment.RADIO));
	}

	@Test
	public void minesComeInThreesAndTheLastOneTakesTheGearAway() {
		game.addBonus(100);
		// One purchase loads three mines, and useMine returns how many are left after each use.
		assertEquals(1, game.purchase(item(Equipment.SEAMINE, 20)));
		assertEquals(3, game.getSubmarine().getMines());
		assertEquals(2, game.useMine());
		assertEquals(1, game.useMine());
		assertTrue(game.hasEquipment(Equipment.SEAMINE));
		// The third use leaves none and removes SEAMINE from the equipment.
		assertEquals(0, game.useMine());
		assertFalse(game.hasEquipment(Equipment.SEAMINE));
		// So the mines can be bought again.
		assertEquals(1, game.purchase(item(Equipment.SEAMINE, 20)));
		assertEquals(3, game.getSubmarine().getMines());
	}

	@Test
	public void bonusNeverDropsBelowZero() {
		game.addBonus(50);
		// 50 minus 80 would be -30; instead the bonus stops at 0, shown as "+0".
		game.addBonus(-80);
		assertEquals(0, game.getSubmarine().getBonus());
		assertEquals("+0", bonus.d().toString());
	}

	@Test
	public void damageStaysWithinZeroAndHundredAndTheLabelShowsWhatRemains() {
		// Damage is kept within 0 to 100, and the label shows 100 minus the damage: 30 shows 70%,
		// a further 90 stops at 100 and shows 0%, and a repair of -150 stops at 0.
		game.applyDamage(30);
		assertEquals(30, game.getSubmarine().getDamage());
		assertEquals("70%", damage.d().toString());
		game.applyDamage(90);
		assertEquals(100, game.getSubmarine().getDamage());
		assertEquals("0%", damage.d().toString());
		game.applyDamage(-150);
		assertEquals(0, game.getSubmarine().getDamage());
		assertEquals("100%", damage.d().toString());
		game.applyDamage(40);
		// repairFully clears the 40 damage just applied.
		game.repairFully();
		assertEquals(0, game.getSubmarine().getDamage());
		assertEquals("100%", damage.d().toString());
	}

	@Test
	public void torpedoCapIs24Or36WithTheTorpedoUpgrade() {
		// Without the upgrade the cap is 24: loading 25 gives 24, and reloadTorpedoes refills a
		// count of 10 up to 24.
		game.loadTorpedoes(25);
		assertEquals(24, game.getSubmarine().getTorpedoes());
		game.loadTorpedoes(10);
		game.reloadTorpedoes();
		assertEquals(24, game.getSubmarine().getTorpedoes());

		// The upgrade is added straight to the equipment set rather than bought, and the cap rises
		// to 36.
		game.getSubmarine().getEquipment().add(Equipment.TORPEDOS);
		game.loadTorpedoes(36);
		assertEquals(36, game.getSubmarine().getTorpedoes());
		game.loadTorpedoes(37);
		assertEquals(36, game.getSubmarine().getTorpedoes());
		game.loadTorpedoes(10);
		game.reloadTorpedoes();
		assertEquals(36, game.getSubmarine().getTorpedoes());
		assertEquals("36", torpedoes.d().toString());
	}

	@Test
	public void firingStopsAtZero() {
		game.loadTorpedoes(1);
		game.getSubmarine().setShells(1);
		// With one torpedo and one shell, both counts are 0 after two shots, and neither goes
		// below zero.
		game.fireTorpedo();
		assertEquals(0, game.getSubmarine().getTorpedoes());
		game.fireTorpedo();
		assertEquals(0, game.getSubmarine().getTorpedoes());
		assertEquals(0, game.getSubmarine().getShells());
		assertEquals("0", torpedoes.d().toString());
	}

	@Test
	public void rankChangesOnceWhenTheScoreCrossesAThreshold() {
		// The first tonnage gives the new boat its starting rank.
		game.addTonnage(90000);
		assertEquals(Rank.Midshipman, game.getSubmarine().getRank());
		// consumeRankChanged reports a change once and then clears it, so the second call returns
		// false.
		assertTrue(game.consumeRankChanged());
		assertFalse(game.consumeRankChanged());

		// 90000 is still Midshipman; one more ton, making 90001, crosses to PassedMidshipman.
		game.addTonnage(1);
		assertEquals(Rank.PassedMidshipman, game.getSubmarine().getRank());
		assertEquals(90001, game.getSubmarine().getTonnage());
		assertEquals("90001 GRT", tonnage.d().toString());
		assertTrue(game.consumeRankChanged());

		// More tonnage within the same rank raises no promotion.
		game.addTonnage(1000);
		assertFalse(game.consumeRankChanged());
		// The score equals the total tonnage, 91001, because nothing else has added points.
		assertEquals(91001, game.getSubmarine().getScore());
	}

	@Test
	public void statusShowsHitsShotsAndTruncatedAccuracy() {
		// Two hits and one miss give 2 of 3, which is 66.67 percent, cut to 66.
		game.recordHit();
		game.recordMiss();
		game.recordHit();
		assertEquals(66, game.getSubmarine().getAccuracy());
		assertEquals("2/3 66%", status.d().toString());
	}

	@Test
	public void divingDepthsAreInclusive() {
		// Depth 80 is the first submerged depth and 180 the first deep-water depth; at 79 the boat
		// is not submerged.
		game.getSubmarine().setDepth(79);
		assertFalse(game.isSubmerged());
		game.getSubmarine().setDepth(80);
		assertTrue(game.isSubmerged());
		assertFalse(game.isInDeepWater());
		game.getSubmarine().setDepth(180);
		assertTrue(game.isInDeepWater());
	}
}
