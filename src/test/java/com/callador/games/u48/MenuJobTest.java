/*
 * Checks the main menu and what comes after it: the menu's rows in drawing order, the sound switch
 * and whether its value survives a new start, the help pages followed by the credits and their
 * links, and the back key on the map, in the periscope view and in the menu. Every test starts its
 * own GameDriver, which is a new activity. A second driver is what stands in for the next start of
 * the game, reading what the first one stored.
 */
package com.callador.games.u48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.callador.games.u48.model.Range;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The main menu's jobs: its rows, the sound setting, help then credits, and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MenuJobTest {

	@Test
	public void mainMenuShowsItsRowsAndExitEndsTheGame() {
		GameDriver game = new GameDriver();
		// The labels are collected in drawing order, so the assertion below checks the rows' order
		// as well as their text.
		List<String> labels = new ArrayList<String>();
		for (GameDriver.Text text : game.texts()) {
			labels.add(text.label);
		}
		assertEquals(List.of("U-48", "-----------------", "New patrol", "Continue patrol", "Settings",
				"Help/credits", "Exit"), labels);

		game.tap("Exit");
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void soundSettingIsStoredAndReadBackOnNextStart() {
		GameDriver game = new GameDriver();
		game.tap("Settings");
		// The button shows the current setting, so tapping "Sound on" turns sound off and the
		// label changes to "Sound off".
		game.tap("Sound on");
		assertTrue(game.shows("Sound off"));
		assertFalse(game.activity.storage.isSoundEnabled());
		game.tap("Exit");
		assertTrue(game.shows("New patrol"));

		// A fresh activity has to read the stored setting; it shows "Sound off", and tapping that
		// turns sound back on in storage.
		GameDriver next = new GameDriver();
		next.tap("Settings");
		assertTrue(next.shows("Sound off"));
		assertFalse(next.shows("Sound on"));
		next.tap("Sound off");
		assertTrue(next.activity.storage.isSoundEnabled());
	}

	@Test
	public void helpPagesThenCreditsThenBackToMenu() {
		GameDriver game = new GameDriver();
		game.tap("Help/credits");
		assertTrue(game.shows("U-48 / Credits"));
		// Two help pages are visible at first, and each tap away hides one: 2, then 1, then 0,
		// after which the credits text shows.
		assertEquals(2, helpPagesShown(game));

		// touches away from the link and RATE! rows turn the pages
		game.tap(360, 440);
		assertEquals(1, helpPagesShown(game));
		game.tap(360, 440);
		assertEquals(0, helpPagesShown(game));
		assertTrue(game.shows("Copyright Example Studio"));

		// one tap on the link row, then one on RATE!, each opens its page once
		ShadowActivity shadow = shadowOf(game.activity);
		game.tap("http://devblog.example/");
		// getNextStartedActivity takes the intent off the list, so the null that follows shows the
		// tap started exactly one activity.
		assertEquals("http://devblog.example/", shadow.getNextStartedActivity().getDataString());
		assertNull(shadow.getNextStartedActivity());
		game.tap("RATE!");
		assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
		assertNull(shadow.getNextStartedActivity());

		// A tap away from the credits' rows returns to the main menu.
		game.tap(360, 440);
		assertTrue(game.shows("New patrol"));
	}

	@Test
	public void backKeyPausesMapAndPeriscopeAndLeavesFromTheMenu() {
		GameDriver game = AttackJobTest.startPatrol();
		// On the map, back opens a pause menu, and "Continue game" closes it and leaves the boat
		// on the map.
		game.back();
		assertTrue(game.shows("Continue game"));
		assertTrue(game.shows("Save&Exit"));
		game.tap("Continue game");
		assertFalse(game.shows("Continue game"));
		assertTrue(AttackJobTest.onMap(game));

		AttackJobTest.freighterOntoBoat(game, 3);
		assertTrue(game.passUntil(() -> AttackJobTest.panelShown(game), 15));
		game.tapTagged(Range.SHORT);
		// In the periscope view, back and then Exit lead straight to the main menu.
		game.back();
		game.tap("Exit");
		assertTrue(game.shows("New patrol"));

		// the next periscope view keeps no hidden pause button: touch where Save&Exit stood
		game.tap("New patrol");
		game.tap("Patrol");
		AttackJobTest.freighterOntoBoat(game, 3);
		assertTrue(game.passUntil(() -> AttackJobTest.panelShown(game), 15));
		game.tapTagged(Range.SHORT);
		// The test expects this touch to reach nothing: the battle scene stays shown and no save
		// is written.
		game.tap(360, 223);
		assertTrue(game.scene() == game.activity.sceneManager.getBattleScene().getScene());
		assertNull(game.activity.storage.loadGame());

		// On the main menu of a fresh start, back finishes the activity.
		GameDriver next = new GameDriver();
		next.back();
		assertTrue(next.activity.isFinishing());
	}

	/** The help pages are the credits scene's visible images. */
	private static int helpPagesShown(GameDriver game) {
		// Only the scene's direct children are counted, and only those that are visible image
		// sprites.
		int shown = 0;
		for (int index = 0; index < game.scene().q(); index++) {
			c_2 child = game.scene().b(index);
			if (child instanceof org.andengine.c.f.d && child.i()) {
				shown++;
			}
		}
		return shown;
	}
}
