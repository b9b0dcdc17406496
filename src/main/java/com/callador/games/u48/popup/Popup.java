/*
 * Adds nothing to a_2; PopupBuilder creates instances and calls c on them.
 */
package com.callador.games.u48.popup;

import org.andengine.c.a_2;

public class Popup extends a_2 {

}
