package com.melrolio.kingdom.activity.maincity;

/**
 * Named sprite position with frame counters; the view reference is kept but never read.
 */
final class CityBgSprite
{
	public String name = "";
	public int frameIndex;
	public int frameCount;
	public int x;
	public int y;
	// The position at scale 1; rescale derives x and y from it.
	public int baseX, baseY;

	@SuppressWarnings("unused")
	private CityBgView view = null;
	public CityBgSprite(CityBgView view, String name, int x, int y)
	{
		this.view = view;

		this.name = name;
		this.x = x;
		this.y = y;
		this.baseX = x;
		this.baseY = y;

	}
}
