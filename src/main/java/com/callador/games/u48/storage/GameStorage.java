/*
 * Saves and restores the player's submarine in the activity's private preferences, along with a
 * sound setting. Each save method reads the submarine from the controller, queues every field on
 * one shared editor and commits once at the end. Each load method first checks its snapshot's date
 * key and returns null if that key is absent. Otherwise it builds a fresh Submarine, uses the date
 * as its name, and applies a default for any other missing key. Key strings and the pairing of
 * equipment constants to keys must stay identical between a save method and its matching load
 * method.
 */
package com.callador.games.u48.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Rank;
import com.callador.games.u48.logic.Submarine;
import com.callador.games.u48.logic.SubmarineController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Persists one saved game and one campaign save as flat key/value pairs in a single
 * preferences file. Campaign keys are the game keys with a "Cmp" suffix, so both snapshots
 * coexist.
 */
public class GameStorage {
    /**
     * Formats the save moment as two-digit day and month, a space, then hour of day (0-23) and
     * minutes with no separator. It uses the default locale and includes no year. The result
     * serves both as the snapshot's presence marker and as the loaded submarine's name.
     */
    private SimpleDateFormat dateFormat;
    private SharedPreferences preferences;
    /**
     * Created once in the constructor and shared by every write method. Each of those methods
     * commits at its end, so no queued puts remain pending between calls.
     */
    private SharedPreferences.Editor editor;

