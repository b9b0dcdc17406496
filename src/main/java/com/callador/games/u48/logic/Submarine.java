/*
 * Holds one submarine's state: ammunition, mines, damage, tonnage, score, rank, equipment, depth,
 * shot tally and badge counts. Almost every member is a plain accessor; recordHit and recordMiss
 * are the only ones that derive a value, recomputing accuracy from hits and shots.
 * SubmarineController in this document creates it, changes it through these setters, and edits the
 * equipment list in place.
 */
package com.callador.games.u48.logic;

import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Rank;

import java.util.ArrayList;
import java.util.List;

public class Submarine {

    private SubmarineClass type;
    private GunType gunType;
    private int level;
    private int torpedoes;
    private int shells;
    /**
     * Percent of damage taken; SubmarineController keeps it between 0 and 100.
     */
    private int damage;
    private int tonnage;
    /**
     * Spendable points; SubmarineController floors it at 0 and spends it in purchase.
     */
    private int bonus;
    private int mines;
    /**
     * Grows with tonnage through SubmarineController and decides the rank via
     * RankHelper.getRankForScore.
     */
    private int score;
    private List<Equipment> equipment;
    private String name;
    private int depth;
    private int shotsFired;
    private int hits;
    /**
     * Whole percent of hits over shots, truncated. Only recordHit and recordMiss refresh it, so
     * setHits or setShotsFired leave it unchanged until the next shot.
     */
    private int accuracy;
    /**
     * Null until the first rank update, which then always sets rankChanged.
     */
    private Rank rank;
    /**
     * Set when the rank changes and cleared by SubmarineController.consumeRankChanged.
     */
    private boolean rankChanged;
    private int artilleryBadges;
    private int blockadeBadges;
    private int minesweeperBadges;

    public void recordHit() {
        shotsFired++;
        hits++;

        // Float division keeps the ratio from truncating to 0; for example, 2 hits in 3 shots
        // gives 66.67, which is cast down to 66.
        accuracy = (int) (((float) hits / (float) shotsFired) * 100.0f);
    }

    public void recordMiss() {

        shotsFired++;
        accuracy = (int) (((float) hits / (float) shotsFired) * 100.0f);
    }

    public void setType(SubmarineClass type) {
        this.type = type;
    }

    public void setGunType(GunType gunType) {
        this.gunType = gunType;
    }

    public int getTorpedoes() {
        return torpedoes;
    }

    public void setTorpedoes(int torpedoes) {
        this.torpedoes = torpedoes;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getTonnage() {
        return tonnage;
    }

    public void setTonnage(int tonnage) {
        this.tonnage = tonnage;
    }

    public int getShells() {
        return shells;
    }

    public void setShells(int shells) {
        this.shells = shells;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    /**
     * Creates the list on first use, and again after setEquipment(null). It returns the list
     * itself, so a caller's add and remove change this submarine's equipment.
     */
    public List<Equipment> getEquipment() {
        if (equipment == null) {
            equipment = new ArrayList<Equipment>();
        }
        return equipment;
    }

    public void setEquipment(List<Equipment> equipment) {
        this.equipment = equipment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMines() {
        return mines;
    }

    public void setMines(int mines) {
        this.mines = mines;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Rank getRank() {
        return this.rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    public boolean isRankChanged() {
        return rankChanged;
    }

    public void setRankChanged(boolean rankChanged) {
        this.rankChanged = rankChanged;
    }

    public int getShotsFired() {
        return shotsFired;
    }

    public void setShotsFired(int shotsFired) {
        this.shotsFired = shotsFired;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getArtilleryBadges() {
        return artilleryBadges;
    }

    public void setArtilleryBadges(int artilleryBadges) {
        this.artilleryBadges = artilleryBadges;
    }

    public int getMinesweeperBadges() {
        return minesweeperBadges;
    }

    public void setMinesweeperBadges(int minesweeperBadges) {
        this.minesweeperBadges = minesweeperBadges;
    }

    public int getBlockadeBadges() {
        return blockadeBadges;
    }

    public void setBlockadeBadges(int blockadeBadges) {
        this.blockadeBadges = blockadeBadges;
    }
}
