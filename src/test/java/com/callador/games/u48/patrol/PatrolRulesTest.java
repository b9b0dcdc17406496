/*
 * Plays each numbered patrol inside an activity built by Robolectric and checks when it is won or
 * lost. start gives a fresh submarine the level and bonus, starts the patrol through the scene
 * manager, saves the briefing text, hides the message and reads the Patrol from the scene's
 * private attackController field. Each test then sends ship events or onEvent(null) escapes, calls
 * a(0.02f), and reads the end message from the scene's texts along with the level, bonus and mine
 * gear. PATROLS holds the expected counts for levels 1 to 16, one row per level in order.
 */
package com.callador.games.u48.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.callador.games.u48.GameDriver;
import com.callador.games.u48.U48Activity;
import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.mission.MissionManager;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Ship;

import java.lang.reflect.Field;
import java.util.List;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The end rules of each patrol, run in the game's own patrol scene: the level starts as the game
 * starts it (briefing, then the player closes the message), events reach the patrol, and its
 * update decides the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PatrolRulesTest {
	/**
	 * Both strings are searched for among all texts shown, and which one appears decides whether
	 * the level was won or lost.
	 */
	private static final String WON = "Mission  accomplished!";
	private static final String LOST = "Mission failed!";

	/** level, ship events that win, escapes that lose (0: none), torpedoes and mines after the briefing. */
	private static final int[][] PATROLS = {
			{1, 7, 1, 24, 0}, {2, 5, 1, 24, 0}, {3, 8, 1, 24, 0}, {4, 12, 0, 24, 0},
			{5, 6, 1, 24, 0}, {6, 2, 1, 4, 0}, {7, 8, 1, 24, 0}, {8, 6, 1, 24, 0},
			{9, 6, 2, 24, 0}, {10, 14, 0, 24, 0}, {11, 3, 2, 24, 2}, {12, 4, 1, 24, 0},
			{13, 4, 1, 12, 0}, {14, 4, 1, 24, 3}, {15, 17, 0, 24, 0}, {16, 4, 1, 8, 0}};

	private U48Activity activity;
	private SubmarineController game;
	private SeaBattleScene scene;
	private String briefing;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(U48Activity.class).setup().get();
		// After each step the tests read the level, bonus, torpedoes and mines through this
		// controller.
		game = activity.gameState;
	}

	/** Starts the level with the given bonus and closes the briefing. */
	private Patrol start(int level, int bonus) throws Exception {
		game.createSubmarine();
		game.getSubmarine().setLevel(level);
		game.getSubmarine().setBonus(bonus);
		activity.sceneManager.startPatrolFrom(game.getSubmarine());
		scene = activity.sceneManager.getGameScene();
		// The briefing is read before hideMessage, while it is still among the texts shown.
		briefing = shown();
		scene.hideMessage();
		// The scene does not expose the patrol, so the test reads it from the private field by
		// reflection, and the field must hold a MissionManager.
		Field manager = SeaBattleScene.class.getDeclaredField("attackController");
		manager.setAccessible(true);
		return ((MissionManager) manager.get(scene)).getPatrol();
	}

	/** The ships the patrol lists, its merchants first. */
	private static List<Ship> ships(Patrol patrol) {
		// The first List-typed field declared on the patrol's class is taken as its ship list.
		for (Field field : patrol.getClass().getDeclaredFields()) {
			if (field.getType() == List.class) {
				return GameDriver.field(patrol, field.getName());
			}
		}
		throw new AssertionError("no ships in " + patrol);
	}

	/** The patrol's i-th listed ship, or a new one past the list's end. */
	private static Ship ship(Patrol patrol, int i) {
		List<Ship> ships = ships(patrol);
		// An index past the end gives a new Ship, so a level can still get its full count of
		// events when it lists fewer ships.
		return i < ships.size() ? ships.get(i) : new Ship();
	}

	private String shown() {
		return texts(scene.getScene());
	}

	private static String texts(c_2 entity) {
		StringBuilder out = new StringBuilder();
		// Only entities whose i() holds are walked, depth first, and the d() of each b_2 found
		// adds one line.
		if (entity.i()) {
			if (entity instanceof b_2) {
				out.append(((b_2) entity).d()).append('\n');
			}
			for (int i = 0; i < entity.q(); i++) {
				out.append(texts(entity.b(i)));
			}
		}
		return out.toString();
	}

	private void assertRunning(int level) {
		// Neither end message may be shown, and the level must not have changed.
		assertFalse("level " + level, shown().contains(WON) || shown().contains(LOST));
		assertEquals(level, game.getSubmarine().getLevel());
	}

	private void assertSeamineGearReturned(int[] patrol) {
		// The check applies only to patrols that hand out mines; there the gear and the mines must
		// be gone once the patrol ends.
		if (patrol[4] > 0) {
			assertFalse(game.hasEquipment(Equipment.SEAMINE));
			assertEquals(0, game.getSubmarine().getMines());
		}
	}

	@Test
	public void eachPatrolIsWonWhenItsShipsAreAccountedForAndNotBefore() throws Exception {
		for (int[] patrol : PATROLS) {
			int level = patrol[0];
			Patrol running = start(level, 50);
			assertTrue(briefing, briefing.contains("U-48 Patrol number: " + level + "\n"));
			assertEquals("level " + level, patrol[3], game.getSubmarine().getTorpedoes());
			assertEquals("level " + level, patrol[4], game.getSubmarine().getMines());
			assertEquals(patrol[4] > 0, game.hasEquipment(Equipment.SEAMINE));

			// Patrols without a loss count ships that got away as well as ships sunk.
			for (int i = 1; i < patrol[1]; i++) {
				// All events but the last are sent here; where the row allows no escapes, each
				// even i sends an escape instead. Level 4, with 12 events, gets five escapes at i
				// 2 to 10 and ships 0, 2, 4, 6, 8 and 10 at the odd i, so the twelfth event must
				// be what wins.
				if (patrol[2] == 0 && i % 2 == 0) {
					running.onEvent(null);
				} else {
					running.onShipEvent(ship(running, i - 1));
				}
			}
			running.a(0.02f);
			assertRunning(level);

			// The last event is ship patrol[1] - 1, and this event alone must bring the win.
			running.onShipEvent(ship(running, patrol[1] - 1));
			running.a(0.02f);
			assertTrue("level " + level, shown().contains(WON));
			assertTrue(shown().contains("Bonus points: " + running.getBonus()));
			assertEquals(level + 1, game.getSubmarine().getLevel());
			// The patrol's bonus is added to the 50 the level started with, and the level goes up
			// by one.
			assertEquals(50 + running.getBonus(), game.getSubmarine().getBonus());
			assertSeamineGearReturned(patrol);
		}
	}

	@Test
	public void escortsAndTheLoneShipDoNotStandInForTheLastMerchant() throws Exception {
		for (int level : new int[] {8, 9, 11}) {
			Patrol running = start(level, 0);
			// PATROLS[level - 1] is that level's row because the rows are in level order.
			Ship lastMerchant = ship(running, PATROLS[level - 1][1] - 1);
			for (Ship other : ships(running)) {
				if (other != lastMerchant) {
					running.onShipEvent(other);
				}
			}
			if (level == 9) {
				// Level 9 also keeps a separate ship in its private target field, and sinking it
				// must not count as the last merchant either.
				running.onShipEvent(GameDriver.<Ship>field(running, "target"));
			}
			running.a(0.02f);
			assertRunning(level);
		}
	}

	@Test
	public void anEscapeLosesThePatrolAndTakesBackItsBonus() throws Exception {
		for (int[] patrol : PATROLS) {
			int level = patrol[0];
			if (patrol[2] == 0) {
				continue;
			}
			Patrol running = start(level, 50);
			// The 25 added during the patrol must be taken back on a loss, which leaves the 50 set
			// at the start.
			game.addBonus(25);
			// One escape fewer than the limit must leave the patrol running; levels 9 and 11 need
			// two escapes.
			for (int i = 1; i < patrol[2]; i++) {
				running.onEvent(null);
			}
			running.a(0.02f);
			assertRunning(level);

			running.onEvent(null);
			running.a(0.02f);
			assertTrue("level " + level, shown().contains(LOST));
			assertEquals(level, game.getSubmarine().getLevel());
			assertEquals(50, game.getSubmarine().getBonus());
			assertSeamineGearReturned(patrol);
		}
	}

	@Test
	public void bigConvoysEndWhenTheTorpedoesRunOut() throws Exception {
		// These are the levels whose row has no escape limit.
		for (int level : new int[] {4, 10, 15}) {
			Patrol running = start(level, 0);
			running.a(0.02f);
			assertRunning(level);
			// Emptying the torpedoes is enough to win these levels, with no ship events sent.
			game.loadTorpedoes(0);
			running.a(0.02f);
			assertTrue("level " + level, shown().contains(WON));
			assertEquals(level + 1, game.getSubmarine().getLevel());
		}
	}

	@Test
	public void endingTheTurnGivesUpAPatrolButNotTheOpenSea() throws Exception {
		// Level 0 counts as won from the start, so abort keeps the 25 just added and shows no end
		// message.
		Patrol open = start(0, 50);
		game.addBonus(25);
		assertTrue(open.isWon());
		open.abort();
		assertEquals(75, game.getSubmarine().getBonus());
		assertRunning(0);

		// Giving up a real patrol counts as a loss: the bonus goes back to 50 and the level stays
		// at 2.
		Patrol patrol = start(2, 50);
		game.addBonus(25);
		assertFalse(patrol.isWon());
		patrol.abort();
		assertEquals(50, game.getSubmarine().getBonus());
		assertTrue(shown().contains(LOST));
		assertEquals(2, game.getSubmarine().getLevel());
	}

	@Test
	public void theFinalPatrolReturnsToTheMainMenu() throws Exception {
		// Level 17 is beyond the table; its briefing says it is the last patrol, and after one
		// a(0.02f) the scene from the activity's l() must be the main menu's.
		Patrol last = start(17, 0);
		assertTrue(briefing, briefing.contains("It was the last patrol in this year"));
		last.a(0.02f);
		assertSame(activity.sceneManager.getMainMenuScreen().getScene(), activity.l().getScene());
	}
}
