/*
 * Backs the treasure grid with a fixed set of 30 item views, built once and reused by position. It
 * shows no cells until itemIds is set, then always 30. Each cell is bound from itemIds and the
 * city list's treasureCounts at the same index, and slots with an unknown type or a count of zero
 * are bound blank.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.provider.Treasure;

import java.util.ArrayList;

public final class TreasureGridAdapter extends BaseAdapter {

    /**
     * Set from outside, as TreasureCallback does on response 80; once set it must hold at least 30
     * entries, since getView indexes it up to position 29.
     */
    public int[] itemIds = null;
    private ArrayList views = null;

    public TreasureGridAdapter(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        views = new ArrayList();
        for (int i = 0; i < 30; i++) { // 如果当前表个数改变则也要修改此处
            views.add(new TreasureGridItemView(context));
        }
    }

    @Override
    public final int getCount() {
        return itemIds == null ? 0 : 30;
    }

    @Override
    public final Object getItem(int position) {
        return itemIds != null ? Integer.valueOf(itemIds[position]) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; the prebuilt view for this position is always returned, so each
        // position keeps the same view.
        TreasureGridItemView view = (TreasureGridItemView) views.get(position);

        Treasure treasure = TreasureData.queryTreasureType(TreasureData.getTreasureType(itemIds[position]));
        Logger.info("mItems[position]:" + TreasureData.getTreasureType(itemIds[position]));
        if (treasure != null && GameState.getCityList().treasureCounts[position] > 0) {
        	view.quantity = GameState.getCityList().treasureCounts[position];
            view.bind(treasure, itemIds[position]);
        } else {
        	view.quantity = 0;
            view.bind(null,-1);	//找不到对应的宝物，置quantity==0，显示为空白
        }
        return view;
    }
}
