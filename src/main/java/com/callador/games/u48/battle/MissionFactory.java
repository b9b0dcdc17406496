/*
 * Static helpers that build mission data and the text shown around it. createShip and
 * createMilkCow fill Ship objects through ShipFactory, with one Target per ship or one per convoy
 * member; per-type tables give tonnage, points and names, which buildContactReport combines with
 * the ship's sunk targets. The report builders stamp the current time through the shared
 * dateFormat, take a grid code such as one from gridCodeAt, and randomCargo, randomEscortDamage
 * and nextWeather draw from the shared random. There is no instance state: every field and method
 * is static.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.logic.ShipFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MissionFactory {

    /**
     * Day.month, then hours and minutes run together; every status header uses this one instance,
     * so changing the pattern changes all of them.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "dd.MM HHmm");
    /**
     * Seeded with the current millisecond time, so draws differ between runs; all random helpers
     * here share this instance.
     */
    public static Random random = new Random(new Date().getTime());

    /**
     * Sixteen codes read as a grid of four columns, row by row; gridCodeAt indexes them.
     */
    private static final String[] gridCodes = {"41", "42", "43", "51",
            "44", "45", "46", "54",
            "47", "48", "49", "57",
            "71", "72", "73", "81"};

    /**
     * The milk cow's type has no case in the switch tables below, so it gets 0 tonnage, 0 points
     * and the name Small boat.
     */
    public static Ship createMilkCow() {
        Ship ship;

        ship = ShipFactory.createPlayerShip();
        ship.setType(ShipType.MILKCOW);
        ship.setEscort(Damage.NONE);
        ship.setSize(ShipFactory.getShipLength(ship.getType()));

        return ship;
    }

    public static Ship createShip(int kind) {
        Ship result;
        Target target;
        int shipCount;

        result = ShipFactory.createRandomShip();

        // Kind 1 and any kind not listed fall through to a random type.
        if (kind == 0) {
            result.setType(ShipFactory.randomLibertyType());
        } else if (kind == 2) {
            result.setType(ShipFactory.destroyerType());
        } else if (kind == 3) {
            result.setType(ShipFactory.warshipType());
        } else {
            result.setType(ShipFactory.randomShipType());
        }

        result.setEscort(ShipFactory.randomEscort());
        result.setSize(ShipFactory.getShipLength(result.getType()));

        // A convoy gets randomConvoySize() targets, any other type exactly one, each unspotted and
        // unsunk with the capacity of the ship's type.
        if (ShipType.CONVOY.equals(result.getType())) {
            shipCount = ShipFactory.randomConvoySize();

            for (int i = 0; i < shipCount; i++) {
                target = new Target();
                target.setSpotted(false);
                target.setSunk(false);
                target.setCapacity(ShipFactory.getShipCapacity(result.getType()));
                result.getTargets().add(target);
            }

        } else {
            target = new Target();
            target.setSpotted(false);
            target.setSunk(false);
            target.setCapacity(ShipFactory.getShipCapacity(result.getType()));
            result.getTargets().add(target);
        }

        return result;
    }

    /**
     * Gates the cargo line in the single-ship branch of buildContactReport; DESTORYER, WARSHIP and
     * MILKCOW get none.
     */
    public static boolean isCargoShip(ShipType type) {
        return ShipType.LIBERTY_BIG.equals(type)
                || ShipType.CONVOY.equals(type)
                || ShipType.LIBERTY_MEDIUM.equals(type)
                || ShipType.LIBERTY_SMALL.equals(type);
    }

    public static int getShipTonnage(ShipType type) {
        int result;

        // Switching on a null type throws NullPointerException; any type without a case gives 0.
        switch (type) {
            case LIBERTY_BIG:
                result = 10000;
                break;
            case LIBERTY_MEDIUM:
                result = 4500;
                break;
            case LIBERTY_SMALL:
                result = 2200;
                break;
            case CONVOY:
                result = 15000;
                break;
            case DESTORYER:
                result = 4500;
                break;
            case WARSHIP:
                result = 22000;
                break;
            default:
                result = 0;
        }

        return result;
    }

    public static int getShipPoints(ShipType type) {
        int result;

        // Points follow the same types as tonnage; MILKCOW and any other unlisted type score 0.
        switch (type) {
            case LIBERTY_BIG:
                result = 10;
                break;
            case LIBERTY_MEDIUM:
                result = 5;
                break;
            case LIBERTY_SMALL:
                result = 2;
                break;
            case CONVOY:
                result = 15;
                break;
            case DESTORYER:
                result = 5;
                break;
            case WARSHIP:
                result = 25;
                break;
            default:
                result = 0;
        }

        return result;
    }

    public static String getShipName(ShipType type) {
        String result;

        switch (type) {
            case LIBERTY_BIG:
                result = "Large merchant";
                break;
            case LIBERTY_MEDIUM:
                result = "Medium merchant";
                break;
            case LIBERTY_SMALL:
                result = "Small merchant";
                break;
            case CONVOY:
                result = "Convoy";
                break;
            case DESTORYER:
                result = "Destoryer";
                break;
            case WARSHIP:
                result = "Warship";
                break;
            default:
                result = "Small boat";
        }

        return result;
    }

    public static String getEscortDescription(Damage damage) {
        String result;

        // Only HEAVY, MEDIUM and SMALL have text; anything else yields an empty string, which
        // buildContactReport still follows with a comma.
        switch (damage) {
            case HEAVY:
                result = "Escort: 3 destoryers";
                break;
            case MEDIUM:
                result = "Escort: 2 corvettes";
                break;
            case SMALL:
                result = "Escort: 1 destoryer";
                break;
            default:
                result = "";
        }

        return result;
    }

    public static String getDamageDescription(int damage) {
        // Each band excludes its lower bound: 91 and above is heavy, 51 to 90 severe, 50 or less,
        // negatives included, minor; 90 gives Severe leaking.
        if (damage > 90) {
            return "Heavy damage";
        } else if (damage > 50) {
            return "Severe leaking.";
        } else {
            return "Minor damage.";
        }
    }

    public static String randomCargo() {
        int rnd;

        // nextInt(100) yields 0 to 99: 96 to 99 picks timber, each lower band covers five values,
        // and 0 to 50, just over half of all draws, yields no cargo.
        rnd = random.nextInt(100);
        if (rnd > 95) {
            return "Cargo: timber,";
        } else if (rnd > 90) {
            return "Cargo: gasoline,";
        } else if (rnd > 85) {
            return "Cargo: grain,";
        } else if (rnd > 80) {
            return "Cargo: steel";
        } else if (rnd > 75) {
            return "Cargo: iron ore";
        } else if (rnd > 70) {
            return "Cargo: coal";
        } else if (rnd > 65) {
            return "Cargo: explosives";
        } else if (rnd > 60) {
            return "Cargo: pipes";
        } else if (rnd > 55) {
            return "Cargo: trucks";
        } else if (rnd > 50) {
            return "Cargo: food";
        } else {
            return "";
        }
    }

    public static String buildMilkCowReport(String gridCode) {
        StringBuilder report;

        report = new StringBuilder();
        report.append(" ").append("U-48 Patrol status:\n");
        report.append(" ").append(dateFormat.format(new Date())).append("    ");
        report.append(" Grid: ").append(gridCode).append("\n");
        report.append("------------------------\n");
        report.append("Milk cow spotted. \n").append("Torpedoes and food loaded,\n");
        report.append("light damages repaired.");

        return report.toString();
    }

    public static String buildAttackReport(String gridCode, int damage,
                                           boolean returnToKiel) {
        StringBuilder report;

        report = new StringBuilder();
        report.append(" ").append("U-48 Patrol status:\n");
        report.append(" ").append(dateFormat.format(new Date())).append("    ");
        report.append(" Grid: ").append(gridCode).append("\n");
        report.append("------------------------\n");
        // damage only selects the text; a HEAVY escort drawing 85 in randomEscortDamage produces
        // Severe leaking.
        report.append("Uboot under attack,\n").append(getDamageDescription(damage));

        if (returnToKiel) {
            report.append(" \nReturn to Kiel");
        }

        return report.toString();
    }

    public static String buildVictoryReport(int patrolNumber, int bonus) {
        StringBuilder report;

        report = new StringBuilder();
        report.append(" ").append("U-48 Patrol number: " + (patrolNumber) + "\n");
        report.append(" Radiogram: ")
                .append(1000 + ((new Date().getTime()) % 9000)).append("\n");
        report.append("------------------------\n");
        report.append("Congratulations!" + "\n\n");
        report.append("Mission  accomplished!" + "\n");

        report.append("\n------------------------\n");

        // The bonus line appears only for a positive bonus.
        if (bonus > 0) {
            report.append("Bonus points: " + bonus);
        }

        return report.toString();
    }

    public static String buildFailureReport(int patrolNumber) {
        StringBuilder report;

        report = new StringBuilder();
        report.append(" ").append("U-48 Patrol number: " + (patrolNumber) + "\n");
        report.append(" Radiogram: ")
                .append(1000 + ((new Date().getTime()) % 9000)).append("\n");
        report.append("------------------------\n");
        report.append("Mission failed!" + "\n\n");
        report.append("The admiral wants to see you in \nheadquater!"
                + "\n");

        report.append("\n------------------------\n");

        return report.toString();
    }

    public static String buildContactReport(String gridCode, Ship ship) {
        StringBuilder report;
        int sunkCount;

        report = new StringBuilder();
        report.append(" ").append("U-48 Patrol status:\n");
        report.append(" ").append(dateFormat.format(new Date())).append("    ");
        report.append(" Grid: ").append(gridCode).append("\n");
        report.append("------------------------\n");

        // Convoy reports count sunk targets; other ships read only the first target, so they must
        // hold at least one, as createShip guarantees.
        if (ShipType.CONVOY.equals(ship.getType())) {
            report.append("Contact with convoy.\n");
            report.append(" ").append(getEscortDescription(ship.getEscort())).append(", ");

            sunkCount = 0;
            for (Target target : ship.getTargets()) {
                if (target.isSunk()) {
                    sunkCount++;
                }
            }

            report.append("\n\n").append(sunkCount).append(" ship sunk.");
        } else {
            report.append("Ship spotted.\n");
            report.append(" ").append(getShipName(ship.getType())).append(", ");
            report.append(getShipTonnage(ship.getType())).append(" (t).\n");

            if (ship.getTargets().get(0).isSunk()) {
                if (isCargoShip(ship.getType())) {
                    // randomCargo draws afresh on each call, so repeated reports on one sunk ship
                    // can name different cargo.
                    report.append(randomCargo());
                }
                report.append("\nShip sunk.");
            }
        }

        return report.toString();
    }

    public static int randomEscortDamage(Damage damage) {
        int result;

        // Base 0 to 19 plus a floor per escort: HEAVY 80 to 99, MEDIUM 60 to 79, SMALL 40 to 59,
        // anything else 20 to 39. Only HEAVY can pass 90 and reach Heavy damage in
        // getDamageDescription.
        result = random.nextInt(20);
        switch (damage) {
            case HEAVY:
                result += 80;
                break;
            case MEDIUM:
                result += 60;
                break;
            case SMALL:
                result += 40;
                break;
            default:
                result += 20;
        }

        return result;
    }

    public static Weather nextWeather(Weather weather) {
        Weather result;

        // Any weather other than NIGHT is followed by NIGHT, so NIGHT returns every second step.
        // After NIGHT, 0 to 14 gives STROM (15 of 100), 15 to 30 gives BAD (16), 31 to 99 gives
        // GOOD (69).
        if (Weather.NIGHT.equals(weather)) {
            int rnd;
            rnd = random.nextInt(100);

            if (rnd < 15) {
                result = Weather.STROM;
            } else if (rnd > 30) {
                result = Weather.GOOD;
            } else {
                result = Weather.BAD;
            }
        } else {
            result = Weather.NIGHT;
        }

        return result;
    }

    public static void applyWeather(Weather weather, org.andengine.c.f.e scene) {
        // Passes the enum ordinal, so the value follows the declaration order of Weather;
        // reordering its constants changes what c receives.
        scene.c(weather.ordinal());
    }

    public static String gridCodeAt(float x, float y) {
        int index;

        // Cells are 180 by 120 with four per row. Example: x = 400, y = 130 gives 2 + 1 * 4 = 6,
        // code 46; an index of 16 or more returns an empty string.
        index = (int) (x / 180) + (int) (y / 120) * 4;
        if (index >= gridCodes.length) {
            return "";
        }

        return gridCodes[index];
    }
}
