/*
 * Holder pairing a row's text view with the Treasure it was created from.
 */
package com.melrolio.kingdom.activity.treasure;

import android.widget.TextView;

import com.melrolio.kingdom.provider.Treasure;

public final class TreasureViewHolder {

    public Treasure treasure;
    public TextView view;
}
