package com.callador.games.u48.model;

/**
 * A purchasable equipment entry. Cost is 0 and name, description and equipment are null until
 * their setters run.
 */
public class Item {

	private int cost;
	
	private String name;
	
	private String description;
	
	private Equipment equipment;

	public int getCost() {
		return cost;
	}
	
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Equipment getEquipment() {
		return equipment;
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}
	
	
}
