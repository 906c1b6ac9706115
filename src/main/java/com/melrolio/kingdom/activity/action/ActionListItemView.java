/*
 * Shows one troop or resource movement as a list row: the constructor inflates the row layout and
 * wires the action button, and bind fills the status, route, four count cells and timer from an
 * ActionItem whose numeric type picks the texts, colors, icons and timer handling. The row keeps
 * the last bound item and its list position. The button reports that item to the
 * ActionSelectListener. Each bind first reports the previously held position to the
 * ItemUpdateListener, then hands it the timer view for the new position.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class ActionListItemView extends LinearLayout {
	/**
	 * Receives the previous position on every bind and, for the timed types, the timer view and
	 * its start values for the new position.
	 */
	private com.melrolio.kingdom.views.ItemUpdateListener personalTimerManager;
	private Context context;
	ActionSelectListener listener;
	/**
	 * Last item passed to bind; null until the first bind, so a click before that passes null to
	 * onActionSelected.
	 */
	com.melrolio.kingdom.model.ActionItem item = null;
	private Button actionButton;
	private TextView statusView;
	private TextView routeView;
	private TextView soldiersView;
	private TextView horsesView;
	private TextView archersView;
	private TextView catapultsView;
	private TextView timerView;
	/**
	 * List position of the current binding; -1 means nothing has been bound yet.
	 */
	private int position = -1;

	public ActionListItemView(Context context, ActionSelectListener listener,
			com.melrolio.kingdom.views.ItemUpdateListener timerManager) {
		super(context);
		this.context = context;
		LayoutInflater li = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.actions_list_item, this, true);
		this.listener = listener;

		statusView = (TextView) findViewById(R.id.TextViewActionStatus);
		actionButton = (Button) findViewById(R.id.ButtonAction);
		personalTimerManager = timerManager;

		// The handler reads the item field at click time instead of capturing it now, so after the
		// view is rebound the button reports the newly bound item.
		actionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionListItemView.this.listener.onActionSelected(item);
			}
		});
	}

	public final void bind(int position,
			com.melrolio.kingdom.model.ActionItem aitem) {
		item = aitem;

		// Type values outside the listed cases, such as 10, leave the status text, its color and
		// the button as an earlier bind set them.
		switch (aitem.type) {
		case 1:
			statusView.setText(R.string.to_attack);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setText(R.string.callback);
			actionButton.setTextColor(getResources().getColor(R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 2:
			statusView.setText(R.string.attacking);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setText(R.string.command);
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 3:
			statusView.setText(R.string.to_be_attack);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setVisibility(View.INVISIBLE);
			break;

		case 4:
			statusView.setText(R.string.being_attacked);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setText(R.string.command);
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 5:
			statusView.setText(R.string.to_hunt);
			statusView.setTextColor(getResources().getColor(R.color.darkgreen));
			actionButton.setText(R.string.callback);
			actionButton.setTextColor(getResources().getColor(R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 6: // 猎山寨
			statusView.setText(R.string.hunting);
			statusView.setTextColor(getResources().getColor(R.color.darkgreen));
			actionButton.setText(R.string.harvest);
			actionButton.setTextColor(getResources().getColor(R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 7:
			statusView.setText(R.string.to_be_attack);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setVisibility(View.INVISIBLE);
			break;

		case 8:
			statusView.setText(R.string.to_attack);
			statusView.setTextColor(getResources().getColor(R.color.red));
			actionButton.setText(R.string.callback);
			actionButton.setTextColor(getResources().getColor(R.color.gold));
			actionButton.setVisibility(View.VISIBLE);
			break;

		case 9: // 运输
			statusView.setText(R.string.transport);
			statusView.setTextColor(getResources().getColor(R.color.darkgreen));
			actionButton.setVisibility(View.INVISIBLE);
			break;

		case 11: // 派遣
			statusView.setText(R.string.dispatch);
			statusView.setTextColor(getResources().getColor(R.color.darkgreen));
			actionButton.setVisibility(View.INVISIBLE);
			break;
		}

		// The cell views are looked up again on every bind. For from (3,4) and to (10,12) the
		// route reads [3,4] -> [10,12].
		routeView = (TextView) findViewById(R.id.TextViewFromTo);
		routeView.setText("[" + aitem.fromX + "," + aitem.fromY + "] -> [" + aitem.toX
				+ "," + aitem.toY + "]");
		soldiersView = (TextView) findViewById(R.id.TextViewSoldiers);
		// troops must hold at least four entries; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		soldiersView.setText("" + aitem.troops[0]);
		horsesView = (TextView) findViewById(R.id.TextViewHorses);
		horsesView.setText("" + aitem.troops[1]);
		archersView = (TextView) findViewById(R.id.TextViewArchers);
		archersView.setText("" + aitem.troops[2]);
		catapultsView = (TextView) findViewById(R.id.TextViewCatapults);
		catapultsView.setText("" + aitem.troops[3]);
		timerView = (TextView) findViewById(R.id.TextViewTimer);

		int type = aitem.type;

		int darkgreen = getResources().getColor(R.color.darkgreen);
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
			int darkRed = getResources().getColor(R.color.darkred);
			break;
		}

		// Type 9 uses the same four cells for resource amounts, so only their icons change; every
		// other type shows troop icons.
		if (type == 9) {
			// 运输--资源
			soldiersView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.wood24), null,
					null);
			horsesView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.stone24),
					null, null);
			archersView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.iron24), null,
					null);
			catapultsView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.food24), null,
					null);
		} else {
			// 部队

			soldiersView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop1_24),
					null, null);
			horsesView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop2_24),
					null, null);
			archersView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop3_24),
					null, null);
			catapultsView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.troop4_24),
					null, null);
		}

		// The old position is still in this.position here; it is -1 on first bind, so onItemSelected
		// receives -1 once.
		personalTimerManager.onItemSelected(this.position);
		this.position = position;
		// These types pass aitem.time times 1000 as the third argument, followed by 0 and 0. The
		// cast to long binds before the multiply, so time 90 gives 90000 and values above about
		// 2.1 million don't overflow int.
		if (aitem.type == 1 || aitem.type == 3 || aitem.type == 5
				|| aitem.type == 7 || aitem.type == 8 || aitem.type == 9
				|| aitem.type == 11) {
			// 倒计时时钟
			timerView.setVisibility(View.VISIBLE);
			personalTimerManager.onItemUpdated(
					position,
					timerView,
					(long) aitem.time * 1000,
					0,
					0);
		} else if (aitem.type == 6) {
			// 猎山寨：显示已进行的时间
			timerView.setVisibility(View.VISIBLE);
			// Type 6 instead passes 0, then 1, then a start point found by subtracting time times
			// 1000 from GameState's elapsed time; elapsed 500000 and time 120 give 380000.
			long start = com.melrolio.kingdom.protocol.GameState.getElapsedTime();
			personalTimerManager.onItemUpdated(
					position,
					timerView,
					0,
					1,
					start
							- ((long) aitem.time * 1000));

		} else {
			// Types 2 and 4 and any unlisted type hide the timer and make no onItemUpdated call
			// for this position.
			timerView.setVisibility(View.INVISIBLE);
		}
	}
}
