package com.callador.games.u48.model;

import com.callador.games.u48.sprites.ShipSprite;

/**
 * Pairs a scene with its ShipSprite layer; both are fixed at construction.
 */
public class SceneHolder {

	private org.andengine.c.f.d scene;
	private ShipSprite layer;
	
	public SceneHolder(org.andengine.c.f.d scene, ShipSprite layer) {
		this.scene = scene;
		this.layer = layer;
	}

	public org.andengine.c.f.d getScene() {
		return scene;
	}

	public ShipSprite getLayer() {
		return layer;
	}	
}
