/*
 * Screen that shows the current city's resource totals and output figures. Its enhance icons open
 * the factory screen for wood, stone, iron or food. onCreate reads the current city from GameState
 * and fills every text view from it and from the city list. Each enhance icon starts
 * FactoryActivity for a result, passing the matching BuildingType ordinal in the structuretype
 * extra. The buy-coin button opens the shop, and the left title button opens the treasure-buying
 * screen; both also finish this screen.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.model.BuildingType;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ResourceActivity extends ActivityTemplate implements OnClickListener
{
	private TextView woodTotal;
	private TextView stoneTotal;
	private TextView ironTotal;
	private TextView foodTotal;
	private TextView personTotal;
	private TextView moneyTotal;
	private TextView coinTotal;
	private TextView woodOutput;
	private TextView stoneOutput;
	private TextView ironOutput;
	private TextView foodOutput;
	private TextView personOutput;
	private TextView moneyOutput;

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onLeftClick()
	 */
	@Override
	public final void onLeftClick()
	{
		// Finishing right after starting removes this screen from the back stack, so pressing back
		// from the treasure screen skips it.
		startActivity(new Intent(this, BuyTreasureActivity.class));
		finish();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		
		// Any id not listed below falls to default and finishes the screen, even after the
		// template's own handling above.
		switch (v.getId())
		{
			case R.id.imageview_wood_enhance :
			{
				Intent intent = new Intent(this, FactoryActivity.class);
				// The building type travels as its enum ordinal, so the receiving screen must map
				// it back through the same enum order.
				intent.putExtra("structuretype", BuildingType.WoodFactory.ordinal());
				// Request codes are 504 for wood, 501 stone, 502 iron and 503 food, which is not
				// the order of the production slots.
				startActivityForResult(intent, 504);
			}
			break;
			
			case R.id.imageview_stone_enhance :
			{
				Intent intent = new Intent(this, FactoryActivity.class);
				intent.putExtra("structuretype", BuildingType.StoneFactory.ordinal());
				startActivityForResult(intent, 501);
			}
			break;
			
			case R.id.imageview_iron_enhance :
			{
				Intent intent = new Intent(this, FactoryActivity.class);
				intent.putExtra("structuretype", BuildingType.IronFactory.ordinal());
				startActivityForResult(intent, 502);
			}
			break;
			
			case R.id.imageview_food_enhance :
			{
				Intent intent = new Intent(this,FactoryActivity.class);
				intent.putExtra("structuretype", BuildingType.FoodFactory.ordinal());
				startActivityForResult(intent, 503);
			}
			break;
			
			case R.id.button_buy_coin :
			{
				Intent intent = new Intent(this, ShopListActivty.class);
				startActivity(intent);
			}
			// falls through: opening the shop also closes this screen
			
			default :
			{
				finish();
			}
		}
	}

	
	/**
	 * Builds a label with a leading space; formatFraction(120, 500) gives " 120/500".
	 */
	private static String formatFraction(int current, int total)
	{
		return " " + current + "/" + total;
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Inflates the layout through the template's scroll container; every findViewById below
		// needs it, so this call must come first.
		super.setContentInScroll(savedInstanceState, R.layout.resource);
		
    	setTitleRes(R.string.resource);
    	setLeftButtonText(R.string.buy_resource);
    
    	// Read once here; a null current city would throw at the first field access below.
    	CityDetailUnit cityDetail = GameState.getCurrentCity();
    	
    	final Button buttonBuyCoin = (Button)findViewById(R.id.button_buy_coin);
    	buttonBuyCoin.setOnClickListener(this);
    	
    	final ImageView woodEnhance = (ImageView)findViewById(R.id.imageview_wood_enhance);
    	woodEnhance.setOnClickListener(this);
    	
    	final ImageView ironEnhance = (ImageView)findViewById(R.id.imageview_iron_enhance);
    	ironEnhance.setOnClickListener(this);
    	
    	final ImageView foodEnhance = (ImageView)findViewById(R.id.imageview_food_enhance);
    	foodEnhance.setOnClickListener(this);
    	
    	final ImageView stoneEnhance = (ImageView)findViewById(R.id.imageview_stone_enhance);
    	stoneEnhance.setOnClickListener(this);

    	// production slots: 0 wood, 1 stone, 2 iron, 3 food
    	if (cityDetail.lastProductionTimes[0] > 0)
    		woodEnhance.setImageResource(R.drawable.star0);
    	// As with wood, a positive time switches the icon to star0, and zero or a negative value
    	// keeps the layout's image.
    	if (cityDetail.lastProductionTimes[1] > 0)
    		stoneEnhance.setImageResource(R.drawable.star0);
    	if (cityDetail.lastProductionTimes[2] > 0)
    		ironEnhance.setImageResource(R.drawable.star0);
    	if (cityDetail.lastProductionTimes[3] > 0)
    		foodEnhance.setImageResource(R.drawable.star0);

    	// Logs both per-slot time arrays for the four slots; only lastProductionTimes decides the
    	// icons above.
    	for (int i = 0; i < 4; i++)
    	{
    		Logger.logInfo("ResourceActivity", "ProduceEndDisplayTime[" + i + "]:" + cityDetail.lastUpdateTimes[i]);
    		Logger.logInfo("ResourceActivity", "ProduceEndTime[" + i + "]:" + cityDetail.lastProductionTimes[i]);
    	}
    	
    	woodTotal = (TextView)findViewById(R.id.textview_wood_total);
    	stoneTotal = (TextView)findViewById(R.id.textview_stone_total);
    	ironTotal = (TextView)findViewById(R.id.textview_iron_total);
    	foodTotal = (TextView)findViewById(R.id.textview_food_total);
    	personTotal = (TextView)findViewById(R.id.textview_person_total);
    	moneyTotal = (TextView)findViewById(R.id.textview_money_total);
    	coinTotal = (TextView)findViewById(R.id.textview_coin_total);

    	woodOutput = (TextView)findViewById(R.id.textview_wood_output);
    	stoneOutput = (TextView)findViewById(R.id.textview_stone_output);
    	ironOutput = (TextView)findViewById(R.id.textview_iron_output);
    	foodOutput = (TextView)findViewById(R.id.textview_food_output);
    	personOutput = (TextView)findViewById(R.id.textview_person_output);
    	moneyOutput = (TextView)findViewById(R.id.textview_money_output);

    	// The wood, stone, iron and food totals all use cityDetail.moat as the denominator, with
    	// troops, workers, gold and tax as the numerators.
    	woodTotal.setText(formatFraction(cityDetail.troops, cityDetail.moat));
    	woodTotal.invalidate();
    	stoneTotal.setText(formatFraction(cityDetail.workers, cityDetail.moat));
    	stoneTotal.invalidate();
    	ironTotal.setText(formatFraction(cityDetail.gold, cityDetail.moat));
    	ironTotal.invalidate();
    	foodTotal.setText(formatFraction(cityDetail.tax, cityDetail.moat));
    	foodTotal.invalidate();
    	// The person total is the only fraction whose denominator is tower.
    	personTotal.setText(formatFraction(cityDetail.taxRate, cityDetail.tower));
    	personTotal.invalidate();
    	// The money and coin totals come from GameState's city list rather than the current city,
    	// and unlike the totals above they are not invalidated.
    	moneyTotal.setText(" " + (long) GameState.getCityList().gold);
    	coinTotal.setText(" " + GameState.getCityList().coins);
    	

    	woodOutput.setText(" " + cityDetail.defense);
    	stoneOutput.setText(" " + cityDetail.attack);
    	ironOutput.setText(" " + cityDetail.hp);
    	foodOutput.setText(" " + cityDetail.speed);
    	personOutput.setText(" " + cityDetail.morale);
    	moneyOutput.setText(" " + GameState.getCityList().moneyOutput);
    	
    	// Only the food output is coloured: a negative speed shows in red, and zero or more shows
    	// in black.
    	if (cityDetail.speed < 0)
    	{
    		foodOutput.setTextColor(this.getResources().getColor(R.color.red));
    	}
    	else
    	{
    		foodOutput.setTextColor(this.getResources().getColor(R.color.black));
    	}
    }

}
