package com.callador.games.u48.model;

/**
 * One targeted ship section, holding its distance and its hit, sunk and spotted flags.
 */
public class Target {
	
	private Section section;
	private int distance;
	private int scaledDistance;
	
	private boolean hit;
	private boolean sunk;
	private boolean spotted;
	
	public Section getSection() {
		return section;
	}
	
	public void setSection(Section section) {
		this.section = section;
	}
	
	public int getDistance() {
		return distance;
	}
	
	/**
	 * This also resets scaledDistance to three times the value, e.g. 40 gives 120. Call
	 * setScaledDistance afterwards to override it.
	 */
	public void setDistance(int distance) {
		this.distance = distance;
		scaledDistance = this.distance * 3;
	}
	
	public boolean isHit() {
		return hit;
	}
	
	public void setHit(boolean hit) {
		this.hit = hit;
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
	
	
	public int getScaledDistance() {
		return scaledDistance;
	}
	
	public void setScaledDistance(int d) {
		scaledDistance = d;
	}
	
}
