/*
 * Lists alliance market goods one page at a time and lets the player open a confirm screen for one
 * listing. onCreate reads the market type from the launching intent. For a positive type it binds
 * a MarketSellAdapter and requests the first page with TreasureRangeTask, and the prev and next
 * buttons request the neighbouring page the same way. Every request goes through the single
 * requestCallback, which is built with this activity as all three arguments. Tapping a row starts
 * MarketBuyConfirmActivity under request code 1001, and an OK result with a matching market type
 * sends a TreasureLongTask for the chosen listing.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSelectTreasure;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellAdapter;
import com.melrolio.kingdom.activity.building.marketplace.PositionCallback;
import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.treasure.TreasureLongTask;
import com.melrolio.kingdom.task.treasure.TreasureRangeTask;

public class AllianceMarketBuyGoodsList extends KingdomActivty implements View.OnClickListener, PositionCallback {
    private ListView goodsListView = null;
    MarketSellAdapter marketAdapter;
    /**
     * Read from the "buy type" extra and -1 when that extra is absent. Only values above zero load
     * a list, and the value 1 also shows the change-type panel.
     */
    int marketType;
    private LinearLayout changeTypePanel;
    private ImageView typeIcon;
    private Button changeTypeButton;
    /**
     * currentPage is the page last shown and targetPage the one just requested. The button
     * handlers compute targetPage from currentPage and leave currentPage itself unchanged.
     */
    int currentPage = 0;
    int targetPage = 0;
    /**
     * Starts at AT_FIRST, so the first updatePageButtons call dims prev and leaves next at full
     * alpha.
     */
    PagingState pageState = PagingState.AT_FIRST;

    /**
     * Alpha 100 dims a button and 255 shows it fully. AT_FIRST dims prev, AT_LAST dims next,
     * ONE_PAGE dims both, and any other state leaves both at full alpha.
     */
    protected final void updatePageButtons(PagingState pageState) {
        if (pageState == PagingState.AT_FIRST) {
            getPrevButton().setAlpha(100);
            getNextButton().setAlpha(255);
        } else if (pageState == PagingState.AT_LAST) {
            getPrevButton().setAlpha(255);
            getNextButton().setAlpha(100);
        } else if (pageState == PagingState.ONE_PAGE) {
            getPrevButton().setAlpha(100);
            getNextButton().setAlpha(100);
        } else {
            getPrevButton().setAlpha(255);
            getNextButton().setAlpha(255);
        }
    }

    /**
     * One callback is shared by the page requests and the listing request, so every reply is
     * handled in the same place.
     */
    public ActionCallback requestCallback =
            new MarketBuyGoodsCallback(this, this, this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code that onPositionClick uses for the confirm screen.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            long marketIndex = data.getLongExtra("market index", -1L);
            int marketType = data.getIntExtra("market type", -1);
            // The listing is acted on only when the returned index is positive and the confirm
            // screen reports the same market type this list was opened with. For example, index 42
            // with type 1 on a type 1 list passes, while -1, the missing-extra default, does not.
            if (marketIndex > 0 && this.marketType == marketType) {
                this.getProgressOverlay().show();

                new TreasureLongTask(requestCallback).execute(marketIndex, 1L);
            }

        }
    }

    private ImageButton getPrevButton() {
        return (ImageButton) findViewById(R.id.button_prev);
    }

    private ImageButton getNextButton() {
        return (ImageButton) findViewById(R.id.button_next);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_change_type:
                MarketSelectTreasure.launch(this);
                break;
            case R.id.button_close:
                finish();
                break;

            case R.id.button_prev:
                // Prev sends nothing on the first or only page. Otherwise it asks for currentPage
                // - 1, so from page 3 it requests page 2.
                if (!(pageState == PagingState.AT_FIRST || pageState == PagingState.ONE_PAGE)) {
                    targetPage = currentPage - 1;
                    this.getProgressOverlay().show();
                    new TreasureRangeTask(requestCallback).execute(marketType, targetPage);
                }
                break;
            case R.id.button_next:
                // Next is blocked on the last or only page. From page 3 it requests page 4.
                if (!(pageState == PagingState.AT_LAST || pageState == PagingState.ONE_PAGE)) {
                    targetPage = currentPage + 1;
                    this.getProgressOverlay().show();
                    new TreasureRangeTask(requestCallback).execute(marketType, targetPage);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_goods_list);


        Intent intent = getIntent();
        currentPage = 0;
        targetPage = 0;
        changeTypePanel = (LinearLayout) findViewById(R.id.change_type_panel);
        typeIcon = (ImageView) findViewById(R.id.img_type_icon);
        changeTypeButton = (Button) findViewById(R.id.button_change_type);
        changeTypeButton.setOnClickListener(this);


        marketType = intent.getIntExtra("buy type", -1);

        //listener
        ImageButton imgButton = (ImageButton) findViewById(R.id.button_prev);
        imgButton.setOnClickListener(this);
        ImageButton imgButton2 = (ImageButton) findViewById(R.id.button_next);
        imgButton2.setOnClickListener(this);
        Button closeButton = (Button) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        // Without a positive type no adapter is created and no page is requested.
        if (marketType > 0) {
            goodsListView = (ListView) findViewById(R.id.listview_goods);
            marketAdapter = new MarketSellAdapter(this, this);
            goodsListView.setItemsCanFocus(true);
            goodsListView.setAdapter(marketAdapter);
            this.getProgressOverlay().show();
            new TreasureRangeTask(requestCallback).execute(marketType, targetPage);
        }
        if (marketType == 1) {
            changeTypePanel.setVisibility(View.VISIBLE);
        } else {
            changeTypePanel.setVisibility(View.GONE);
        }
        // Paints the buttons for the starting state before any page reply arrives.
        updatePageButtons(pageState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public final void onPositionClick(int position) {
        // Copies the tapped listing's fields into the confirm screen's extras and marks the
        // purchase as an alliance one. It also passes the market type along so onActivityResult
        // can compare it when the screen returns.
        Intent intent = new Intent(this, MarketBuyConfirmActivity.class);


        OnSaleUnit unit = marketAdapter.getItem(position);
        intent.putExtra("is alliance", true);
        intent.putExtra("Good type", unit.goodsType);
        intent.putExtra("Amount", unit.amount);
        intent.putExtra("Unit Price", unit.unitPrice);
        intent.putExtra("Submit date", unit.submitData);
        intent.putExtra("market index", unit.marketIndex);
        intent.putExtra("market type", marketType);
        startActivityForResult(intent, 1001);
    }

}
