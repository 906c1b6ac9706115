/*
 * Tab host for four rank lists. Each tab button empties the container and adds the decor view of a
 * child activity, started through the LocalActivityManager under a fixed id. It then recolors the
 * tabs so only the chosen one is yellow. The children are RankListActivity subclasses that pick
 * their rank type: achievement 3, title 2, alliance 1, prestige 0. The achievement list is shown
 * when the group is created.
 */
package com.melrolio.kingdom.activity.rank;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.activity.R;

public class RankActivity extends ActivityGroup implements View.OnClickListener {
	/**
	 * The activity's own context.
	 */
	private Context context = null;

	/**
	 * Tabs on the top.
	 */
	private Button achievementTab = null;
	private Button titleTab = null;
	private Button allianceTab = null;
	private Button prestigeTab = null;

	/**
	 * Container which holds the subview class.
	 */
	private LinearLayout containerLayout = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rank);

		// Grab the context for the activity
		this.context = this;
		// Find tab buttons.
		// ---- Set achievement tab
		this.achievementTab = (Button) findViewById(R.id.btnAchievement);
		this.achievementTab.setOnClickListener(this);
		// Set title tab
		this.titleTab = (Button) findViewById(R.id.btnTitle);
		this.titleTab.setOnClickListener(this);
		// Set alliance tab
		this.allianceTab = (Button) findViewById(R.id.btnAlliance);
		this.allianceTab.setOnClickListener(this);
		// Set prestige tab.
		this.prestigeTab = (Button) findViewById(R.id.btnPrestige);
		this.prestigeTab.setOnClickListener(this);

		// Container layout.
		this.containerLayout = (LinearLayout) this
				.findViewById(R.id.containerLayout);
		// Set default view by launching achievement list view.
		this.containerLayout.removeAllViews();
		// The id string ("achievement" here) is the key this child has in the
		// LocalActivityManager; onClick uses the same key when the achievement tab is pressed.
		this.containerLayout
				.addView(this
						.getLocalActivityManager()
						.startActivity(
								"achievement",
								new Intent(this.context,
										RankAchievementListActivity.class)
										.addFlags(
												Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
		// Highlight achievement tab
		this.highlightTab(R.id.btnAchievement);

	}

	@Override
	public void onClick(final View v) {
		// Each case follows the same steps with its own id and class. A view id outside the four
		// tabs starts nothing but still reaches highlightTab.
		switch (v.getId()) {
		case R.id.btnAlliance:
			// Alliance tab is clicked
			this.containerLayout.removeAllViews();
			this.containerLayout
					.addView(this
							.getLocalActivityManager()
							.startActivity(
									"alliance",
									new Intent(this.context,
											RankAllianceListActivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
							.getDecorView());

			break;
		case R.id.btnPrestige:
			// Prestige tab is clicked
			this.containerLayout.removeAllViews();
			this.containerLayout
					.addView(this
							.getLocalActivityManager()
							.startActivity(
									"prestige",
									new Intent(this.context,
											RankPrestigeListActivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
							.getDecorView());
			break;
		case R.id.btnAchievement:
			// Achievement tab is clicked
			this.containerLayout.removeAllViews();
			this.containerLayout
					.addView(this
							.getLocalActivityManager()
							.startActivity(
									"achievement",
									new Intent(this.context,
											RankAchievementListActivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
							.getDecorView());
			break;

		case R.id.btnTitle:
			// Title tab is clicked
			this.containerLayout.removeAllViews();
			this.containerLayout.addView(this.getLocalActivityManager()
					.startActivity(
							"title",
							new Intent(this.context,
									RankTitleListActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
			break;

		}
		this.highlightTab(v.getId());
	}

	/**
	 * All four tabs are reset to gold before the matching one turns yellow; an id that matches no
	 * tab leaves every tab gold.
	 */
	private void highlightTab(final int buttonId) {
		this.achievementTab.setTextColor(this.getResources().getColor(
				R.color.gold));
		this.titleTab.setTextColor(this.getResources().getColor(R.color.gold));
		this.allianceTab.setTextColor(this.getResources()
				.getColor(R.color.gold));
		this.prestigeTab.setTextColor(this.getResources()
				.getColor(R.color.gold));

		switch (buttonId) {
		case R.id.btnAlliance:
			this.allianceTab.setTextColor(this.getResources().getColor(
					R.color.yellow));
			break;
		case R.id.btnPrestige:
			this.prestigeTab.setTextColor(this.getResources().getColor(
					R.color.yellow));
			break;
		case R.id.btnAchievement:
			this.achievementTab.setTextColor(this.getResources().getColor(
					R.color.yellow));
			break;
		case R.id.btnTitle:
			this.titleTab.setTextColor(this.getResources().getColor(
					R.color.yellow));
			break;
		}
	}
}
