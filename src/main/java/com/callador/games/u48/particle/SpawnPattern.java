/*
 * Draws three random offsets at construction, sized by Range, and hands them in turn to the
 * superclass a in place of the x and y each call receives.
 */
package com.callador.games.u48.particle;

import com.callador.games.u48.model.Range;

import java.util.Random;

import org.andengine.c.b.a_2;
import org.andengine.c.b.b.f;
import org.andengine.c.f.d;

public class SpawnPattern extends f<d> {

    private int patternSize = 3;
    private int step;
    private int[][] offsets;

    public SpawnPattern(final Random random, final Range range) {
        super(0, 0);

        // These defaults also serve any range other than LONG or SHORT, null included, since
        // equals on the constant then returns false.
        int xSpread = 50;
        int ySpread = 150;
        if (Range.LONG.equals(range)) {
            ySpread = 90;
            xSpread = 20;
        } else if (Range.SHORT.equals(range)) {
            ySpread = 150;
            xSpread = 100;
        }

        offsets = new int[patternSize][2];
        for (int i = 0; i < patternSize; i++) {
            // entries alternate between right and left
            offsets[i][0] = (i % 2 == 0 ? 1 : -1) * (random.nextInt(xSpread) + 25);
            offsets[i][1] = random.nextInt(xSpread) * -1 - ySpread;
        }
    }

    @Override
    public void a(a_2 entity, float x, float y) {
        // step cycles the index 0, 1, 2, 0, so every third entity reuses the same offset.
        int i = step % patternSize;
        super.a(entity, offsets[i][0], offsets[i][1]);
        ++step;
    }
}
