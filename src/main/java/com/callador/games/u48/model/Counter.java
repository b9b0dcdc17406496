/*
 * Holds a hit flag and a count that starts at 0 and only goes up.
 */
package com.callador.games.u48.model;

public class Counter {
	
	private boolean hit;
	private int count;
	
	public boolean isHit() {
		return hit;
	}
	
	public void setHit(boolean hit) {
		this.hit = hit;
	}
	
	public int getCount() {
		return count;
	}
	
	public void increment() {
		count++;
	}
		
	
}
