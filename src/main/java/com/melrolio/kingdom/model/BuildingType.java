/*
 * The ten kinds of building a Building can be.
 */
package com.melrolio.kingdom.model;

public enum BuildingType {
	WoodFactory,
	StoneFactory,
	IronFactory,
	FoodFactory,
	Barback,
	Government,
	Storage,
	ReserveStructure,
	Market,
	Technology
}
