/*
 * Hosts three tabs that each embed an AllianceEventListActivity in containerLayout, differing only
 * in the "type" extra. onCreate shows type 1 and highlights the first button. onClick swaps in the
 * list for the tapped button and recolours the buttons. Every start reuses the id "threestart"
 * with FLAG_ACTIVITY_CLEAR_TOP, so the local activity manager replaces the embedded list instead
 * of keeping one per tab.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.activity.R;

public class AllianceEventActivity extends ActivityGroup 
implements View.OnClickListener
{

	private Context context = null ;

	private Button threeStartButton = null;
	private Button twoStartButton = null;
	private Button oneStartButton = null;
	
	private LinearLayout containerLayout = null;
	
	
	
	/**
	 * Resets all three buttons to gold, then paints the chosen one yellow; an id that matches none
	 * of them leaves all three gold.
	 */
	private void highlightTab(int id)
	{
		threeStartButton.setTextColor(getResources().getColor(R.color.gold));
		twoStartButton.setTextColor(getResources().getColor(R.color.gold));
		oneStartButton.setTextColor(getResources().getColor(R.color.gold));
		
		switch(id)
		{
		case R.id.btnThreeStart:
			threeStartButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		case R.id.btnTwoStart:
			twoStartButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		case R.id.btnOneStart:
			oneStartButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null ;
		int id = view.getId() ;
		// Button-to-type mapping: btnThreeStart sends 1, btnTwoStart sends 2 and btnOneStart sends
		// 3.
		switch(id)
		{
		case R.id.btnThreeStart:
			intent = new Intent(context,AllianceEventListActivity.class);
			intent.putExtra("type", 1);
			break;
		case R.id.btnTwoStart:
			intent = new Intent(context,AllianceEventListActivity.class);
			intent.putExtra("type", 2);
			break;
		case R.id.btnOneStart:
			intent = new Intent(context,AllianceEventListActivity.class);
			intent.putExtra("type", 3);
			break;
		}
		
		// The old decor view is removed before the new window's view is added, so the container
		// holds one list at a time.
		containerLayout.removeAllViews();
		Window w = getLocalActivityManager().startActivity(
				"threestart",
				intent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		containerLayout.addView(w.getDecorView());
		this.highlightTab(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_event);
		
		// context is assigned before the buttons get their listeners, because onClick builds its
		// intents from it.
		context = this ;
		threeStartButton = (Button) findViewById(R.id.btnThreeStart);
		threeStartButton.setOnClickListener(this);
		twoStartButton = (Button) findViewById(R.id.btnTwoStart);
		twoStartButton.setOnClickListener(this);
		oneStartButton = (Button) findViewById(R.id.btnOneStart);
		oneStartButton.setOnClickListener(this);
		containerLayout = (LinearLayout) findViewById(R.id.containerLayout);

		containerLayout.removeAllViews();
		Intent intent = new Intent(context,AllianceEventListActivity.class);
		intent.putExtra("type", 1);
		Window w = getLocalActivityManager().startActivity(
				"threestart",
				intent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		containerLayout.addView(w.getDecorView());
		
		highlightTab(R.id.btnThreeStart);
	}

}
