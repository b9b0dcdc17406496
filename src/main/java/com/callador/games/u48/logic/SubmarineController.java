/*
 * Applies game events to one Submarine and mirrors the results to b_2 fields by passing each a
 * formatted string through a(). The submarine must come from createSubmarine or setSubmarine
 * before any other call, and each b_2 field a method writes must be set first; only the secondary
 * bonus field is checked for null. Tonnage gains feed the score, which picks the rank; rank
 * changes are flagged on the Submarine and read back once with consumeRankChanged.
 */
package com.callador.games.u48.logic;

import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Item;
import com.callador.games.u48.model.Rank;

import java.text.MessageFormat;

import org.andengine.c.g.b_2;

public class SubmarineController {

    private Submarine submarine;

    private b_2 damageLabel;
    private b_2 torpedoLabel;
    private b_2 tonnageLabel;
    private b_2 bonusLabel;
    private b_2 secondaryBonusLabel;
    private b_2 statusLabel;
    /**
     * Counters kept apart from the Submarine's badge fields; no method here copies one into the
     * other.
     */
    private int blockadeCount;
    private int artilleryCount;
    private int minesweeperCount;

    /**
     * Values passed as String skip MessageFormat's number grouping, so a bonus of 12000 shows as
     * +12000 and not with a grouping separator.
     */
    private MessageFormat percentFormat = new MessageFormat("{0}%");
    private MessageFormat plainFormat = new MessageFormat("{0}");
    private MessageFormat tonnageFormat = new MessageFormat("{0} GRT");
    private MessageFormat bonusFormat = new MessageFormat("+{0}");
    /**
     * Fills in hits, shots fired and accuracy, for example 3/4 75%.
     */
    private MessageFormat statusFormat = new MessageFormat("{0}/{1} {2}%");

    public void refreshStatus() {

         statusLabel.a(statusFormat.format(new Object[] {
                 submarine.getHits(), submarine.getShotsFired(), submarine.getAccuracy()}));
    }

    public void recordHit() {
        submarine.recordHit();
        statusLabel.a(statusFormat.format(new Object[] {
                submarine.getHits(), submarine.getShotsFired(), submarine.getAccuracy()}));
    }

    public void recordMiss() {
        submarine.recordMiss();
        statusLabel.a(statusFormat.format(new Object[] {
                submarine.getHits(), submarine.getShotsFired(), submarine.getAccuracy()}));
    }

    /**
     * Adds a signed amount and floors the total at 0: a bonus of 50 given -80 becomes 0.
     */
    public void addBonus(int bonus) {
        bonus = submarine.getBonus() + bonus;
        if (bonus < 0) {
            bonus = 0;
        }

        submarine.setBonus(bonus);
        bonusLabel.a(bonusFormat.format(new Object[] {String.valueOf(bonus)}));
        if (secondaryBonusLabel != null) {
            secondaryBonusLabel.a(bonusFormat.format(new Object[] {String.valueOf(bonus)}));
        }
    }

    /**
     * Clamps the total damage to 0..100 but shows what remains: 70 plus 45 stores 100 and shows
     * 0%.
     */
    public void applyDamage(int damage) {

        damage = submarine.getDamage() + damage;
        if (damage > 100) {
            damage = 100;
        }
        if (damage < 0) {
            damage = 0;
        }

        submarine.setDamage(damage);
        damage = 100 - damage;
        damageLabel.a(percentFormat.format(new Object[] {String.valueOf(damage)}));
    }

    public void repairFully() {
        submarine.setDamage(0);
        damageLabel.a(percentFormat.format(new Object[]{String.valueOf(100)}));
    }

    public void addTonnage(int tonnage) {
        submarine.setTonnage(submarine.getTonnage() + tonnage);
        // Called with the gain, not the new total, because the score adds the same delta to its
        // own running sum.
        updateRank(tonnage);
        tonnage = submarine.getTonnage();
        String text = tonnageFormat.format(new Object[]{String.valueOf(tonnage)});
        tonnageLabel.a(text);
    }

    private void updateRank(int tonnage) {
        submarine.setScore(submarine.getScore() + tonnage);
        Rank newRank = RankHelper.getRankForScore(submarine.getScore());
        // The current rank starts null, and equals(null) is false, so the first update always sets
        // a rank and raises the flag.
        if (!newRank.equals(submarine.getRank())) {
            submarine.setRank(newRank);
            submarine.setRankChanged(true);
        }
    }

    /**
     * Read-and-clear: returns true once per raised flag, then false until the rank changes again.
     */
    public boolean consumeRankChanged() {
        boolean result = false;
        if (submarine.isRankChanged()) {
            submarine.setRankChanged(false);
            result = true;
        }
        return result;
    }

    /**
     * TORPEDOS equipment raises both the reload count and the cap in loadTorpedoes from 24 to 36.
     */
    public void reloadTorpedoes() {
        if (hasEquipment(Equipment.TORPEDOS)) {
            loadTorpedoes(36);
        } else {
            loadTorpedoes(24);
        }
    }

