/*
 * Shows one page of a rank list and lets the user move to the previous or next page. A subclass's
 * onCreate calls initRankList with a rank type: 0 prestige, 1 alliance, 2 title, 3 achievement.
 * That call sets the header columns and the player's own-rank hint, then starts an ArmyQueryTask
 * for queryPage. RankResponseListener handles the reply: it copies queryPage into currentPage,
 * sets pageStatus from the item count, and refreshes the adapter and page buttons. queryPage is
 * the page asked for and currentPage the page shown, so they can differ while a query is pending.
 */
package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.ArmyQueryTask;
import com.melrolio.kingdom.logging.Logger;

public class RankListActivity extends KingdomActivty implements
		View.OnClickListener {
	private ListView listView = null;
	private TextView firstTab = null;
	private TextView secondTab = null;
	private TextView thirdTab = null;
	private TextView fourthTab = null;

	private TextView hintText = null;

	/**
	 * The adapter and the paging fields are package-visible because RankResponseListener writes
	 * them directly.
	 */
	RankAdapter adapter;
	int currentPage = 0;
	int queryPage = 0;
	/**
	 * Starting at AT_FIRST dims the previous button before the first response arrives.
	 */
	PageStatus pageStatus = PageStatus.AT_FIRST;
	private int rankType;

	private ImageButton getPrevButton() {
		return (ImageButton) this.findViewById(R.id.button_prev);
	}

	private ImageButton getNextButton() {
		return (ImageButton) this.findViewById(R.id.button_next);
	}

	/**
	 * The listener is built during field initialization, so it exists before initRankList. This
	 * activity serves as its owner, its dialog host and its progress overlay host.
	 */
	private ActionCallback responseHandler = new RankResponseListener(this,
			this, this);

	/**
	 * This method calls super.onCreate itself, so subclasses call it in place of super.onCreate.
	 */
	public final void initRankList(Bundle icicle, int rankType) {
		super.onCreate(icicle);
		setContentView(R.layout.rank_list);

		this.rankType = rankType;
		listView = (ListView) findViewById(R.id.listview_rank_list);
		firstTab = (TextView) findViewById(R.id.textview_tab_1);
		secondTab = (TextView) findViewById(R.id.textview_tab_2);
		thirdTab = (TextView) findViewById(R.id.textview_tab_3);
		fourthTab = (TextView) findViewById(R.id.textview_tab_4);

		// The achievement rank (3) has no fourth column
		if (this.rankType == 3) {
			fourthTab.setVisibility(View.GONE);
		} else {
			fourthTab.setVisibility(View.VISIBLE);
		}
		hintText = (TextView) findViewById(R.id.textview_rank_hint);

		this.listView.setItemsCanFocus(true);

		// Set the adapter.
		this.adapter = new RankAdapter(this, this.rankType);
		this.listView.setAdapter(this.adapter);

		// Set the button listeners
		// Prev and next
		this.getPrevButton().setOnClickListener(this);
		this.getNextButton().setOnClickListener(this);
		// Close button
		((Button) findViewById(R.id.button_close)).setOnClickListener(this);

		// With the initial AT_FIRST status this dims previous and leaves next fully opaque.
		this.updatePageButtons(pageStatus);

		switch (this.rankType) {
		case 0: // prestige rank
			this.secondTab.setText(this.getString(R.string.rank_list_activity_user));
			this.thirdTab.setText(this.getString(R.string.rank_list_activity_prestige));
			this.fourthTab.setText(this.getString(R.string.rank_list_activity_alliance));
			hintText.setText(String.format(this.getString(R.string.rank_activity_my_rank_hint),
					GameState.getCityList().kingdomName, GameState.getHeroList().level));
			break;
		case 1: // alliance rank
			this.secondTab.setText(this.getString(R.string.rank_list_activity_alliance));
			this.thirdTab.setText(this.getString(R.string.rank_list_activity_prestige));
			this.fourthTab.setText(this.getString(R.string.rank_list_activity_leader));
			hintText.setText(String.format(this
					.getString(R.string.rank_activity_my_alliance_rank_hint),
					GameState.getHeroList().experience));
			break;
		case 2: // title rank
			this.secondTab.setText(this.getString(R.string.rank_list_activity_user));
			this.thirdTab.setText(this.getString(R.string.rank_list_activity_title));
			this.fourthTab.setText(this.getString(R.string.rank_list_activity_alliance));
			hintText.setText(String.format(this.getString(R.string.rank_activity_my_rank_hint),
					GameState.getCityList().kingdomName, GameState.getHeroList().points));
			break;
		case 3: // achievement rank
			this.secondTab.setText(this.getString(R.string.rank_list_activity_user));
			this.thirdTab.setText(this.getString(R.string.rank_list_activity_achievement));
			// The achievement rank fills only three columns, matching the hidden fourth tab.
			this.fourthTab.setText("");
			hintText.setText(String.format(this.getString(R.string.rank_activity_my_achievement_rank_hint),
					GameState.getCityList().kingdomName, GameState.getHeroList().honor));
			break;
		}

		// The overlay is shown before the first query, which always asks for queryPage 0.
		this.getProgressOverlay().show();
		new ArmyQueryTask(this.responseHandler).execute(rankType, queryPage);

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.button_close:
			this.finish();
			break;
		case R.id.button_prev:
			Logger.info("Current page:" + currentPage + " Query page:"
					+ (currentPage - 1) + " mPageStatus:" + pageStatus);
			if (pageStatus.equals(PageStatus.AT_FIRST)
					|| pageStatus.equals(PageStatus.ONE_PAGE)) {
				// Do nothing
			} else {
				// Page changed. Start transaction.
				queryPage = currentPage - 1;
				// From a page-2 view this queries page 1. currentPage does not change until the
				// response arrives, so a second tap before then asks for the same page again.
				this.getProgressOverlay().show();
				new ArmyQueryTask(this.responseHandler).execute(rankType,
						queryPage);
			}
			break;
		case R.id.button_next:
			Logger.info("Current page:" + currentPage + " Query page:"
					+ (currentPage + 1) + " mPageStatus:" + pageStatus);
			// Next is ignored on the last or only page.
			if (pageStatus.equals(PageStatus.AT_LAST)
					|| pageStatus.equals(PageStatus.ONE_PAGE)) {
				// Do nothing.
			} else {
				// Page changed. Start transaction.
				queryPage = currentPage + 1;
				// From page 0 with AT_FIRST this queries page 1. As with previous, currentPage
				// moves only when the response is handled.
				this.getProgressOverlay().show();
				new ArmyQueryTask(this.responseHandler).execute(rankType,
						queryPage);
			}
			break;
		}
	}

	/**
	 * This method update the status of next and prev buttons.
	 */
	protected final void updatePageButtons(final PageStatus status) {
		Logger.info("Current page:" + this.currentPage + " Query page:"
				+ this.queryPage + " mPageStatus:" + pageStatus);
		// Alpha 100 dims a button that cannot page, and 255 shows it fully. ONE_PAGE dims both
		// buttons; NORMAL leaves both fully shown.
		if (status.equals(PageStatus.AT_FIRST)) {
			Logger.info("Now at first.");
			this.getPrevButton().setAlpha(100);
			this.getNextButton().setAlpha(255);
		} else if (status.equals(PageStatus.AT_LAST)) {
			this.getPrevButton().setAlpha(255);
			this.getNextButton().setAlpha(100);
		} else if (status.equals(PageStatus.ONE_PAGE)) {
			this.getPrevButton().setAlpha(100);
			this.getNextButton().setAlpha(100);
		} else {
			this.getPrevButton().setAlpha(255);
			this.getNextButton().setAlpha(255);
		}
	}
}
