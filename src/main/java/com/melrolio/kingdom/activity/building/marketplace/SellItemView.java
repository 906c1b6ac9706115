/*
 * Row view in the sell list. The constructor inflates market_sell_list_item and caches the name,
 * owned amount, price range and sell-button views. bind fills them from a MarketSellItem and keeps
 * the item in a field, and setOnSellListener ties the button to the row position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.logging.Logger;

public final class SellItemView extends LinearLayout {
    private Context context;

    private TextView nameText;

    private TextView ownedText;
    
    private TextView priceLowText;
    
    private TextView priceHighText;

    private Button sellButton;

    private MarketSellItem item;

    public SellItemView(Context context) {
        super(context);

        // init members
        this.context = context;

        // build the item content
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.market_sell_list_item, this, true);

        nameText = (TextView) findViewById(R.id.textview_resource);

        ownedText = (TextView) findViewById(R.id.textview_i_own);
        
        priceLowText = (TextView) findViewById(R.id.textview_price_low);
        
        priceHighText = (TextView) findViewById(R.id.textview_price_high);
        
        sellButton = (Button) findViewById(R.id.button_sell);

    }

    public final void setOnSellListener(SellClickListener listener, int position) {
        sellButton.setOnClickListener(new SellItemClickListener(this, listener, position));
    }

    public final void bind(MarketSellItem item) {
        this.item = item;
        
        Logger.info("mItem.mType:" + this.item.index);
        // A result of -1 means no level suffix; any other value is shown after Lv., e.g. a result
        // of 3 gives "   Name Lv.3". The three leading spaces pad the name away from the icon.
        int baseType = TreasureData.getBaseTreasureIndex(this.item.index);
        String treasureName = baseType != -1 ? "   " + TreasureData.getTreasureName(this.item.index) + " Lv." + baseType : "   " + TreasureData.getTreasureName(this.item.index);
        nameText.setText(treasureName);
        // The icon sits to the left of the name, and the other drawable slots are cleared.
        nameText.setCompoundDrawablesWithIntrinsicBounds(TreasureData
                .getTreasureIcon24(this.item.index), 0, 0, 0);
        
        int ownTreasure = this.item.amount;
        ownedText.setText(ownTreasure + "");
        
        double priceLow = this.item.minPrice;
        // Both price bounds go through GameState.round2 before display.
        priceLowText.setText(GameState.round2(priceLow) + "");
        
        double priceHigh = this.item.maxPrice;
        priceHighText.setText(GameState.round2(priceHigh) + "");
        
    }
}