    public GameStorage(Activity activity) {
        dateFormat = new SimpleDateFormat("dd-MM HHmm");
        // Activity.getPreferences names the file after this activity's class. A GameStorage built
        // from a different activity therefore reads and writes a different file.
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setSoundEnabled(boolean enabled) {
        editor.putBoolean("soundEnabled", enabled);
        // commit writes synchronously on the calling thread, and its returned success flag is
        // ignored here.
        editor.commit();
    }

    public boolean isSoundEnabled() {
        // Sound counts as enabled until a false value has been committed by setSoundEnabled.
        return preferences.getBoolean("soundEnabled", true);
    }

    /**
     * Overwrites the saved-game snapshot with the controller's submarine. loadGame reads these key
     * strings back verbatim, so renaming a key here leaves the value already on disk unread unless
     * loadGame changes with it.
     */
    public void saveGame(SubmarineController submarineController) {
        Submarine submarine = submarineController.getSubmarine();
        editor.putString("lastDate", dateFormat.format(new Date()));
        editor.putInt("uboot.getPoints()", submarine.getBonus());
        editor.putInt("uboot.getDamage()", submarine.getDamage());
        editor.putInt("uboot.getTorpedoAmmo()", submarine.getTorpedoes());
        editor.putInt("uboot.getSinkShipsTonnage()", submarine.getTonnage());
        editor.putInt("uboot.getMines()", submarine.getMines());
        editor.putInt("uboot.getRankPoints()", submarine.getScore());
        // String.valueOf yields the rank's string form, or "null" for a null rank. The loaders
        // turn any string that Rank.valueOf rejects into Midshipman.
        editor.putString("uboot.getRank()", String.valueOf(submarine.getRank()));
        editor.putInt("uboot.getTotalFiredTorpedoes()", submarine.getShotsFired());
        editor.putInt("uboot.getTotalHitTorpedoes()", submarine.getHits());
        // Stored as the submarine reports it rather than recomputed from shots and hits, and
        // loadGame restores it directly.
        editor.putInt("uboot.getAccuracyRatio()", submarine.getAccuracy());
        editor.putInt("uboot.getBlockadeRunnerBadgeCount()",
                submarine.getBlockadeBadges());
        editor.putInt("uboot.getMineSweeperBadgeCount()", submarine.getMinesweeperBadges());
        editor.putInt("uboot.getNavalArtilleryBadgeCount()",
                submarine.getArtilleryBadges());
        int intTonnage = 0;
        // Any exception, including one from a null label, leaves 0. For example, a label of 1200
        // stores 1200, while 1,200 makes parseInt throw NumberFormatException and stores 0.
        try {
            intTonnage = Integer.parseInt(submarineController
                    .getTonnageLabel().toString());
        } catch (Exception e) {
            // label is not a number: store 0
        }
        editor.putInt("ubootManager.getTonnage()", intTonnage);
        // Each equipment kind gets one presence flag. A list holding DIESEL twice therefore loads
        // back with a single DIESEL, and the list's order is not kept.
        editor.putBoolean("AddonType.DIESEL", submarine.getEquipment()
                .contains(Equipment.DIESEL));
        editor.putBoolean("AddonType.ENIGMA", submarine.getEquipment()
                .contains(Equipment.ENIGMA));
        editor.putBoolean("AddonType.HYDROPHONE", submarine.getEquipment()
                .contains(Equipment.HYDROPHONE));
        editor.putBoolean("AddonType.PERISCOPE", submarine.getEquipment()
                .contains(Equipment.PERISCOPE));
        editor.putBoolean("AddonType.RADIO", submarine.getEquipment()
                .contains(Equipment.RADIO));
        editor.putBoolean("AddonType.TORPEDOS", submarine.getEquipment()
                .contains(Equipment.TORPEDOS));
        editor.putBoolean("AddonType.SEAMINE", submarine.getEquipment()
                .contains(Equipment.SEAMINE));
        editor.putBoolean("AddonType.BOW_TUBES", submarine.getEquipment()
                .contains(Equipment.BOW_TUBES));
        // Key names and constants do not match by name here, nor for the T5_TORPEDO and WORKHOURSE
        // keys below. loadGame uses the same pairing, so a round trip restores the same constants,
        // and the two methods must be edited together.
        editor.putBoolean("AddonType.ELECTRIC_TORPEDOES", submarine.getEquipment()
                .contains(Equipment.T5_TORPEDO2));
        editor.putBoolean("AddonType.SECOND_OFFICER", submarine.getEquipment()
                .contains(Equipment.SECOND_OFFICER));
        editor.putBoolean("AddonType.SNORKEL", submarine.getEquipment()
                .contains(Equipment.SNORKEL));
        editor.putBoolean("AddonType.T5_TORPEDO", submarine.getEquipment()
                .contains(Equipment.ELECTRIC_TORPEDO2));
        editor.putBoolean("AddonType.WORKHOURSE", submarine.getEquipment()
                .contains(Equipment.MILKCOW));
        // Until this commit, none of the queued values, the date included, are visible through
        // preferences, so loadGame cannot see a half-written snapshot from this instance.
        editor.commit();
    }

    /**
     * Writes the same fields as saveGame under "Cmp" keys, plus the level. It leaves the
     * saved game untouched.
     */
    public void saveCampaign(SubmarineController submarineController) {
        Submarine submarine = submarineController.getSubmarine();
        // This Cmp date key is loadCampaign's presence marker and is independent of the saved
        // game's date key.
        editor.putString("lastDateCmp", dateFormat.format(new Date()));
        editor.putInt("uboot.getPoints()Cmp", submarine.getBonus());
        editor.putInt("uboot.getDamage()Cmp", submarine.getDamage());
        editor.putInt("uboot.getTorpedoAmmo()Cmp", submarine.getTorpedoes());
        editor.putInt("uboot.getSinkShipsTonnage()Cmp", submarine.getTonnage());
        // The level is stored only for the campaign. loadGame neither saves nor restores
        // it.
        editor.putInt("uboot.getLevel()Cmp", submarine.getLevel());
        editor.putInt("uboot.getMines()Cmp", submarine.getMines());
        editor.putInt("uboot.getRankPoints()Cmp", submarine.getScore());
        editor.putString("uboot.getRank()Cmp", String.valueOf(submarine.getRank()));
        editor.putInt("uboot.getTotalFiredTorpedoes()Cmp", submarine.getShotsFired());
        editor.putInt("uboot.getTotalHitTorpedoes()Cmp", submarine.getHits());
        editor.putInt("uboot.getAccuracyRatio()Cmp", submarine.getAccuracy());
        editor.putInt("uboot.getBlockadeRunnerBadgeCount()Cmp",
                submarine.getBlockadeBadges());
        editor.putInt("uboot.getMineSweeperBadgeCount()Cmp", submarine.getMinesweeperBadges());
        editor.putInt("uboot.getNavalArtilleryBadgeCount()Cmp",
                submarine.getArtilleryBadges());
        int intTonnage = 0;
        try {
            intTonnage = Integer.parseInt(submarineController
                    .getTonnageLabel().toString());
        } catch (Exception e) {
            // label is not a number: store 0
        }
        editor.putInt("ubootManager.getTonnage()Cmp", intTonnage);
        editor.putBoolean("AddonType.DIESELCmp", submarine.getEquipment()
                .contains(Equipment.DIESEL));
        editor.putBoolean("AddonType.ENIGMACmp", submarine.getEquipment()
                .contains(Equipment.ENIGMA));
        editor.putBoolean("AddonType.HYDROPHONECmp", submarine.getEquipment()
                .contains(Equipment.HYDROPHONE));
        editor.putBoolean("AddonType.PERISCOPECmp", submarine.getEquipment()
                .contains(Equipment.PERISCOPE));
        editor.putBoolean("AddonType.RADIOCmp", submarine.getEquipment()
                .contains(Equipment.RADIO));
        editor.putBoolean("AddonType.TORPEDOSCmp", submarine.getEquipment()
                .contains(Equipment.TORPEDOS));
        editor.putBoolean("AddonType.SEAMINECmp", submarine.getEquipment()
                .contains(Equipment.SEAMINE));
        editor.putBoolean("AddonType.BOW_TUBESCmp", submarine.getEquipment()
                .contains(Equipment.BOW_TUBES));
        // Same constant-to-key pairing as saveGame, mirrored in loadCampaign.
        editor.putBoolean("AddonType.ELECTRIC_TORPEDOESCmp", submarine.getEquipment()
                .contains(Equipment.T5_TORPEDO2));
        editor.putBoolean("AddonType.SECOND_OFFICERCmp", submarine.getEquipment()
                .contains(Equipment.SECOND_OFFICER));
        editor.putBoolean("AddonType.SNORKELCmp", submarine.getEquipment()
                .contains(Equipment.SNORKEL));
        editor.putBoolean("AddonType.T5_TORPEDOCmp", submarine.getEquipment()
                .contains(Equipment.ELECTRIC_TORPEDO2));
        editor.putBoolean("AddonType.WORKHOURSECmp", submarine.getEquipment()
                .contains(Equipment.MILKCOW));
        // One commit writes the whole campaign snapshot.
        editor.commit();
    }

    /**
     * Returns null when no game was saved, detected only by the absence of the date key. Every
     * other missing key falls back to 0, false, or the defaults below.
     */
    public Submarine loadGame() {
        Submarine u = null;
        String lastDate = preferences.getString("lastDate", null);
        if (lastDate != null) {
            u = new Submarine();
            // The save's formatted date becomes the name; for example, a save made at 14:07 gets a
            // name ending in "1407".
            u.setName(lastDate);
            u.setDamage(preferences.getInt("uboot.getDamage()", 0));
            u.setTorpedoes(preferences.getInt("uboot.getTorpedoAmmo()", 0));
            u.setTonnage(preferences.getInt("uboot.getSinkShipsTonnage()", 0));
            u.setBonus(preferences.getInt("uboot.getPoints()", 0));
            u.setMines(preferences.getInt("uboot.getMines()", 0));
            u.setShotsFired(preferences.getInt("uboot.getTotalFiredTorpedoes()", 0));
            u.setHits(preferences.getInt("uboot.getTotalHitTorpedoes()", 0));
            u.setAccuracy(preferences.getInt("uboot.getAccuracyRatio()", 0));
            u.setBlockadeBadges(preferences.getInt("uboot.getBlockadeRunnerBadgeCount()", 0));
            u.setMinesweeperBadges(preferences.getInt("uboot.getMineSweeperBadgeCount()", 0));
            u.setArtilleryBadges(preferences.getInt("uboot.getNavalArtilleryBadgeCount()", 0));
            // The -1 default marks a missing rank-points key. A stored -1 is indistinguishable and
            // is also replaced, so with no key and tonnage 3500 the score becomes 3500.
            u.setScore(preferences.getInt("uboot.getRankPoints()", -1));
            // no stored rank points: fall back to the sunk tonnage
            if (u.getScore() == -1) {
                u.setScore(u.getTonnage());
            }
            try {
                // Rank.valueOf throws for a string that names no constant, and the catch turns
                // that into Midshipman. A missing key reaches the same result through the default.
                u.setRank(Rank.valueOf(preferences.getString("uboot.getRank()",
                        Rank.Midshipman.toString())));
            } catch (Exception e) {
                u.setRank(Rank.Midshipman);
            }
            // The list is rebuilt in this fixed order whatever order was saved, and it is empty
            // when no flag is set.
            List<Equipment> addons = new ArrayList<>();
            if (preferences.getBoolean("AddonType.DIESEL", false)) {
                addons.add(Equipment.DIESEL);
            }
            if (preferences.getBoolean("AddonType.ENIGMA", false)) {
                addons.add(Equipment.ENIGMA);
            }
            if (preferences.getBoolean("AddonType.HYDROPHONE", false)) {
                addons.add(Equipment.HYDROPHONE);
            }
            if (preferences.getBoolean("AddonType.PERISCOPE", false)) {
                addons.add(Equipment.PERISCOPE);
            }
            if (preferences.getBoolean("AddonType.RADIO", false)) {
                addons.add(Equipment.RADIO);
            }
            if (preferences.getBoolean("AddonType.TORPEDOS", false)) {
                addons.add(Equipment.TORPEDOS);
            }
            if (preferences.getBoolean("AddonType.SEAMINE", false)) {
                addons.add(Equipment.SEAMINE);
            }
            if (preferences.getBoolean("AddonType.BOW_TUBES", false)) {
                addons.add(Equipment.BOW_TUBES);
            }
            // Reads back saveGame's pairing: the ELECTRIC_TORPEDOES flag yields T5_TORPEDO2, and
            // further down T5_TORPEDO yields ELECTRIC_TORPEDO2 and WORKHOURSE yields MILKCOW.
            if (preferences.getBoolean("AddonType.ELECTRIC_TORPEDOES", false)) {
                addons.add(Equipment.T5_TORPEDO2);
            }
            if (preferences.getBoolean("AddonType.SECOND_OFFICER", false)) {
                addons.add(Equipment.SECOND_OFFICER);
            }
            if (preferences.getBoolean("AddonType.SNORKEL", false)) {
                addons.add(Equipment.SNORKEL);
            }
            if (preferences.getBoolean("AddonType.T5_TORPEDO", false)) {
                addons.add(Equipment.ELECTRIC_TORPEDO2);
            }
            if (preferences.getBoolean("AddonType.WORKHOURSE", false)) {
                addons.add(Equipment.MILKCOW);
            }
            u.setEquipment(addons);
        }
        return u;
    }

    /**
     * Returns null when no campaign was saved. It restores the level, which loadGame does
     * not.
     */
    public Submarine loadCampaign() {
        Submarine u = null;
        String lastDate = preferences.getString("lastDateCmp", null);
        if (lastDate != null) {
            u = new Submarine();
            u.setName(lastDate);
            u.setDamage(preferences.getInt("uboot.getDamage()Cmp", 0));
            u.setTorpedoes(preferences.getInt("uboot.getTorpedoAmmo()Cmp", 0));
            u.setTonnage(preferences.getInt("uboot.getSinkShipsTonnage()Cmp", 0));
            u.setBonus(preferences.getInt("uboot.getPoints()Cmp", 0));
            // A missing level key gives level 0.
            u.setLevel(preferences.getInt("uboot.getLevel()Cmp", 0));
            u.setMines(preferences.getInt("uboot.getMines()Cmp", 0));
            // Unlike loadGame, a missing rank-points key gives 0 here with no fallback to tonnage.
            // A campaign save without that key therefore loads with score 0 even when tonnage is
            // set.
            u.setScore(preferences.getInt("uboot.getRankPoints()Cmp", 0));
            // Same fallback to Midshipman as loadGame for a missing or unrecognised rank string.
            try {
                u.setRank(Rank.valueOf(preferences.getString("uboot.getRank()Cmp",
                        Rank.Midshipman.toString())));
            } catch (Exception e) {
                u.setRank(Rank.Midshipman);
            }
            u.setShotsFired(preferences.getInt("uboot.getTotalFiredTorpedoes()Cmp", 0));
            u.setHits(preferences.getInt("uboot.getTotalHitTorpedoes()Cmp", 0));
            u.setAccuracy(preferences.getInt("uboot.getAccuracyRatio()Cmp", 0));
            u.setBlockadeBadges(preferences.getInt("uboot.getBlockadeRunnerBadgeCount()Cmp",
                    0));
            u.setMinesweeperBadges(preferences.getInt("uboot.getMineSweeperBadgeCount()Cmp", 0));
            u.setArtilleryBadges(preferences.getInt("uboot.getNavalArtilleryBadgeCount()Cmp", 0));
            // Equipment is rebuilt from the Cmp flags in the same fixed order and with the same
            // constant pairing as loadGame.
            List<Equipment> addons = new ArrayList<>();
            if (preferences.getBoolean("AddonType.DIESELCmp", false)) {
                addons.add(Equipment.DIESEL);
            }
            if (preferences.getBoolean("AddonType.ENIGMACmp", false)) {
                addons.add(Equipment.ENIGMA);
            }
            if (preferences.getBoolean("AddonType.HYDROPHONECmp", false)) {
                addons.add(Equipment.HYDROPHONE);
            }
            if (preferences.getBoolean("AddonType.PERISCOPECmp", false)) {
                addons.add(Equipment.PERISCOPE);
            }
            if (preferences.getBoolean("AddonType.RADIOCmp", false)) {
                addons.add(Equipment.RADIO);
            }
            if (preferences.getBoolean("AddonType.TORPEDOSCmp", false)) {
                addons.add(Equipment.TORPEDOS);
            }
            if (preferences.getBoolean("AddonType.SEAMINECmp", false)) {
                addons.add(Equipment.SEAMINE);
            }
            if (preferences.getBoolean("AddonType.BOW_TUBESCmp", false)) {
                addons.add(Equipment.BOW_TUBES);
            }
            if (preferences.getBoolean("AddonType.ELECTRIC_TORPEDOESCmp", false)) {
                addons.add(Equipment.T5_TORPEDO2);
            }
            if (preferences.getBoolean("AddonType.SECOND_OFFICERCmp", false)) {
                addons.add(Equipment.SECOND_OFFICER);
            }
            if (preferences.getBoolean("AddonType.SNORKELCmp", false)) {
                addons.add(Equipment.SNORKEL);
            }
            if (preferences.getBoolean("AddonType.T5_TORPEDOCmp", false)) {
                addons.add(Equipment.ELECTRIC_TORPEDO2);
            }
            if (preferences.getBoolean("AddonType.WORKHOURSECmp", false)) {
                addons.add(Equipment.MILKCOW);
            }
            u.setEquipment(addons);
        }
        return u;
    }
}
