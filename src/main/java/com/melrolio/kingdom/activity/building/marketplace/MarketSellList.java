/*
 * Activity listing the player's goods that can be offered for sale. onCreate registers a receiver
 * for the refresh-sale-goods broadcast, sets up SellListAdapter with this activity as its sell
 * callback, and loads the list through TreasureListTask with the progress overlay shown. A sell
 * tap opens MarketSellDetailActivity for the tapped item, and a later refresh broadcast reloads
 * the list; the receiver is unregistered in onDestroy.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.treasure.TreasureListTask;

import java.util.ArrayList;

public class MarketSellList extends KingdomActivty implements View.OnClickListener, SellClickListener {
    

    private ListView listView;
    SellListAdapter adapter;
    /**
     * Indexed by row position in onSellClick, so it must be in the same order as the adapter's
     * items.
     */
    ArrayList items;
    /**
     * Set by SaleRefreshReceiver; while true, onResume shows the progress overlay.
     */
    boolean needRefresh = false;
    
    public ActionCallback callback = new MarketSellListHandler(this, this, this);
    private BroadcastReceiver refreshReceiver = new SaleRefreshReceiver(this);

    
    @Override
    public final void onSellClick(int position) {
        MarketSellItem sellItem = (MarketSellItem) items.get(position);
        MarketSellDetailActivity.launch(this, sellItem);
    }
    
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.button_close: {
            finish();
            break;
        }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_sell_list);
        
        registerReceiver(refreshReceiver,
                new IntentFilter("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS"));

        listView = (ListView) this.findViewById(R.id.listview_sell_list);
        listView.setItemsCanFocus(true);
        adapter = new SellListAdapter(this, this);
        listView.setAdapter(adapter);
        Button btn_close = (Button) findViewById(R.id.button_close);
        btn_close.setOnClickListener(this);
        getProgressOverlay().show();
        new TreasureListTask(callback).execute();
        

    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            this.getProgressOverlay().show();
        }
    }
    
}
