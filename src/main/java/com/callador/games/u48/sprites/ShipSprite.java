/*
 * Extends d so each instance can carry its Ship, a second d as overlay, and a selected flag.
 * ShipFactory.moveTowards and placeShip read the Ship through getShip, so it must be set before
 * those calls.
 */
package com.callador.games.u48.sprites;

import com.callador.games.u48.model.Ship;

import org.andengine.c.f.d;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

public class ShipSprite extends d {
    private Ship ship;
    private d overlay;
    private boolean selected;

    public ShipSprite(final float pX, final float pY, final b pTextureRegion,
                      final e pSpriteVertexBufferObject) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
    }

    public Ship getShip() {
        return ship;
    }

    public void setShip(Ship ship) {
        this.ship = ship;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public d getOverlay() {
        return overlay;
    }

    public void setOverlay(d overlay) {
        this.overlay = overlay;
    }
}
