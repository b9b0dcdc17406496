package com.callador.games.u48;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game and plays the steps read from standard input, one a line, until the input ends:
 * "tap X Y", "tap Label", "drag X0 Y0 X1 Y1 SECONDS", "wait SECONDS", "back". After the start and
 * after each step it prints what the current scene shows: each visible text, each visible image
 * button by its tag in brackets, then every other visible image by its asset file, at the middle
 * of its box, which is where a tap hits it (camera coordinates, 720 x 480). The script ./play at
 * the project's root runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Play {

	@Test
	public void play() throws IOException {
		GameDriver game = new GameDriver();
		show("start", game);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String step = input.readLine(); step != null; step = input.readLine()) {
			String[] words = step.trim().split("\\s+");
			try {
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
			} catch (IllegalArgumentException | IndexOutOfBoundsException | AssertionError e) {
				// A mistyped step is told and passed over; the game goes on.
				System.out.println("== " + step.trim() + "\n   ! " + e.getMessage());
				continue;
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
		for (GameDriver.Text image : game.images()) {
			out.append("   ").append(image).append('\n');
		}
		System.out.print(out);
		System.out.flush();
	}
}
