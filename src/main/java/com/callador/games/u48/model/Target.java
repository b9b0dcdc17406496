package com.callador.games.u48.model;

/**
 * One ship of a contact, holding the section hit last, its hit points and its critical, sunk and
 * spotted flags.
 */
public class Target {
	
	private Section section;
	private int capacity;
	private int hitPoints;
	
	private boolean critical;
	private boolean sunk;
	private boolean spotted;
	
	public Section getSection() {
		return section;
	}
	
	public void setSection(Section section) {
		this.section = section;
	}
	
	public int getCapacity() {
		return capacity;
	}
	
	/**
	 * This also resets hitPoints to three times the value, e.g. 40 gives 120. Call setHitPoints
	 * afterwards to override it.
	 */
	public void setCapacity(int capacity) {
		this.capacity = capacity;
		hitPoints = this.capacity * 3;
	}
	
	public boolean isCritical() {
		return critical;
	}
	
	public void setCritical(boolean critical) {
		this.critical = critical;
	}
	
	public boolean isSunk() {
		return sunk;
	}
	
	public void setSunk(boolean sunk) {
		this.sunk = sunk;
	}
	
	public boolean isSpotted() {
		return spotted;
	}
	
	public void setSpotted(boolean spotted) {
		this.spotted = spotted; 
	}
	
	
	public int getHitPoints() {
		return hitPoints;
	}
	
	public void setHitPoints(int d) {
		hitPoints = d;
	}
	
}
