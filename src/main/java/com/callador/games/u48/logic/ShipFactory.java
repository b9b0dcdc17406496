/*
 * Builds Ship objects and draws the game's random choices: ship type, escort damage and convoy
 * size, plus fixed lengths and capacities per type. All draws share one Random seeded from the
 * clock. The create methods return a new Ship with start, target and control points; moveTowards
 * and placeShip rewrite those points on the Ship inside a ShipSprite.
 */
package com.callador.games.u48.logic;

import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.sprites.ShipSprite;

import java.util.Date;
import java.util.Random;

public class ShipFactory {

    /**
     * Seeded from the clock, so runs started at different milliseconds get different sequences.
     */
    private static final Random random = new Random(new Date().getTime());

    public static int randomInt(int upper) {
        return random.nextInt(upper);
    }

    /**
     * Starts the ship from entity.m() and entity.n(), aims 40 past m() at height starty, and puts
     * the control point at m() with half of n().
     */
    public static void moveTowards(ShipSprite entity, int startx, int starty) {
        Ship ship = entity.getShip();

        ship.setX(entity.m());
        ship.setY(entity.n());
        ship.setTargetX(entity.m() + 40);
        ship.setTargetY(starty);
        ship.setControlX(entity.m());
        ship.setControlY(entity.n()/2);
        ship.setSpeed(30);
    }

    /**
     * Same start as moveTowards, but the target is (x, y) and the control point is (startx,
     * starty).
     */
    public static void placeShip(ShipSprite entity, int startx, int starty, int x, int y) {
        Ship ship = entity.getShip();

        ship.setX(entity.m());
        ship.setY(entity.n());
        ship.setTargetX(x);
        ship.setTargetY(y);
        ship.setControlX(startx);
        ship.setControlY(starty);
        ship.setSpeed(30);
    }

    /**
     * Starts at x 720 with y 360 to 479, targets x 720 with y 0 to 239, and curves through x 0 to
     * 359 at y 240.
     */
    public static Ship createPlayerShip() {
        Ship ship = new Ship();
        ship.setX(720);
        ship.setY(random.nextInt(120) + 360);
        ship.setTargetX(720);
        ship.setTargetY(random.nextInt(240));
        ship.setControlX(random.nextInt(360));
        ship.setControlY(240f);
        return ship;
    }

    public static Ship createSpawnShip(int borderx1, int borderx2, int bordery1, int bordery2) {
        Ship ship = new Ship();
        ship.setX(0);
        // Both the starting and target y are drawn from borderx1 up to borderx2 minus 1, so
        // borderx2 must be larger than borderx1 or nextInt throws.
        ship.setY(random.nextInt(borderx2 - borderx1) + borderx1);
        ship.setTargetX(720);
        ship.setTargetY(random.nextInt(borderx2 - borderx1) + borderx1);
        ship.setControlX(random.nextInt(360));
        ship.setControlY(240f);
        return ship;
    }

    /**
     * startX below 200 starts at x 0..199 and y 0. Above 680 it is mirrored, so startX 700 starts
     * at (20, 480). Otherwise it starts at x 0 and a random y.
     */
    public static Ship createRandomShip() {
        int endY = 0;
        int startX = random.nextInt(880);
        int startY;
        if (startX < 200) {
            startY = 0;
        } else if (startX > 680) {
            startX = 720 - startX;
            startY = 480;
        } else {
            startY = random.nextInt(480);
            startX = 0;
        }

        // endX below 100 ends at x 720-endX (50 gives 670) and y 0. Above 580 it ends at y 480.
        // Otherwise it ends at x 720 and a random y.
        int endX = random.nextInt(680);
        if (endX < 100) {
            endX = 720 - endX;
        } else if (endX > 580) {
            endY = 480;
        } else {
            endX = 720;
            endY = random.nextInt(480);
        }

        Ship ship = new Ship();
        ship.setX(startX);
        ship.setY(startY);
        ship.setTargetX(endX);
        ship.setTargetY(endY);
        ship.setControlX(random.nextInt(360));
        ship.setControlY(random.nextInt(480));
        return ship;
    }

