/*
 * One shop row: a LinearLayout that inflates shop_list_item into itself and keeps references to
 * its title, description and info button, so ShopListAdapter can rebind them for whichever
 * position the row currently shows.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class ShopListItemView extends LinearLayout {

    private Context context;

    private TextView titleView;

    private TextView descriptionView;

    private Button infoButton;

    /**
     * Constructor
     */
    public ShopListItemView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater =
            (LayoutInflater)context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children sit directly inside this layout, so the
        // findViewById calls below search only this row.
        inflater.inflate(R.layout.shop_list_item, this, true);

        titleView = (TextView)findViewById(R.id.textview_pruduction_title);
        descriptionView = (TextView)findViewById(R.id.textview_pruduction_description);
        infoButton = (Button)findViewById(R.id.button_info);
    }

    /**
     * Sets listener for info button.
     */
    public final void setInfoListener(OnShopItemSelectedListener listener,
        int position) {
        // A new listener replaces the previous one on every bind, which keeps the reported
        // position right when the row is recycled.
        infoButton.setOnClickListener(
                new InfoButtonClickListener(this, listener, position));
    }

    /**
     * Sets item title.
     */
    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets item description.
     */
    public final void setDescription(String description) {
        descriptionView.setText(description);
    }
}
