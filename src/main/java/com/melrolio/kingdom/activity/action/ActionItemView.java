/*
 * Renders one row of the actions list. bind fills a status label, an action button, a coordinate
 * or alliance line, four count columns and an optional timer from an ActionItem. The constructor
 * inflates the row and wires the button to ActionItemClickListener, which passes the bound action
 * to the ActionSelectListener. bind must run before reset, because the timer and count views are
 * looked up only in bind. Each bind first reports the previous position to the ItemUpdateListener,
 * then hands onItemUpdated the timer view and time values when the action still has time left.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.views.ItemUpdateListener;

/**
 * 显示一条行动条目
 * 
 */
public final class ActionItemView extends LinearLayout {
	private TextView timerView;
	private TextView statusText;
	private TextView fromToText;
	private TextView soldiersText;
	private TextView horsesText;
	private TextView archersText;
	private TextView catapultsText;
	private Button actionButton;
	/**
	 * Package-private so ActionItemClickListener can reach them; action stays null until the first
	 * bind.
	 */
	ActionSelectListener actionHandler;
	ActionItem action = null;
	private Context context;
	/**
	 * Holds -1 while no list position is bound; bind sets it and reset clears it.
	 */
	private int positionIndex = -1;
	private ItemUpdateListener timerCallback;

	public ActionItemView(Context context, ActionSelectListener actionHandler,
			ItemUpdateListener timerCallback) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this layout makes the row's views children of this view, so the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.actions_list_item, this, true);

		this.actionHandler = actionHandler;

