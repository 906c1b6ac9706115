/*
 * A grid cell that inflates its layout once and then binds a treasure into an icon, a level label
 * and a quantity label. Callers must set quantity before bind, since bind copies that field into
 * the label; a null treasure hides all three views.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.provider.Treasure;

public final class TreasureGridItemView extends RelativeLayout {

	public int treasureId = 0;	//仅仅作为标识使用
	public int quantity = 0;
	private ImageView image;
	private TextView quantityText;
	private TextView levelText;

	public TreasureGridItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.treasure_gridview_item, this, true);

		image = (ImageView)findViewById(R.id.treasure_item_image);
		quantityText = (TextView)findViewById(R.id.treasure_item_quantity);
		levelText = (TextView)findViewById(R.id.treasure_item_level);
	}

	/**
	 * treasure_id is stored even for a null treasure, so a blank cell keeps whatever id the caller
	 * passes, such as -1.
	 */
	public final void bind(Treasure treasure, int treasure_id) {
		this.treasureId = treasure_id;
		if (treasure == null) {
			image.setVisibility(View.GONE);
			levelText.setVisibility(View.GONE);
			quantityText.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			levelText.setVisibility(View.VISIBLE);
			quantityText.setVisibility(View.VISIBLE);

			image.setImageResource(TreasureData.getTreasureIcon(TreasureData.getTreasureType(treasure_id)));
			// Level 0 hides the label; above 0 it shows the level in a color chosen from the
			// stored treasure key.
			if (treasure.level > 0) {
				levelText.setText(Kingdom.application.getString(R.string.level) + treasure.level);
				levelText.setVisibility(View.VISIBLE);
				levelText.setTextColor(TreasureData.getEnhanceColor(treasureId));
			} else {
				levelText.setVisibility(View.GONE);
			}
			quantityText.setText(String.valueOf(quantity));
		}
	}
}
