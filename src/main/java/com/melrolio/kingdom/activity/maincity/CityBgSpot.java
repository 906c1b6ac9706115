/*
 * Mutable record for one rectangle in the city background, with its current and scale-1 geometry,
 * frame counters, offsets and references to its view and activity. The fields are package-visible,
 * so other classes in the package read and write them directly.
 */
package com.melrolio.kingdom.activity.maincity;

final class CityBgSpot
{
    CityActivity2 activity = null;
    int frameIndex;
    int frameCount;
    int x;
    int y;
    int offsetX;
    int offsetY;
    int width;
    int height;
    // The rectangle at scale 1; rescale derives x, y, width and height from it.
    int baseX, baseY, baseWidth, baseHeight;
    private String label = "";
    
    private CityBgView view = null;
    
    public CityBgSpot(CityBgView view, int x, int y, int width, int height, CityActivity2 activity)
    {
        this.view = view;
        
        this.label = "";
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // The base fields start equal to the given rectangle, so the current and base values match
        // until something rescales them.
        this.baseX = x;
        this.baseY = y;
        this.baseWidth = width;
        this.baseHeight = height;
        this.activity = activity;
    }
}
