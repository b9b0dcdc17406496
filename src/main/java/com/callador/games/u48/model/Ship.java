package com.callador.games.u48.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A ship's position, size, motion, type and damage state. Numbers start at zero and objects start
 * as null until the setters run.
 */
public class Ship {

	/** start x */
	private float x;
	
	/** start y */
	private float y;
	
	/** end x */
	private float targetX;
	
	/** end y */
	private float targetY;
	
	/** speed */
	private float speed;
	
	/** control point x */
	private float controlX;
	
	/** control point y */
	private float controlY;
	
	/** ship size */
	private int size;

	/** ship type */
	private ShipType shipType;
	
	/** escort strength */
	private Damage escort;
	
	/** the targets this contact stands for, created on first access */
	private List<Target> targets;
	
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
		return targetX;
	}

	public void setTargetX(float targetX) {
		this.targetX = targetX;
	}

	public float getTargetY() {
		return targetY;
	}

	public void setTargetY(float targetY) {
		this.targetY = targetY;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getControlX() {
		return controlX;
	}

	public void setControlX(float controlX) {
		this.controlX = controlX;
	}

	public float getControlY() {
		return controlY;
	}

	public void setControlY(float controlY) {
		this.controlY = controlY;
	}

	/**
	 * Returns null until setEscort is called; it does not default to NONE.
	 */
	public Damage getEscort() {
		return escort;
	}

	public void setEscort(Damage escort) {
		this.escort = escort;
	}

	/**
	 * Creates the list on the first call and returns that same list afterwards. It is never null,
	 * and callers add targets to it directly.
	 */
	public List<Target> getTargets() {
		if (targets == null)
			targets = new ArrayList<Target>();
		return targets;
	}	
}
