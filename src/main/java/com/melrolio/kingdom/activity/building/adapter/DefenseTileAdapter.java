/*
 * Grid adapter that draws each city-guard unit as an image tile. Traps and turrets get either a
 * plain drawable or an upgrading drawable; empty slots get a blank map tile. The unit array and
 * the drawables are static, so all instances share them, and each new adapter reloads all five
 * drawables from its context. setBuildings only swaps the array and does not notify the adapter.
 */
package com.melrolio.kingdom.activity.building.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.CityGuardUnit;

public final class DefenseTileAdapter extends BaseAdapter {

    /**
     * Shared by all instances. When it is null there are no tiles, and getCount returns 0.
     */
    public static CityGuardUnit[] buildings = null;

    private static Drawable trapDrawable = null;
    private static Drawable turretDrawable = null;
    private static Drawable emptyDrawable = null;
    private static Drawable trapBuildingDrawable = null;
    private static Drawable turretBuildingDrawable = null;

    /**
     * Used to create an ImageView when no view is recycled.
     */
    private Context context = null;

    public DefenseTileAdapter(Context context) {
        this.context = context;
        // Overwrites the shared static drawables each time an adapter is constructed.
        trapDrawable = context.getResources().getDrawable(R.drawable.trap);
        turretDrawable = context.getResources().getDrawable(R.drawable.turret);
        emptyDrawable = context.getResources().getDrawable(R.drawable.maptile0);
        trapBuildingDrawable = context.getResources().getDrawable(R.drawable.trap_building);
        turretBuildingDrawable = context.getResources().getDrawable(R.drawable.turret_building);
    }

    public static void setBuildings(CityGuardUnit[] b) {
        buildings = b;
    }

    @Override
    public int getCount() {
        return buildings != null ? buildings.length : 0;
    }

    @Override
    public Object getItem(int i) {
        // When the array is non-null, an index outside it throws ArrayIndexOutOfBoundsException.
        return buildings != null ? buildings[i] : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // A recycled view is cast back to ImageView, so any view passed in must be one this
        // adapter created.
        if (view == null) {
            imageView = new ImageView(this.context);
        } else {
            imageView = (ImageView) view;
        }
        // With no array, a blank ImageView is returned.
        if (buildings != null) {
            // A type matching none of these cases keeps whatever drawable a recycled view already
            // had.
            switch (buildings[i].type) {
                case TRAP:
                    // A trap or turret that is upgrading uses its building drawable; others use
                    // the plain drawable.
                    if (buildings[i].upgrading) {
                        imageView.setImageDrawable(trapBuildingDrawable);
                    } else {
                        imageView.setImageDrawable(trapDrawable);
                    }
                    break;
                case TURRET:
                    if (buildings[i].upgrading) {
                        imageView.setImageDrawable(turretBuildingDrawable);
                    } else {
                        imageView.setImageDrawable(turretDrawable);
                    }
                    break;
                case EMPTY:
                    imageView.setImageDrawable(emptyDrawable);
                    break;
            }
            // Stretches the image to fill the grid cell.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.invalidate();
        }
        return imageView;
    }
}
