package com.callador.games.u48.model;

/**
 * The count starts at zero and only goes up; there is no reset.
 */
public class Counter {
	
	private boolean visible;
	private int count;
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public int getCount() {
		return count;
	}
	
	public void increment() {
		count++;
	}
		
	
}
