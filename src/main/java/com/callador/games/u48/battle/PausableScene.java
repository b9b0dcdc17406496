/*
 * Runs the menu's onUpdate and the base b(float) step only while the menu's shown flag is false.
 */
package com.callador.games.u48.battle;

class PausableScene extends org.andengine.c.d.e {
  final PauseMenu menu;

  PausableScene(PauseMenu pauseMenu) {
    super();
    menu = pauseMenu;
  }

  @Override
  public final void b(float s) {
    if(!menu.shown) {
      menu.onUpdate(s);
      super.b(s);
    }
  }
}
