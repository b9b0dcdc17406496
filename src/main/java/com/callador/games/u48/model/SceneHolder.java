package com.callador.games.u48.model;

import com.callador.games.u48.sprites.ShipSprite;

/**
 * Pairs a placed target with the ShipSprite that ran into it; both are fixed at construction.
 */
public class SceneHolder {

	private org.andengine.c.f.d target;
	private ShipSprite ship;
	
	public SceneHolder(org.andengine.c.f.d target, ShipSprite ship) {
		this.target = target;
		this.ship = ship;
	}

	public org.andengine.c.f.d getTarget() {
		return target;
	}

	public ShipSprite getShip() {
		return ship;
	}	
}