		statusText = (TextView) findViewById(R.id.TextViewActionStatus);
		actionButton = (Button) findViewById(R.id.ButtonAction);
		this.timerCallback = timerCallback;
		actionButton.setOnClickListener(new ActionItemClickListener(this));
	}

	/**
	 * Picks the icons above the four count columns: wood, stone, iron and food when v is 9, and
	 * troop icons for any other value. The four text views must already be looked up, which bind
	 * does before calling this.
	 */
	private void applyResourceIcons(int v) {
		int color1 = getResources().getColor(R.color.darkgreen);
		int color2;
		switch (v) {
		case 1:
			color2 = getResources().getColor(R.color.darkred);
			break;
		case 2:
			color2 = getResources().getColor(R.color.darkred);
			break;
		case 3:
			color2 = getResources().getColor(R.color.darkred);
			break;
		case 4:
			color2 = getResources().getColor(R.color.darkred);
			break;
		}
		
		if (v == 9) {
			soldiersText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.wood24), null, null);
			horsesText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.stone24), null, null);
			archersText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.iron24), null, null);
			catapultsText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.food24), null, null);
		}else{
			soldiersText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop1), null, null);
			horsesText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop2), null, null);
			archersText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop3), null, null);
			catapultsText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop4), null, null);
		}
	}

	/**
	 * Clears the bound position and hides the timer; it needs a prior bind, since timerView is
	 * assigned there.
	 */
	public final void reset() {
		positionIndex = -1;
		timerView.setVisibility(View.INVISIBLE);
	}

	public final void bind(int id, ActionItem action) {
		this.action = action;

		// Sets the status text and button from the action type. A type with no case, such as 10,
		// leaves both as the previous bind left them.
		switch (this.action.type) {
		case 1: {
			statusText.setText(R.string.to_attack);
			statusText.setTextColor(this.getResources()
					.getColor(R.color.red));

			actionButton.setText(R.string.callback);
			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 2: {
			statusText.setText(R.string.attacking);
			statusText.setTextColor(this.getResources().getColor(
					R.color.red));

			actionButton.setText(R.string.command);
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 3: {
			statusText.setText(R.string.to_be_attack);
			statusText.setTextColor(this.getResources()
					.getColor(R.color.red));
			
			actionButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 4: {
			statusText.setText(R.string.being_attacked);
			statusText.setTextColor(this.getResources().getColor(
					R.color.red));
			
			actionButton.setText(R.string.command);
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 5: {
			statusText.setText(R.string.to_hunt);
			statusText.setTextColor(this.getResources().getColor(
					R.color.darkgreen));

			actionButton.setText(R.string.callback);
			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 6: {
			statusText.setText(R.string.hunting);
			statusText.setTextColor(this.getResources().getColor(
					R.color.darkgreen));
			actionButton.setText(R.string.harvest);

			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 7: {
			statusText.setText(R.string.hidden_attack);
			statusText.setTextColor(this.getResources().getColor(
					R.color.red));
			actionButton.setText(R.string.callback);
			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 8: {
			statusText.setText(R.string.to_be_attack);
			statusText.setTextColor(this.getResources()
					.getColor(R.color.red));
			actionButton.setText(R.string.callback);
			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		case 9: {
			statusText.setText(R.string.transport);
			statusText.setTextColor(this.getResources().getColor(
					R.color.darkgreen));

			actionButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 11: {
			statusText.setText(R.string.dispatch);
			statusText.setTextColor(this.getResources().getColor(
					R.color.darkgreen));
			actionButton.setText(R.string.callback);

			actionButton.setTextColor(this.getResources().getColor(
					R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		// League fights choose the label by leagueFight type instead, mirroring cases 1 to 4 and
		// 11; any other fight type changes neither the label nor the button.
		case 99: {
			if (action.leagueFight.getType() == 1) {
				statusText.setText(R.string.to_attack);
				statusText.setTextColor(this.getResources().getColor(
						R.color.red));

				actionButton.setText(R.string.callback);

				actionButton.setTextColor(this.getResources().getColor(
						R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
			} else if (action.leagueFight.getType() == 2) {
				statusText.setText(R.string.attacking);
				statusText.setTextColor(this.getResources().getColor(
						R.color.red));

				actionButton.setText(R.string.command);
				actionButton.setTextColor(this.getResources().getColor(
						R.color.red));
				actionButton.setVisibility(View.VISIBLE);
			} else if (action.leagueFight.getType() == 3) {
				statusText.setText(R.string.to_be_attack);
				statusText.setTextColor(this.getResources().getColor(
						R.color.red));
				actionButton.setVisibility(View.INVISIBLE);
			} else if (action.leagueFight.getType() == 4) {
				statusText.setText(R.string.being_attacked);
				statusText.setTextColor(this.getResources().getColor(
						R.color.red));

				actionButton.setText(R.string.command);
				actionButton.setTextColor(this.getResources().getColor(
						R.color.red));
				actionButton.setVisibility(View.VISIBLE);
			} else if(action.leagueFight.getType() == 11){
				statusText.setText(R.string.dispatch);
				statusText.setTextColor(this.getResources().getColor(
						R.color.darkgreen));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(this.getResources().getColor(
						R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
	        }
			break;
		}

		}

		// The coordinate, count and timer views are looked up here on every bind rather than in
		// the constructor.
		fromToText = (TextView) findViewById(R.id.TextViewFromTo);
		soldiersText = (TextView) findViewById(R.id.TextViewSoldiers);
		horsesText = (TextView) findViewById(R.id.TextViewHorses);
		archersText = (TextView) findViewById(R.id.TextViewArchers);
		catapultsText = (TextView) findViewById(R.id.TextViewCatapults);

		timerView = (TextView) findViewById(R.id.TextViewTimer);
		// Hidden unless a case below starts a timer, so a reused row shows no old time.
		timerView.setVisibility(View.INVISIBLE);
		if (action.type != 99) {
			// Builds a line such as [12,34] -> [56,78] from the source and target coordinates,
			// then writes troops[0] to troops[3] into the four columns.
			fromToText.setText("[" + this.action.fromX + "," + this.action.fromY
					+ "] -> [" + this.action.toX + "," + this.action.toY + "]");
			soldiersText.setText(this.action.troops[0] + "");
			horsesText.setText(this.action.troops[1] + "");
			archersText.setText(this.action.troops[2] + "");
			catapultsText.setText(this.action.troops[3] + "");
			applyResourceIcons(this.action.type);
		} else {
			// Fight types 1, 2 and 11 show this side's mine id; every other fight type shows the
			// alliance name.
			if (action.leagueFight.getType() == 1 || action.leagueFight.getType() == 2 || action.leagueFight.getType() ==  11) {
				// 发起的战斗
				fromToText.setText(String.format(context
						.getString(R.string.action_list_activity_mine_id),  action.leagueFight.getMineId()));					
			} else {
				// 接收的战斗
				fromToText.setText(String.format(context
						.getString(R.string.action_list_activity_from_alliance),
						action.leagueFight.getAllianceName()));
			}

			soldiersText.setText(String.valueOf(action.leagueFight.getSoldiers()));
			horsesText.setText(String.valueOf(action.leagueFight.getHorses()));
			archersText.setText(String.valueOf(action.leagueFight.getArchers()));
			catapultsText.setText(String.valueOf(action.leagueFight.getCatapults()));

			// Icons here go by the fight type, not by 99.
			applyResourceIcons(action.leagueFight.getType());
		}

		// Reports the previous position (-1 on first use or after reset) before storing the new
		// id, so the listener is told which slot this view is leaving.
		timerCallback.onItemSelected(positionIndex);
		positionIndex = id;
		// Types 1, 2, 3, 5, 7, 8, 9 and 11 count down to their end time. Of the other types, only
		// 6 and qualifying league fights get a timer, so type 4 never shows one.
		if (this.action.type != 1
				&& this.action.type != 2
				&& this.action.type != 3
				&& this.action.type != 5
				&& this.action.type != 7
				&& this.action.type != 8
				&& this.action.type != 9
				&& this.action.type != 11) {
			if (action.type == 6) {
				timerView.setVisibility(View.VISIBLE);
				// Type 6 passes 0 as the end time, then 1, then an offset. With time 100 and an
				// elapsed time of 160000, the offset is 160000 - 100000 = 60000.
				timerCallback.onItemUpdated(id, timerView, 0L, 1, GameState
						.getElapsedTime()
						- this.action.time * 1000L);
			} else if (action.type == 99
					&& (action.leagueFight.getType() == 1
							|| action.leagueFight.getType() == 2 || action.leagueFight.getType() == 3 || action.leagueFight.getType() == 11)
					&& action.leagueFight.getEndTime() > GameState.getElapsedTime()) {
				// League fights of type 1, 2, 3 or 11 use getEndTime as-is. It is compared with
				// getElapsedTime directly, without the scaling applied to action.time.
				timerView.setVisibility(View.VISIBLE);
				timerCallback.onItemUpdated(id, timerView,
						action.leagueFight.getEndTime(), 0, 0L);
			}
		} else {
			// action.time is scaled by 1000 before it is compared with getElapsedTime, and 1000L
			// keeps the product in long. For time 1500, the timer appears only while the elapsed
			// time is below 1500000; after that the row shows no timer.
			if (this.action.time * 1000L > GameState.getElapsedTime()) {
				timerView.setVisibility(View.VISIBLE);
				timerCallback.onItemUpdated(id, timerView,
						this.action.time * 1000L, 0, 0L);
			}
		}
	}
}
