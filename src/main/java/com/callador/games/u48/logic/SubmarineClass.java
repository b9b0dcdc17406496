/*
 * Submarine classes; SubmarineController.createSubmarine assigns TYPE3 to each new submarine.
 */
package com.callador.games.u48.logic;

public enum SubmarineClass {
    TYPE1, TYPE2, TYPE3
}
