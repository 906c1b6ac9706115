/*
 * Holds an integer x and y fixed at construction, exposed through getters and a toString that
 * prints them as xPoint and yPoint.
 */
package com.melrolio.kingdom.activity.maincity;

public final class CityBgPoint
{
	private int x = 0;
	private int y = 0;

	@SuppressWarnings("unused")
	private CityBgLayout layout = null;
	
	public CityBgPoint(CityBgLayout layout, int x, int y)
	{
		this.layout = layout;
		
		this.x = x;
		this.y = y;
	}
	
	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}
	
	public final String toString()
	{
		return "Point [xPoint=" + x + ", yPoint=" + y + "]";
	}
}
