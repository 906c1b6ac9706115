/*
 * Builds one row of a ranking list by inflating rank_score_list_item into itself and keeping its
 * four text columns. The constructor fixes, for the row's whole life, whether the fourth column is
 * shown. bind then fills the columns from a RankScoreItem and skips the fourth one for rank type
 * 3.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

public final class RankListItemView extends LinearLayout {
	private TextView rankValue1;
	private TextView rankValue2;
	private TextView rankValue3;
	private TextView rankValue4;
	private Context context;
	/**
	 * Kept after construction so bind can skip the fourth column for type 3, whose view was hidden
	 * in the constructor.
	 */
	private int rankType = 0;

	public RankListItemView(Context context, int rankType) {
        super(context);
        this.context = context;
        LayoutInflater inflater =(LayoutInflater) context.getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this LinearLayout, which is why the
        // findViewById calls below, made on this view, can find the columns.
        inflater.inflate(R.layout.rank_score_list_item, this, true);

        this.rankValue1 = (TextView) findViewById(R.id.textview_rank_value_1);
        this.rankValue2 = (TextView) findViewById(R.id.textview_rank_value_2);
        this.rankValue3 = (TextView) findViewById(R.id.textview_rank_value_3);
        this.rankValue4 = (TextView) findViewById(R.id.textview_rank_value_4);
        
        this.rankType = rankType;

        // rank type 3 has no additional message column
        if (rankType == 3) {
        	this.rankValue4.setVisibility(View.GONE);
        } else {
        	this.rankValue4.setVisibility(View.VISIBLE);
        }
        

    }
	
	public final void bind(RankScoreItem item) {
        if (item != null) {
        	// String.valueOf turns a null username or message into the text "null" instead of
        	// throwing.
        	rankValue1.setText(String.valueOf(item.rank));
        	rankValue2.setText(String.valueOf(item.username));
        	rankValue3.setText(String.valueOf(item.score));
        	if (rankType != 3) {
        		rankValue4.setText(String.valueOf(item.additionalMsg));
        	}
        } else {
        	// A null item changes nothing, so the row keeps whatever text it held before and only
        	// a warning is logged.
        	Logger.logWarn("RankListItemView", "Item could not be null.");
        }
    }
}
