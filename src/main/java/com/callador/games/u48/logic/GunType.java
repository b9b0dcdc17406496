/*
 * Gun kinds; SubmarineController.createSubmarine assigns T1_6000 to each new submarine.
 */
package com.callador.games.u48.logic;

public enum GunType {
    T1_8000, T1_6000, T2_5000, DECK_GUN
}
