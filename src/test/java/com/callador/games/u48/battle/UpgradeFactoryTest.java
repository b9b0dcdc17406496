/*
 * Tests UpgradeFactory's two pages of shop items, and that buying the whole first page through
 * SubmarineController completes the equipment. An item id is the page offset, 0 or 10, plus the
 * slot.
 */
package com.callador.games.u48.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Item;

import java.util.EnumSet;
import java.util.Set;

import org.andengine.c.g.b_2;
import org.junit.Test;

public class UpgradeFactoryTest {

	/** The grid asks for slots 0 to 8 (plus 10 with full equipment) and skips slots 6 and 8. */
	private static Set<Equipment> page(int offset) {
		Set<Equipment> page = EnumSet.noneOf(Equipment.class);
		// Slots 6 and 8 are left out because create returns null for them, as the next test
		// asserts.
		for (int slot : new int[] {0, 1, 2, 3, 4, 5, 7}) {
			Item item = UpgradeFactory.create(slot + offset);
			assertTrue("slot " + (slot + offset), item != null && item.getCost() > 0 && item.getName() != null);
			// EnumSet.add returns false for a repeat, which catches the same equipment offered
			// twice on one page.
			assertTrue("twice on a page: " + item.getEquipment(), page.add(item.getEquipment()));
		}
		return page;
	}

	@Test
	public void eachPageOffersSevenDistinctUpgradesWithTheMinesOnBoth() {
		Set<Equipment> first = page(0);
		Set<Equipment> second = page(10);
		assertTrue(first.contains(Equipment.SEAMINE) && second.contains(Equipment.SEAMINE));
		// After retainAll only equipment found on both pages remains, and the mines must be the
		// only such item; the next line asserts that ids 7 and 17 cost the same.
		first.retainAll(second);
		assertEquals(EnumSet.of(Equipment.SEAMINE), first);
		assertEquals(UpgradeFactory.create(7).getCost(), UpgradeFactory.create(17).getCost());
		for (int id : new int[] {-1, 6, 8, 9, 16, 18}) {
			assertNull("id " + id, UpgradeFactory.create(id));
		}
	}

	@Test
	public void buyingTheFirstPageCompletesTheEquipment() {
		SubmarineController game = new SubmarineController();
		game.createSubmarine();
		b_2 label = new b_2(0, 0, new org.andengine.opengl.a.a_2(null, 20, 0), "", new org.andengine.opengl.d.e());
		game.setBonusLabel(label);
		// A bonus of 10000 covers all six items, so each purchase returns 1 rather than -1.
		game.addBonus(10000);
		// Full equipment must come only with the sixth purchase and not before.
		for (int slot = 0; slot < 6; slot++) {
			assertFalse(game.hasFullEquipment());
			assertEquals(1, game.purchase(UpgradeFactory.create(slot)));
		}
		assertTrue(game.hasFullEquipment());
	}
}
