/*
 * List of the player's own market offers. onCreate registers package-local receivers for
 * CANCEL_MYSALES and REFRESH_MYSALES and sets up the adapter. It then shows the progress overlay
 * and starts a TreasureCountTask that reports to requestHandler. onResume refills the adapter from
 * TreasureData's entries. Tapping a row opens MarketCancelConfirmActivity with that offer's
 * details, and its confirm broadcast reaches the cancel receiver.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.treasure.TreasureCountTask;

public class MarketMyList extends KingdomActivty implements View.OnClickListener,IndexClickListener {
    private ListView listView = null;
    MyItemsAdapter adapter;
    /**
     * When true, onResume shows the progress overlay. onResume reads this flag without resetting
     * it.
     */
    public boolean needsRefresh = false;
    /**
     * Created during field initialization, with this activity passed as all three arguments, and
     * given to the TreasureCountTask.
     */
    public ActionCallback requestHandler = new MarketMyListHandler(this, this, this);
    private BroadcastReceiver cancelSalesReceiver = new CancelSellReceiver(this);
    private BroadcastReceiver refreshSalesReceiver = new MarketRefreshReceiver(this);

    @Override
    public final void onIndexClick(int position) {
        // The position indexes the adapter's current items.
        OnSaleUnit ou = (OnSaleUnit)adapter.getItem(position);
        Intent cancelSellIntent = new Intent(this, MarketCancelConfirmActivity.class);
        cancelSellIntent.putExtra("Good type", ou.goodsType);
        cancelSellIntent.putExtra("Amount", ou.amount);
        cancelSellIntent.putExtra("Unit Price", ou.unitPrice);
        cancelSellIntent.putExtra("Submit date", ou.submitData);
        // No "market type" extra is added, so the confirm screen reads -1 for it.
        cancelSellIntent.putExtra("market index", ou.marketIndex);
        // Started for a result with request code 988.
        startActivityForResult(cancelSellIntent, 988);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_my_list);
        IntentFilter buyFilter = new IntentFilter("com.melrolio.kingdom.intent.action.CANCEL_MYSALES");
        // Registered before the list is built and kept until onDestroy, so a cancel sent from the
        // confirm screen arrives while this list is behind it.
        registerReceiver(cancelSalesReceiver, buyFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter refreshFilter = new IntentFilter("com.melrolio.kingdom.intent.action.REFRESH_MYSALES");
        registerReceiver(refreshSalesReceiver, refreshFilter, Context.RECEIVER_NOT_EXPORTED);
        listView = (ListView) findViewById(R.id.listview_mysales);
        adapter = new MyItemsAdapter(this, this);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        Button closeButton = (Button)findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        getProgressOverlay().show();
        // Started with no parameters; its result goes to requestHandler.
        new TreasureCountTask(requestHandler).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in onCreate.
        unregisterReceiver(cancelSalesReceiver);
        unregisterReceiver(refreshSalesReceiver);
    }

    @Override 
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the adapter is filled from TreasureData's
        // current entries before the count task answers.
        adapter.setItems(TreasureData.getEntries());
        adapter.notifyDataSetChanged();
        if (needsRefresh) {
            getProgressOverlay().show();
        }
    }
}
