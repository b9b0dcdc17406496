package com.callador.games.u48.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A ship's position, size, motion, type and damage state. Numbers start at zero and objects start
 * as null until the setters run.
 */
public class Ship {

	/** x position */
	private float x;
	
	/** y position */
	private float y;
	
	/** ship width */
	private float width;
	
	/** ship height */
	private float height;
	
	/** speed */
	private float speed;
	
	/** rotation angle */
	private float angle;
	
	/** control point y */
	private float bearing;
	
	/** ship size */
	private int size;

	/** ship type */
	private ShipType shipType;
	
	/** damage state */
	private Damage damage;
	
	/** list of targeted sections, created on first access */
	private List<Target> damageList;
	
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public ShipType getType() {
		return shipType;
	}

	public void setType(ShipType shipType) {
		this.shipType = shipType;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getTargetX() {
		return width;
	}

	public void setTargetX(float width) {
		this.width = width;
	}

	public float getTargetY() {
		return height;
	}

	public void setTargetY(float height) {
		this.height = height;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getBearing() {
		return bearing;
	}

	public void setBearing(float bearing) {
		this.bearing = bearing;
	}

	/**
	 * Returns null until setDamage is called; it does not default to NONE.
	 */
	public Damage getDamage() {
		return damage;
	}

	public void setDamage(Damage damage) {
		this.damage = damage;
	}

	/**
	 * Creates the list on the first call and returns that same list afterwards. It is never null,
	 * and callers add targets to it directly.
	 */
	public List<Target> getDamageList() {
		if (damageList == null)
			damageList = new ArrayList<Target>();
		return damageList;
	}	
}
