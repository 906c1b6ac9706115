/*
 * Paged list of market offers for one buy type, normally hosted in a MarketBuyList tab. For a
 * positive type, onCreate shows the progress overlay and starts a TreasureRangeTask for page 0,
 * whose result goes to requestHandler. The prev and next buttons request the neighbouring page the
 * same way. They set requestedPage and leave currentPage unchanged here. Tapping a row opens
 * MarketBuyConfirmActivity. Two package-local receivers, registered for the activity's whole life,
 * handle the BUY_GOOD broadcast and the chosen treasure type.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.treasure.TreasureRangeTask;

public class MarketGoodsList extends KingdomActivty implements View.OnClickListener,PositionCallback {

    private ListView goodsListView = null;
    MarketSellAdapter adapter;
    /**
     * onResume checks this flag; when it is set, onResume shows the overlay and clears it.
     */
    boolean needsRefresh = false;
    private LinearLayout changeTypePanel;
    ImageView typeIcon;
    private Button changeTypeButton;
    int buyType;
    /**
     * currentPage is the page shown; requestedPage is the page last asked for by a button or by
     * onCreate.
     */
    int currentPage = 0;
    int requestedPage = 0;
    /**
     * Decides which page buttons are dimmed and whether prev and next send a request. It starts at
     * AT_FIRST.
     */
    PageState pageState = PageState.AT_FIRST;

    /**
     * Created during field initialization, with this activity passed as all three arguments, and
     * given to every TreasureRangeTask started here.
     */
    public ActionCallback requestHandler = new GoodsRequestCallback(this, this, this);
    private BroadcastReceiver buyGoodReceiver = new BuyGoodReceiver(this);
    private BroadcastReceiver selectTreasureReceiver = new TreasureSelectReceiver(this);
    /**
     * The button is looked up on each call instead of being cached.
     */
    private ImageButton prevButton(){
        return (ImageButton)findViewById(R.id.button_prev);
    }
    private ImageButton nextButton(){
        return (ImageButton)findViewById(R.id.button_next);
    }
    @Override
    public final void onPositionClick(int position) {
        Intent buyIntent = new Intent(this,MarketBuyConfirmActivity.class);
        // The position indexes the adapter's current items.
        OnSaleUnit ou = (OnSaleUnit)adapter.getItem(position);
        buyIntent.putExtra("Good type", ou.goodsType);
        buyIntent.putExtra("Amount", ou.amount);
        buyIntent.putExtra("Unit Price", ou.unitPrice);
        buyIntent.putExtra("Submit date", ou.submitData);
        buyIntent.putExtra("market index", ou.marketIndex);
        // Sends the list's own buy type, not a type taken from the unit.
        buyIntent.putExtra("market type", this.buyType);
        startActivityForResult(buyIntent, 1001);
    }
    /**
     * A dimmed button uses alpha 100 out of 255. A state other than the three checked here leaves
     * both buttons at full alpha.
     */
    protected final void updatePageButtons(PageState state){
        if(state == PageState.AT_FIRST){
            prevButton().setAlpha(100);
            nextButton().setAlpha(255);
        }else if(state == PageState.AT_LAST){
            prevButton().setAlpha(255);
            nextButton().setAlpha(100);
        }else if(state == PageState.ONE_PAGE){
            prevButton().setAlpha(100);
            nextButton().setAlpha(100);
        }else{
            prevButton().setAlpha(255);
            nextButton().setAlpha(255);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                finish();
                break;
            case R.id.button_change_type:
                MarketSelectTreasure.launch(this);
                break;
            case R.id.button_prev:
                // Ignored on the first page or the only page. For example, from page 3 it requests
                // page 2.
                if(pageState != PageState.AT_FIRST && pageState != PageState.ONE_PAGE){
                    requestedPage = currentPage - 1;
                    getProgressOverlay().show();
                    // The arguments are the buy type, then the page number.
                    new TreasureRangeTask(requestHandler).execute(new Integer[] { 
                            Integer.valueOf(buyType),
                            Integer.valueOf(requestedPage)});
                }
                break;
            case R.id.button_next:
                // Ignored on the last page or the only page. For example, from page 3 it requests
                // page 4.
                if(pageState != PageState.AT_LAST && pageState != PageState.ONE_PAGE){
                    requestedPage = currentPage + 1;
                    getProgressOverlay().show();
                    new TreasureRangeTask(requestHandler).execute(new Integer[] {
                            Integer.valueOf(buyType),
                            Integer.valueOf(requestedPage)});
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_goods_list);
        // Passes the parent activity, which is the TabActivity when this list is opened from
        // MarketBuyList.
        setContext(getParent());
        Intent mintent = getIntent();
        // A new instance always starts on the first page.
        currentPage = 0;
        requestedPage = 0;
        changeTypePanel = (LinearLayout)findViewById(R.id.change_type_panel);
        typeIcon = (ImageView)findViewById(R.id.img_type_icon);
        changeTypeButton = (Button)findViewById(R.id.button_change_type);
        changeTypeButton.setOnClickListener(this);
        buyType = mintent.getIntExtra("buy type", -1);
        ImageButton prevButton = (ImageButton)findViewById(R.id.button_prev);
        prevButton.setOnClickListener(this);
        ImageButton nextButton = (ImageButton)findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
        Button closeButton = (Button)findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        // A missing extra gives -1, so no list is set up and no request is sent.
        if(buyType > 0){
            goodsListView = (ListView) findViewById(R.id.listview_goods);
            adapter = new MarketSellAdapter(this, this);
            goodsListView.setItemsCanFocus(true);
            goodsListView.setAdapter(adapter);
            getProgressOverlay().show();
            new TreasureRangeTask(requestHandler).execute(new Integer[] {
                    Integer.valueOf(buyType),
                    Integer.valueOf(requestedPage)});
        }
        // Only treasure, type 1, shows the panel for changing the type.
        if(buyType == 1){
            changeTypePanel.setVisibility(View.VISIBLE);
        }else{
            changeTypePanel.setVisibility(View.GONE);
        }
        // Until a response arrives, the buttons show the AT_FIRST state: prev is dimmed and next
        // is not.
        updatePageButtons(pageState);
        // Registered here, not on each resume, so a broadcast is handled once, even while the
        // confirmation or the type selection is in front.
        IntentFilter buyFilter = new IntentFilter("com.melrolio.kingdom.intent.action.BUY_GOOD");
        // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to this receiver.
        registerReceiver(buyGoodReceiver, buyFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter selectTreasureFilter = new IntentFilter("com.melrolio.kingdom.intent.action.SELECT_MARKET_TREASURE");
        registerReceiver(selectTreasureReceiver, selectTreasureFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in onCreate.
        unregisterReceiver(buyGoodReceiver);
        unregisterReceiver(selectTreasureReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the overlay and clears the flag; no request is started here.
        if (needsRefresh) {
            getProgressOverlay().show();
            needsRefresh = false;
        }
    }
}
