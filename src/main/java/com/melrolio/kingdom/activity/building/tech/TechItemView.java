/*
 * Shows one row of the tech list. bind fills in name, hint, cost and duration from a TechItem,
 * colours the cost by whether the city can afford it, and switches the toggle button between
 * upgrade and speed-up. selectedId holds the row index the view last showed. bind reports that old
 * index to the listener before storing the new one, so a recycled view pauses the old row's
 * countdown, then asks the listener for a countdown on the time view if the new item is
 * researching.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ItemUpdateListener;
import com.melrolio.kingdom.views.KingdomToggleButton;

public final class TechItemView extends LinearLayout {
    private ItemUpdateListener listener;

    private KingdomToggleButton upgradeButton;
    private TextView moneyView;
    private TextView timeView;
    private TextView nameView;
    private TextView hintView;

    /**
     * -1 means the view has not been bound yet or was reset; otherwise it is the adapter position
     * from the last bind.
     */
    int selectedId;

    private Context context;
    
    private BroadcastReceiver receiver;

    public TechItemView(Context context, ItemUpdateListener listener)
    {
        super(context);
        
        this.selectedId = -1;
        // Its onReceive writes selectedId directly.
        this.receiver = new TechItemReceiver(this);
        
        this.context = context;
        this.listener = listener;

        LayoutInflater localLayoutInflater = (LayoutInflater)context
                .getSystemService("layout_inflater");
        
        localLayoutInflater.inflate(R.layout.techlist_item, this, true);
        
        this.nameView = ((TextView)findViewById(R.id.textview_techname));
        
        this.hintView = ((TextView)findViewById(R.id.textview_techhint));
        
        this.moneyView = ((TextView)findViewById(R.id.textview_needmoney));
        
        this.timeView = ((TextView)findViewById(R.id.textview_needtime_timecouter));
        
        this.upgradeButton = ((KingdomToggleButton)findViewById(R.id.button_upgrade_speedup));
        
        this.upgradeButton.setUpgradeText(context.getString(R.string.tech_activity_upgrade));
        this.upgradeButton.setSpeedupText(context.getString(R.string.tech_activity_speedup));
    }

    public final void reset()
    {
        this.selectedId = -1;
    }

    public final void bind(int indexs, TechItem item)
    {
        Logger.info("mLastID:" + this.selectedId);
        // This must run before selectedId is overwritten, because the previous index is the one
        // whose countdown has to stop writing into this view's time text.
        this.listener.onItemSelected(this.selectedId);
        this.selectedId = indexs;
        this.nameView.setText(item.getName() + " " + this.getResources().getString(R.string.factory_level) + item.getLevel());
        this.hintView.setText(item.getHint());
        this.moneyView.setText(String.valueOf(item.getCost()));
        
        // When cost is above the city list's gold, the amount is painted red.
        if(item.getCost() > GameState.getCityList().gold)
        {
            this.moneyView.setTextColor(this.context.getResources().getColor(R.color.red));
            // An unaffordable item still gets an active button while it is researching, because
            // the button then offers speed-up, not upgrade.
            if(!item.isResearching()) 
            {
                Logger.info("setting btn invalid");
                this.upgradeButton.setActive(false);
            }
            else
            {
                this.upgradeButton.setActive(true);
            }
        }
        else
        {
            this.moneyView.setTextColor(this.context.getResources().getColor(R.color.black));
            this.upgradeButton.setActive(true);
        }

        // The full duration in seconds is converted to milliseconds for formatting, so 120 becomes
        // 120000. For an item that is researching, the countdown attached below overwrites this
        // text.
        this.timeView.setText(TextHelper.formatTime(item.getDuration() * 1000));
        
        Logger.info("name: " + item.getName() + ",techListItem.getTechTimer(): " + item.getDuration());
        
        // At level 10 or above the button, cost and time are hidden, leaving only the name and
        // hint.
        if(item.getLevel() >= 10)
        {
            this.upgradeButton.setVisibility(View.INVISIBLE);
            this.moneyView.setVisibility(View.INVISIBLE);
            this.timeView.setVisibility(View.INVISIBLE);
        }
        else 
        {
            this.upgradeButton.setVisibility(View.VISIBLE);
            this.moneyView.setVisibility(View.VISIBLE);
            this.timeView.setVisibility(View.VISIBLE);
            
            if(item.isResearching())
            {
                // Remaining seconds become milliseconds, so 45 becomes 45000. If a countdown
                // already exists for this index, the listener reuses it and ignores this value.
                this.listener.onItemUpdated(this.selectedId, this.timeView, item.getRemainingSeconds() * 1000, 0, 0);
                this.upgradeButton.showSpeedup();
            }
            else
            {
                this.upgradeButton.showUpgrade();
            }
            
            // The button's state carries the row index, which onUpgradeClicked logs.
            this.upgradeButton.setState(this.selectedId);
        }
        
        int level = item.getLevel();
        
        String[] nameValues = Kingdom.application.getResources()
                .getStringArray(R.array.tech_names_array);
        
        String[] hintValues = Kingdom.application.getResources()
                .getStringArray(R.array.tech_hints_array);
        
        // If the string array has an entry for this position, its name and hint replace the item's
        // own, while the item's level is kept. With an 8-entry array, rows 0 to 7 use array text
        // and row 8 onward keeps the item's text.
        if (nameValues.length > this.selectedId && nameValues[this.selectedId] != null)
        {
            String text2 = nameValues[this.selectedId] + " " + this.getResources().getString(R.string.factory_level)
                    + level;
            this.nameView.setText(text2);
            this.hintView.setText(hintValues[this.selectedId]);
        }

    }
}
