/*
 * Confirmation screen for withdrawing one of the player's own market offers. It hides the city
 * line and the buy-confirm line. Confirming returns the offer's index and type, both as the result
 * and as a CANCEL_MYSALES broadcast that MarketMyList's receiver handles.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class MarketCancelConfirmActivity extends MarketConfirmActivity implements View.OnClickListener  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onLeftClick(){
        Intent buyIntent = new Intent("com.melrolio.kingdom.intent.action.CANCEL_MYSALES");
        // setPackage keeps the broadcast within this app's package.
        buyIntent.setPackage(getPackageName());
        buyIntent.putExtra("market index", this.marketIndex);
        // When this screen is started from MarketMyList, which adds no "market type" extra, the
        // value is -1.
        buyIntent.putExtra("market type", this.marketType);
        setResult(RESULT_OK, buyIntent);
        finish();
        sendBroadcast(buyIntent);
    }
    @Override
    protected final void populateDetails() {
        // Runs first so the base fields and lines are filled before the two lines are hidden.
        super.populateDetails();
        ((TextView) findViewById(R.id.textview_goods_city)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textview_goods_buy_confirm)).setVisibility(View.GONE);
    }

}
