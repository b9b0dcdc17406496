package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.mission.MissionManager;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.MineType;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.patrol.OpenSeaPatrol;
import com.callador.games.u48.patrol.ShipHuntPatrol;
import com.callador.games.u48.sprites.BasicSprite;

import java.util.List;

import org.andengine.c.f.d;
import org.andengine.c.g.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The patrol map's jobs: starting, continuing and saving a patrol, moving, diving, meeting ships, mines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MapJobTest {

	@Test
	public void newPatrolInPatrolModeStartsTheOpenSeaOnTheMap() {
		GameDriver game = AttackJobTest.startPatrol();
		SeaBattleScene sea = sea(game);
		assertTrue(AttackJobTest.onMap(game));
		assertEquals(0, game.activity.gameState.getSubmarine().getLevel());
		assertTrue(patrolOf(sea) instanceof OpenSeaPatrol);
		assertTrue(game.shows(" Kiel \nbunkier"));
		assertTrue(game.shows("24"));
		assertNull(game.textWith("Patrol number"));

		game.pass(1);
		assertFalse(GameDriver.<List<?>>field(sea, "ships").isEmpty());
	}

	@Test
	public void newPatrolInNorthAtlanticModeBriefsPatrolOne() {
		GameDriver game = new GameDriver();
		game.tap("New patrol");
		game.tap("N. Atlantic 1940-41");
		SeaBattleScene sea = sea(game);
		assertEquals(1, game.activity.gameState.getSubmarine().getLevel());
		assertTrue(patrolOf(sea) instanceof ShipHuntPatrol);
		String briefing = game.textWith("U-48 Patrol number: 1");
		assertNotNull(briefing);
		assertTrue(briefing.endsWith("Sink 7 ships."));

		game.tap(360, 240);
		assertNull(game.textWith("Patrol number"));
		assertFalse(sea.isShown());
	}

	@Test
	public void continuePatrolStartsFromTheSavedBoat() {
		GameDriver game = new GameDriver();
		// Setup: a patrol saved earlier by a boat that had sunk 5000 GRT.
		game.activity.gameState.getSubmarine().setTonnage(5000);
		game.activity.storage.saveGame(game.activity.gameState);

		game.tap("Continue patrol");
		String row = game.textWith(" 5000GRT");
		assertNotNull(row);
		game.tap(row);

		assertTrue(AttackJobTest.onMap(game));
		assertTrue(game.shows("5000 GRT"));
		assertEquals(0, game.activity.gameState.getSubmarine().getLevel());
	}

	@Test
	public void saveAndExitWritesASaveThatContinueLists() {
		GameDriver game = AttackJobTest.startPatrol();
		game.back();
		game.tap("Save&Exit");
		assertTrue(game.shows("New patrol"));
		Submarine saved = game.activity.storage.loadGame();
		assertNotNull(saved);

		game.tap("Continue patrol");
		assertTrue(game.shows(saved.getName() + " 0GRT"));
		assertTrue(game.shows("Exit"));
	}

	@Test
	public void boatMovesWhereTouchedAndDivesToTheDepthSet() {
		GameDriver game = AttackJobTest.startPatrol();
		d boat = GameDriver.field(sea(game), "submarine");
		Submarine sub = game.activity.gameState.getSubmarine();
		assertEquals(570, boat.m(), 0.01);
		assertEquals(240, boat.n(), 0.01);

		// surfaced the boat makes 10 a second
		game.tap(570, 340);
		game.pass(10.5f);
		assertEquals(570, boat.m(), 0.01);
		assertEquals(340, boat.n(), 0.01);
		// stopped, its wake keeps pointing the way it went (south)
		assertEquals(90, GameDriver.<Float>field(wake(game), "rotation"), 0.1);

		// the strip right of the map sets the depth
		game.tap(680, 150);
		game.pass(4);
		assertTrue(sub.getDepth() >= 80 && sub.getDepth() < 180);
		assertTrue(game.activity.gameState.isSubmerged());

		// dived it makes half that
		game.tap(570, 240);
		game.pass(5);
		assertEquals(315, boat.n(), 2);
	}

	@Test
	public void shipReachingTheBoatOpensTheTargetingPanel() {
		GameDriver game = AttackJobTest.startPatrol();
		SeaBattleScene sea = sea(game);
		AttackJobTest.freighterOntoBoat(game, 3);
		assertFalse(AttackJobTest.panelShown(game));

		assertTrue(game.passUntil(() -> AttackJobTest.panelShown(game), 15));
		d panel = GameDriver.field(sea, "gunPanel");
		assertEquals(90, panel.m(), 0.01);
		assertEquals(60, panel.n(), 0.01);
		// an undamaged freighter in good weather: deck gun, medium and short range, and stop
		for (String name : new String[] {"deckGun", "mediumGun", "shortGun", "stopButton"}) {
			assertTrue(name, GameDriver.<d>field(sea, name).i());
		}
		assertFalse(GameDriver.<d>field(sea, "longGun").i());

		game.tapTagged(Range.ZERO);
		assertFalse(AttackJobTest.panelShown(game));
		assertTrue(AttackJobTest.onMap(game));
	}

	@Test
	public void mineLaidInAShipsPathSinksIt() {
		GameDriver game = AttackJobTest.startPatrol();
		SeaBattleScene sea = sea(game);
		Submarine sub = game.activity.gameState.getSubmarine();
		// Setup: the boat carries three mines, as SeaminePatrol arms it.
		sub.getEquipment().add(Equipment.SEAMINE);
		sub.setMines(3);
		sea.updateMines();
		// A restart (startLevel, a seamine briefing) shows the count again: one counter, not a stack.
		sea.updateMines();
		d mineIcon = GameDriver.field(sea, "mineIcon");
		assertEquals(1, mineIcon.q());
		assertEquals("3", ((b_2) mineIcon.b(0)).d().toString());

		game.tapTagged(MineType.MAGNETIC_MINE);
		assertEquals(2, sub.getMines());
		game.tap(610, 240);
		game.pass(4.5f);

		// Setup: a freighter sailing north past the mine, clear of the boat.
		Ship ship = AttackJobTest.sail(game, ShipType.LIBERTY_SMALL, 3, 515, 330, 515, 40);
		assertTrue(game.passUntil(() -> game.activity.gameState.getMinesweeperCount() == 1, 20));
		game.pass(0.1f);

		assertNull(sea.findShipSprite(ship));
		assertTrue(game.shows("+2"));
		boolean wreck = false;
		for (int index = 0; index < game.scene().q(); index++) {
			wreck |= game.scene().b(index) instanceof BasicSprite;
		}
		assertTrue(wreck);

		// Setup: a mine laid under the boat, and a freighter from the east that is let go once it
		// reaches the boat: still near the boat, it sails onto the mine and sinks.
		game.tapTagged(MineType.MAGNETIC_MINE);
		d boat = GameDriver.field(sea, "submarine");
		AttackJobTest.sail(game, ShipType.LIBERTY_SMALL, 3, boat.m() + 80, boat.n(), boat.m() - 200, boat.n());
		assertTrue(game.passUntil(() -> AttackJobTest.panelShown(game), 15));
		game.tapTagged(Range.ZERO);
		assertTrue(game.passUntil(() -> game.activity.gameState.getMinesweeperCount() == 2, 20));
	}

	/** The boat's wake: the first arrow on the map, drawn below the ships' own. */
	static d wake(GameDriver game) {
		for (int index = 0; index < game.scene().q(); index++) {
			if (game.scene().b(index) instanceof d
					&& ((d) game.scene().b(index)).getTextureRegion().getFile().equals("gfx/shipArrow.png")) {
				return (d) game.scene().b(index);
			}
		}
		throw new AssertionError("no wake");
	}

	static SeaBattleScene sea(GameDriver game) {
		return game.activity.sceneManager.getGameScene();
	}

	static Object patrolOf(SeaBattleScene sea) {
		return GameDriver.<MissionManager>field(sea, "attackController").getPatrol();
	}
}