    /**
     * Takes one torpedo and one shell, each floored at 0, but only the torpedo count is written
     * out.
     */
    public void fireTorpedo() {
        int count = submarine.getTorpedoes() - 1;

        if (count < 0) {
            count = 0;
        }

        submarine.setTorpedoes(count);

        count = submarine.getShells() - 1;
        if (count < 0) {
            count = 0;
        }

        submarine.setShells(count);
        torpedoLabel.a(plainFormat.format(new Object[]{submarine.getTorpedoes()}));
    }

    public void loadTorpedoes(int count) {
        submarine.setTorpedoes(count);
        if (submarine.getTorpedoes() > 24 && ! hasEquipment(Equipment.TORPEDOS)) {
            submarine.setTorpedoes(24);
        }
        if (submarine.getTorpedoes() > 36 && hasEquipment(Equipment.TORPEDOS)) {
            submarine.setTorpedoes(36);
        }
        torpedoLabel.a(plainFormat.format(new Object[]{submarine.getTorpedoes()}));
    }

    public boolean hasFullEquipment() {
        // All six items are required; SEAMINE is not among them.
        return hasEquipment(Equipment.DIESEL) && hasEquipment(Equipment.ENIGMA)
                && hasEquipment(Equipment.HYDROPHONE) && hasEquipment(Equipment.PERISCOPE)
                && hasEquipment(Equipment.RADIO) && hasEquipment(Equipment.TORPEDOS);
    }

    public boolean hasEquipment(Equipment equipment) {
        return submarine.getEquipment().contains(equipment);
    }

    public boolean isSubmerged() {
        return submarine.getDepth() >= 80;
    }

    public boolean isInDeepWater() {
        // Deep water starts at 180, past the 80 needed to count as submerged, so any deep-water
        // depth is also submerged.
        return submarine.getDepth() >= 180;
    }

    /**
     * Returns 0 if the item is already owned, 1 if bought, and -1 if the bonus is too small. The
     * bonus must exceed the cost strictly: 100 against a cost of 100 gives -1.
     */
    public int purchase(Item item) {

        int purchase = 1;

        if (hasEquipment(item.getEquipment())) {
            purchase = 0;
        } else if (submarine.getBonus() > item.getCost()) {
            addBonus(-item.getCost());
            submarine.getEquipment().add(item.getEquipment());
            if (Equipment.SEAMINE.equals(item.getEquipment())) {
                // Buying SEAMINE sets the count to 3 rather than adding to it.
                submarine.setMines(3);
            }
        } else {
            purchase = -1;
        }
        return purchase;
    }

    /**
     * Replaces any held submarine; its rank starts null, so the first addTonnage flags a rank
     * change.
     */
    public Submarine createSubmarine() {
        submarine = new Submarine();
        submarine.setType(SubmarineClass.TYPE3);
        submarine.setGunType(GunType.T1_6000);
        submarine.setDamage(0);
        submarine.setShells(5);
        submarine.setTorpedoes(24);
        submarine.setMines(0);
        return submarine;
    }

    /**
     * Decrements without a floor and returns the new count. Reaching 0 or below drops SEAMINE, so
     * 1 mine left gives 0 and removes the equipment.
     */
    public int useMine() {
        int count = submarine.getMines() - 1;
        submarine.setMines(count);
        if (count < 1) {
            removeEquipment(Equipment.SEAMINE);
        }
        return count;
    }

    public void removeEquipment(Equipment equipment) {
        if (hasEquipment(equipment)) {
            submarine.getEquipment().remove(equipment);
        }
    }
    
    public Submarine getSubmarine() {
        return submarine;
    }

    public void setSubmarine(Submarine submarine) {
        this.submarine = submarine;
    }

    public void setDamageLabel(b_2 damageLabel) {
        this.damageLabel = damageLabel;
    }

    public void setTorpedoLabel(b_2 torpedoLabel) {
        this.torpedoLabel = torpedoLabel;
    }

    public void setTonnageLabel(b_2 tonnageLabel) {
        this.tonnageLabel = tonnageLabel;
    }

    public b_2 getTonnageLabel() {
        return tonnageLabel;
    }

    public void setBonusLabel(b_2 bonusLabel) {
        this.bonusLabel = bonusLabel;
    }

    public void setSecondaryBonusLabel(b_2 secondaryBonusLabel) {
        this.secondaryBonusLabel = secondaryBonusLabel;
    }

    public void setStatusLabel(b_2 statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void incrementArtilleryCount() {
        artilleryCount++;
    }

    public void incrementMinesweeperCount() {
        minesweeperCount++;
    }

    public void incrementBlockadeCount() {
        blockadeCount++;
    }
        
    public int getArtilleryCount() {
        return artilleryCount;
    }

    public void setArtilleryCount(int artilleryCount) {
        this.artilleryCount = artilleryCount;
    }

    public int getMinesweeperCount() {
        return minesweeperCount;
    }

    public void setMinesweeperCount(int minesweeperCount) {
        this.minesweeperCount = minesweeperCount;
    }

    public int getBlockadeCount() {
        return blockadeCount;
    }

    public void setBlockadeCount(int blockadeCount) {
        this.blockadeCount = blockadeCount;
    }

}
