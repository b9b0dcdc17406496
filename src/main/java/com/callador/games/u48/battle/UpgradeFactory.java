/*
 * Maps a slot number to an Item with its cost, description, name and Equipment set; numbers 6, 8,
 * 9 and 16, and anything below 0 or above 17, give null. Numbers 0 to 5 and 7 form one set, and 10
 * to 15 and 17 form another. Both 7 and 17 give the naval mines item, so the mine slot yields the
 * same item whichever set is chosen.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Item;

/**
 * Creates the ship upgrades which can be bought.
 */
public class UpgradeFactory {

  /**
   * Each call builds a new Item, so a caller may keep or change the result without affecting other
   * calls; when no branch matches, temp stays null.
   */
  public static Item create(int upgradeNr) {
    Item temp = null;
    // submarine equipment.
    if (upgradeNr == 0) {
      temp = new Item();
      temp.setCost(90);
      temp.setDescription("Additional 12 torpedoes.");
      temp.setName("Torpedos");
      temp.setEquipment(Equipment.TORPEDOS);
    } else if (upgradeNr == 1) {
      temp = new Item();
      temp.setCost(120);
      temp.setDescription("Uboot move faster.");
      temp.setName("Diesel engine");
      temp.setEquipment(Equipment.DIESEL);
    } else if (upgradeNr == 2) {
      temp = new Item();
      temp.setCost(120);
      temp.setDescription("Uboot can see all ships on the map.");
      temp.setName("Radio");
      temp.setEquipment(Equipment.RADIO);
    } else if (upgradeNr == 3) {
      temp = new Item();
      temp.setCost(120);
      temp.setDescription("Uboot can see all the ship's data.");
      temp.setName("Enigma");
      temp.setEquipment(Equipment.ENIGMA);
    } else if (upgradeNr == 4) {
      temp = new Item();
      temp.setCost(90);
      temp.setDescription("Faster periscope.");
      temp.setName("Periscope");
      temp.setEquipment(Equipment.PERISCOPE);
    } else if (upgradeNr == 5) {
      temp = new Item();
      temp.setCost(90);
      temp.setDescription("Less damages caused by destoyers. ");
      temp.setName("Hydrophone");
      temp.setEquipment(Equipment.HYDROPHONE);
    } else if ((upgradeNr == 7) || (upgradeNr == 17)) {
      temp = new Item();
      temp.setCost(20);
      temp.setDescription("3 naval mines.");
      temp.setName("Naval mines");
      temp.setEquipment(Equipment.SEAMINE);
    } else if (upgradeNr == 10) {
      temp = new Item();
      temp.setCost(190);
      temp.setDescription("Uboot can attack in deep water. ");
      temp.setName("Snorkel");
      temp.setEquipment(Equipment.SNORKEL);
    } else if (upgradeNr == 11) {
      temp = new Item();
      temp.setCost(250);
      temp.setDescription("Torpedoes move faster");
      temp.setName("T5 Torpedoes");
      temp.setEquipment(Equipment.T5_TORPEDO2);
    } else if (upgradeNr == 12) {
      temp = new Item();
      temp.setCost(200);
      temp.setDescription("Two additional bow tubes");
      temp.setName("Bow tubes");
      temp.setEquipment(Equipment.BOW_TUBES);
    } else if (upgradeNr == 13) {
      temp = new Item();
      temp.setCost(200);
      temp.setDescription("Uboot tropedo transport");
      temp.setName("Torpedo transport");
      temp.setEquipment(Equipment.MILKCOW);
    } else if (upgradeNr == 14) {
      temp = new Item();
      temp.setCost(70);
      temp.setDescription("Additional messages");
      temp.setName("Second officer");
      temp.setEquipment(Equipment.SECOND_OFFICER);
    } else if (upgradeNr == 15) {
      temp = new Item();
      temp.setCost(190);
      temp.setDescription("Uboot can attack destroyers and warships. ");
      temp.setName("Electric torpedoes");
      temp.setEquipment(Equipment.ELECTRIC_TORPEDO2);
    }
    // Null means there is no upgrade for that number, so callers must check for it before use.
    return temp;
  }
}