    public static ShipType randomShipType() {
        int rd = random.nextInt(100);

        ShipType next;
        // rd runs 0 to 99. The values 10, 20, 40, 70 and 99 match no range and fall to the last
        // branch, so LIBERTY_MEDIUM comes up 24 times in 100 and DESTORYER 28.
        if (rd < 10) {
            next = ShipType.CONVOY;
        } else if (rd > 10 && rd < 20) {
            next = ShipType.LIBERTY_BIG;
        } else if (rd > 20 && rd < 40) {
            next = ShipType.LIBERTY_MEDIUM;
        } else if (rd > 40 && rd < 70) {
            next = ShipType.LIBERTY_SMALL;
        }else if (rd > 70 && rd < 99) {
            next = ShipType.DESTORYER;
        } else {
            next = ShipType.LIBERTY_MEDIUM;
        }
        return next;
    }

    public static ShipType warshipType() {
        return ShipType.WARSHIP;
    }

    public static ShipType destroyerType() {
        return ShipType.DESTORYER;
    }

    public static ShipType randomLibertyType() {
        int rd = random.nextInt(100);
        ShipType next;
        // Out of 100 draws: LIBERTY_BIG 10, LIBERTY_MEDIUM 22 (19 from its range plus 10, 30 and
        // 99), LIBERTY_SMALL 68.
        if (rd < 10) {
            next = ShipType.LIBERTY_BIG;
        } else if (rd > 10 && rd < 30) {
            next = ShipType.LIBERTY_MEDIUM;
        } else if (rd > 30 && rd < 99) {
            next = ShipType.LIBERTY_SMALL;
        } else {
            next = ShipType.LIBERTY_MEDIUM;
        }
        return next;
    }

    /**
     * Types without a case, such as MILKCOW, keep the starting capacity of 1.
     */
    public static int getShipCapacity(ShipType type) {
        int capacity = 1;
        switch (type) {
            case LIBERTY_SMALL:
                capacity = 1;
                break;
            case LIBERTY_MEDIUM:
                capacity = 2;
                break;
            case LIBERTY_BIG:
                capacity = 3;
                break;
            case CONVOY:
                capacity = 2;
                break;
            case DESTORYER:
                capacity = 2;
                break;
            case WARSHIP:
                capacity = 6;
                break;
            default:
                break;
        }
        return capacity;
    }

    public static Damage randomEscort() {
        int rd = random.nextInt(100);
        Damage next;
        // Out of 100 draws: HEAVY 20, MEDIUM 44, SMALL 14, and NONE 22, since 20 and 65 also fall
        // to the last branch.
        if (rd < 20) {
            next = Damage.HEAVY;
        } else if (rd > 20 && rd < 65) {
            next = Damage.MEDIUM;
        } else if (rd > 65 && rd < 80) {
            next = Damage.SMALL;
        } else {
            next = Damage.NONE;
        }
        return next;
    }

    public static int getShipLength(ShipType type) {
        // The starting 40 is always overwritten, because the default case sets 42 for any type
        // without its own length.
        int length = 40;
        switch (type) {
            case LIBERTY_SMALL:
                length = 38;
                break;
            case LIBERTY_MEDIUM:
                length = 42;
                break;
            case LIBERTY_BIG:
                length = 45;
                break;
            case CONVOY:
                length = 45;
                break;
            case DESTORYER:
                length = 38;
                break;
            case WARSHIP:
                length = 50;
                break;
            case MILKCOW:
                length = 50;
                break;
            default:
                length = 42;
                break;
        }
        return length;
    }

    public static int randomConvoySize() {
        // nextInt(4) gives 0 to 3, and 0 or 1 is raised to 2, so the size is 2 three times in four
        // and 3 once in four.
        int number = random.nextInt(4);
        if (number < 2) {
            number = 2;
        }
        return number;
    }
}
