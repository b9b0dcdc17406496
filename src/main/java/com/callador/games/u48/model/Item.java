package com.callador.games.u48.model;

/**
 * A purchasable equipment entry. Price is 0 and name, description and equipment are null until
 * their setters run.
 */
public class Item {

	private int price;
	
	private String name;
	
	private String description;
	
	private Equipment equipment;

	public int getPrice() {
		return price;
	}
	
	public void setPrice(int price) {
		this.price = price;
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
