package com.melrolio.kingdom.protocol.data.response;

/**
 * The reply to 239: the city at the asked position (id, name, level, food and wood rates); the id
 * stays null when no city stands there.
 */
public class TroopInfo extends Response {
	/**
	 * Boxed types let each field stay null when the reply does not set it, unlike the 0 an int
	 * would hold.
	 */
	private Integer id;
	private String name;
	private Integer level;
	private Double foodRate;
	private Double woodRate;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setFoodRate(Double foodRate) {
		this.foodRate = foodRate;
	}

	public void setWoodRate(Double woodRate) {
		this.woodRate = woodRate;
	}
}
