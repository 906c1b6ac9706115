/*
 * Screen for picking a treasure type: it lists treasures from the content provider, records the
 * tapped one through TreasureItemClickListener, and on the left action broadcasts the chosen type
 * and sets it as the result before closing.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MarketSelectTreasure extends ActivityTemplate {
    TextView selectedText;
    /**
     * Set by TreasureItemClickListener on each tap; while it is still null, onLeftClick only
     * finishes without broadcasting.
     */
    Treasure selectedTreasure;

    private OnItemClickListener itemClickListener = new TreasureItemClickListener(this);

    public static void launch(Context context) {
        Intent intent = new Intent(context, MarketSelectTreasure.class);
        context.startActivity(intent);
    }

    @Override
    public final void onLeftClick() {
        if (selectedTreasure != null) {
            // TreasureSelectReceiver in the goods list reads the treasuretype extra from this
            // broadcast to switch its buy type.
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.SELECT_MARKET_TREASURE");
            intent.putExtra("treasuretype", selectedTreasure.type);
            sendBroadcast(intent);

            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInBox(savedInstanceState, R.layout.market_select_treasure_type);

        // Runs before the adapter below queries the treasures content provider.
        DatabaseSync.syncIfNeeded(this, DatabaseKind.TREASURES_DATABASE);

        setTitleRes(R.string.market_buy_activity_change_type_select);

        TreasureCursorAdapter adapter = new TreasureCursorAdapter(this);

        ListView treasureList = (ListView) findViewById(R.id.listview_treasure);
        selectedText = (TextView) findViewById(R.id.textview_selected_treasure);
        treasureList.setAdapter(adapter);
        treasureList.setItemsCanFocus(true);
        treasureList.setOnItemClickListener(itemClickListener);
        treasureList.requestFocusFromTouch();
    }

}
