/*
 * Buy confirmation for one market offer. populateDetails adds the buyer's name, either the
 * alliance group or the current city. It disables the confirm button when the total price exceeds
 * the matching gold balance. Confirming returns the offer's index, type and alliance flag both as
 * the activity result and as a BUY_GOOD broadcast.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;

public class MarketBuyConfirmActivity extends MarketConfirmActivity implements View.OnClickListener  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected final void populateDetails() {
        super.populateDetails();
        // Alliance purchases are checked against the game state's gold; city purchases are checked
        // against the city list's gold.
        if(this.isAlliance){
            ((TextView) findViewById(R.id.textview_goods_city)).setText(ServerRequests.getGameState().groupName);
            // The total is unitPrice times amount in float; for example, 2.5 × 400 needs 1000
            // gold.
            if(this.unitPrice*this.amount > ServerRequests.getGameState().gold)
                getLeftButton().setActive(false);
        }else{
            ((TextView) findViewById(R.id.textview_goods_city)).setText(GameState.getCurrentCity().name);
            if(this.unitPrice*this.amount > GameState.getCityList().gold)
                getLeftButton().setActive(false);
        }
    }
    @Override
    public final void onLeftClick(){
        Intent buyIntent = new Intent("com.melrolio.kingdom.intent.action.BUY_GOOD");
        // setPackage limits delivery of the broadcast to receivers in this app's package.
        buyIntent.setPackage(getPackageName());
        buyIntent.putExtra("market index", this.marketIndex);
        buyIntent.putExtra("market type", this.marketType);
        buyIntent.putExtra("is alliance", this.isAlliance);
        setResult(RESULT_OK, buyIntent);
        finish();
        // finish only schedules the close, so the broadcast is still sent after it.
        sendBroadcast(buyIntent);
    }
}
