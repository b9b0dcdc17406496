package com.callador.games.u48;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game and plays the steps given in the system property "play", separated by ';':
 * "tap X Y", "tap Label", "drag X0 Y0 X1 Y1 SECONDS", "wait SECONDS", "back". After the start and
 * after each step it prints what the current scene shows: each visible text, then each visible
 * image button by its tag in brackets, at the middle of its box, which is where a tap hits it
 * (camera coordinates, 720 x 480).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Play {

	@Test
	public void play() {
		GameDriver game = new GameDriver();
		show("start", game);
		for (String step : System.getProperty("play", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			switch (words[0]) {
				case "":
					continue;
				case "tap":
					if (words.length == 3 && words[1].matches("[-0-9.]+")) {
						game.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					} else {
						game.tap(step.trim().substring(4).trim());
					}
					break;
				case "drag":
					game.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
							Float.parseFloat(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5]));
					break;
				case "wait":
					game.pass(Float.parseFloat(words[1]));
					break;
				case "back":
					game.back();
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
			}
			show(step.trim(), game);
		}
	}

	private static void show(String step, GameDriver game) {
		StringBuilder out = new StringBuilder("== " + step + "\n");
		if (game.activity.isFinishing()) {
			out.append("   (the activity has finished)\n");
		}
		for (GameDriver.Text text : game.texts()) {
			out.append("   ").append(text).append('\n');
		}
		for (GameDriver.Text button : game.buttons()) {
			out.append("   ").append(button).append('\n');
		}
		System.out.print(out);
	}
}
