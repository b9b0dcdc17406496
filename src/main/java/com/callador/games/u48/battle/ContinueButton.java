/*
 * Text button tied to a PauseMenu: a touch whose event reports g() as true calls the menu's hide,
 * and every touch, acting or not, returns true.
 */
package com.callador.games.u48.battle;

import org.andengine.c.g.b_2;

class ContinueButton extends b_2 {
  final PauseMenu menu;

  ContinueButton(PauseMenu pauseMenu, float pX, float pY, org.andengine.opengl.a.f pFont, CharSequence pText,
      org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pFont, pText, pVertexBufferObjectManager);
    menu = pauseMenu;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    if (pSceneTouchEvent.g()) {
      menu.hide();
    }
    return true;
  }
}
