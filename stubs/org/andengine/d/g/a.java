// Stand-in for the game engine's math helper: a(min, max) is a random float from min to max.
package org.andengine.d.g;

import java.util.Random;

public class a {
	private static final Random RANDOM = new Random();

	public static float a(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
