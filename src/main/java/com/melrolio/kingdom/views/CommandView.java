/*
 * Compound view for one troop slot in a battle command row: it inflates battle_command_button_view
 * and shows a troop icon, a count, an action icon and a target troop icon. setTroop must come
 * before showUnit. showUnit reads the slot's entries from a TroopStats, using one set of arrays
 * for Side.SELF and another for Side.OPPONENT. The icon arrays are static, so all instances share
 * them and each constructor loads them again.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.logging.Logger;

public class CommandView extends LinearLayout {
	public CommandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.battle_command_button_view, this);
		this.troopTypeImage = (ImageView) findViewById(R.id.imageview_troop_type);
		this.countView = (TextView) findViewById(R.id.textview_count);
		this.actionImage = (ImageView) findViewById(R.id.imageview_action);
		this.targetImage = (ImageView) findViewById(R.id.imageview_fight_target);

		forwardIcons[0] = getResources().getDrawable(
				R.drawable.troop_action_forward);
		forwardIcons[1] = getResources().getDrawable(
				R.drawable.troop_action_wait);
		forwardIcons[2] = getResources().getDrawable(
				R.drawable.troop_action_backward);

		// reverseIcons holds the same drawables in reverse order, so on the SELF side direction 1
		// maps to the troop_action_backward drawable and 3 to troop_action_forward, while 2 is the
		// wait icon on both sides.
		reverseIcons[2] = forwardIcons[0];
		reverseIcons[1] = forwardIcons[1];
		reverseIcons[0] = forwardIcons[2];

		troopIcons[0] = getResources().getDrawable(
				R.drawable.troop1);
		troopIcons[1] = getResources().getDrawable(
				R.drawable.troop2);
		troopIcons[2] = getResources().getDrawable(
				R.drawable.troop3);
		troopIcons[3] = getResources().getDrawable(
				R.drawable.troop4);
	}

	public final void setTroop(int type, Side side) {
		troopIndex = type;
		this.side = side;
		// An index outside 0..3 is still stored but leaves the image unchanged; showUnit then logs
		// an error and returns.
		if (troopIndex >= 0 && troopIndex < 4) {
			troopTypeImage.setImageDrawable(troopIcons[troopIndex]);
		}
	}

	public final void showUnit(TroopStats batUnit) {
		if (batUnit == null) {
			Logger.logWarn("CommandView", "battle unit could not be null");
			return;
		}

		if (troopIndex < 0 || troopIndex >= 4) {
			Logger.error("Attack type of battle unit was not correct.");
			return;
		}

		// Any side other than SELF, null included, reads rangeBonus here.
		int number = side == Side.SELF ? batUnit.costWood[troopIndex]
				: batUnit.rangeBonus[troopIndex];
		// A zero or negative count hides all four views with INVISIBLE, which keeps their space in
		// the row.
		if (number <= 0) {
			troopTypeImage.setVisibility(View.INVISIBLE);
			countView.setVisibility(View.INVISIBLE);
			actionImage.setVisibility(View.INVISIBLE);
			targetImage.setVisibility(View.INVISIBLE);
			return;
		}
		troopTypeImage.setVisibility(View.VISIBLE);
		countView.setVisibility(View.VISIBLE);
		actionImage.setVisibility(View.VISIBLE);
		targetImage.setVisibility(View.VISIBLE);
		int direction = -1;
		int target = -1;
		Logger.logInfo("CommandView", "self direction:"
				+ batUnit.costStone[troopIndex]);
		if (side == Side.SELF) {
			countView.setText(String.valueOf(batUnit.costWood[troopIndex]));
			direction = batUnit.costStone[troopIndex];
			target = batUnit.timeCosts[troopIndex];
		} else if (side == Side.OPPONENT) {
			countView.setText(String.valueOf(batUnit.rangeBonus[troopIndex]));
			direction = batUnit.defenseBonus[troopIndex];
			target = batUnit.attackBonus[troopIndex];
		}

		// Direction must be 1..3, because it is used as an index after subtracting 1, and target
		// must be 0..3. A side that is neither SELF nor OPPONENT leaves both at -1, so this check
		// logs and returns with the views already visible. Example: SELF with direction 1 and
		// target 2 shows reverseIcons[0] and troopIcons[2].
		if (direction <= 0 || direction >= 4 || target < 0
				|| target >= 4) {
			Logger
					.logError(
							"CommandView",
							String
									.format(
											"direction or target error.direction:%1$d,target:%2$d",
											direction, target));
			return;
		}
		if (side == Side.SELF) {
			actionImage.setImageDrawable(reverseIcons[direction - 1]);
		} else {
			actionImage.setImageDrawable(forwardIcons[direction - 1]);
		}
		actionImage.setAdjustViewBounds(true);

		targetImage.setImageDrawable(troopIcons[target]);
		targetImage.setAdjustViewBounds(true);
	}

	private static Drawable[] forwardIcons = new Drawable[3];

	private static Drawable[] reverseIcons = new Drawable[3];

	private static Drawable[] troopIcons = new Drawable[4];

	private ImageView troopTypeImage;

	private TextView countView;

	private ImageView actionImage;

	private ImageView targetImage;

	private int troopIndex = -1;
	
	private Context context;
	
	private Side side;
}
