/*
 * A tech list row: the constructor inflates the layout and gives the toggle button its upgrade and
 * speedup captions, and bindTech fills in the name with its level, the hint, the cost and the
 * research time. When the cost exceeds the city's gold, the cost turns red and the button goes
 * inactive unless the tech is already researching. At level 10 or above, the button, cost and time
 * are hidden. The row remembers the tech id it last showed in lastId, reports the previous id to
 * the ItemUpdateListener before switching, and hands the time view to that listener while research
 * runs.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.ItemUpdateListener;

public class TechListItemView extends LinearLayout {
	/**
	 * -1 means no tech has been bound yet; clearLastId restores it so that the next bindTech
	 * reports -1 to the callback.
	 */
	int lastId = -1;
	private TextView nameView;
	private Context context;
	private TextView hintView;
	private TextView moneyView;
	private TextView timeView;
	private KingdomToggleButton upgradeButton;
	private ItemUpdateListener callback;
	
	public TechListItemView(Context context, ItemUpdateListener _callback) {
		super(context);
		this.context = context;
		callback = _callback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.techlist_item, this, true);
		nameView = (TextView) findViewById(R.id.textview_techname);
		hintView = (TextView) findViewById(R.id.textview_techhint);
		moneyView = (TextView) findViewById(R.id.textview_needmoney);
		timeView = (TextView) findViewById(R.id.textview_needtime_timecouter);
		upgradeButton = (KingdomToggleButton) findViewById(R.id.button_upgrade_speedup);
		
		upgradeButton.setUpgradeText(context.getString(R.string.tech_activity_upgrade));
		upgradeButton.setSpeedupText(context.getString(R.string.tech_activity_speedup));
	}
	
	public final void clearLastId() {
		lastId = -1;
	}
	
	public final void bindTech(int _techID, TechItem tech) {
		Logger.info("mLastID:" + lastId);
		// This call runs before lastId is overwritten, so the callback gets the id this row showed
		// before, e.g. 3 when a reused row moves from tech 3 to tech 7, or -1 on the first bind.
		callback.onItemSelected(lastId);
		lastId = _techID;
		nameView.setText(tech.getName() + " " + getResources().getString(R.string.factory_level) + tech.getLevel());
		hintView.setText(tech.getHint());
		moneyView.setText(String.valueOf(tech.getCost()));
		// A cost exactly equal to the city's gold counts as affordable and takes the black branch.
		if (tech.getCost() > GameState.getCityList().gold) {
			moneyView.setTextColor(context.getResources().getColor(R.color.red));
			// A tech that is already researching keeps the button active even when it is
			// unaffordable, because below level 10 that button then shows speedup instead of
			// upgrade.
			if (tech.isResearching() == false) {
				Logger.info("setting btn invalid");
				upgradeButton.setActive(false);
			} else {
				upgradeButton.setActive(true);
			}
		} else {
			moneyView.setTextColor(context.getResources().getColor(R.color.black));
			upgradeButton.setActive(true);
		}	
		// The duration is multiplied by 1000L, so the product is computed as a long in
		// milliseconds; a duration of 90 becomes 90000.
		timeView.setText(TextHelper.formatTime(tech.getDuration() * 1000L));
		
		if (tech.getLevel() >= 10) {
			// INVISIBLE rather than GONE keeps the views' space, so maxed rows line up with the
			// others.
			upgradeButton.setVisibility(View.INVISIBLE);
			moneyView.setVisibility(View.INVISIBLE);
			timeView.setVisibility(View.INVISIBLE);
		} else {
			upgradeButton.setVisibility(View.VISIBLE);
			moneyView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
			
			if (tech.isResearching()) {
				// Passes the time view and the remaining time in milliseconds under the row's new
				// id, after the full duration was written into the view above.
				callback.onItemUpdated(lastId, timeView, tech.getRemainingSeconds() * 1000L, 0, 0L);
				upgradeButton.showSpeedup();
			} else {
				upgradeButton.showUpgrade();
			}
			
			// The button state is keyed by the current tech id, which was set at the top of
			// bindTech.
			upgradeButton.setState(lastId);
		}
	}
}
