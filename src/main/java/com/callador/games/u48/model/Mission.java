package com.callador.games.u48.model;

import com.callador.games.u48.logic.Submarine;

import java.util.List;

/**
 * One mission's range, weather, submarine, ship list and reversed flag. Fields are null and
 * reversed is false until the setters run.
 */
public class Mission {

	private Range range;
	
	private Weather weather;

	private Submarine submarine;

	private List<Ship> ships;
	
	private boolean reversed;
	
	
	public Range getRange() {
		return range;
	}

	public void setRange(Range range) {
		this.range = range;
	}

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public void setSubmarine(Submarine submarine) {
		this.submarine = submarine;
	}

	public List<Ship> getShips() {
		return ships;
	}

	/**
	 * The list is stored as given, so later changes by the caller show through getShips.
	 */
	public void setShips(List<Ship> ships) {
		this.ships = ships;
	}
	
	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}
}
