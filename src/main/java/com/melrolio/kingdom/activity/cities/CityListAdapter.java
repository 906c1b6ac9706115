/*
 * Feeds the city list screen. The constructor copies GameState's city list into a private snapshot
 * under that list's lock. getView builds or recycles a CityItemView per row, fills its text fields
 * and binds its buttons. The row for the game's current city gets a different set of values and
 * hides its action buttons, while every other row shows them.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
	public CityListAdapter( Context context, CityActionListener actionListener )
	{
		this.context = context;
		this.actionListener = actionListener;
		
		// Locks on the shared list so the copy is not taken while another thread holding the same
		// lock changes it. Later additions or removals in GameState do not reach this adapter
		// until a new one is built.
		synchronized ( GameState.getCityList().getCities() )
		{
			cityList.clear();
			for ( CityDetailUnit city : GameState.getCityList().getCities() )
			{
				cityList.add( city );
			}
		}
	}

	@Override
	public final int getCount()
	{
		return cityList.size();
	}

	@Override
	public final Object getItem( int position )
	{
		return cityList.get( position );
	}

	@Override
	public final long getItemId( int position )
	{
		// The id is simply the position, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		CityItemView cv = null;
		// A null convertView means no recycled row is available. Otherwise the list hands back a
		// view this adapter made earlier, so the cast holds.
		if ( convertView == null )
		{
			cv = new CityItemView( context );
		}
		else
		{
			cv = (CityItemView) convertView;
		}
		
		CityDetailUnit cityDetail = cityList.get( position );
		// Rebound on every call because a recycled row may have belonged to another position.
		cv.bindActions( actionListener, position );
		
		// Compared by reference, so only the very object GameState reports as current matches; an
		// equal but separate object would not.
		if ( cityDetail == GameState.getCurrentCity() )
		{
			cv.cityTitle.setText(String.valueOf(cityDetail.name));
			cv.cityPeople.setText(String.valueOf(cityDetail.taxRate));
			cv.wood.setText(String.valueOf(cityDetail.troops));
			cv.stone.setText(String.valueOf(cityDetail.workers));
			cv.iron.setText(String.valueOf(cityDetail.gold));
			cv.crop.setText(String.valueOf(cityDetail.tax));
			cv.troop1.setText(String.valueOf(cityDetail.barracks));
			cv.troop2.setText(String.valueOf(cityDetail.stable));
			cv.troop3.setText(String.valueOf(cityDetail.armory));
			cv.troop4.setText(String.valueOf(cityDetail.market));	
			// The loyalty text is the loyalty string resource followed by buildingCount, e.g. the
			// prefix then 3.
			cv.loyalty.setText(new StringBuilder(context.getResources().getString(R.string.loyalty)).append(cityDetail.buildingCount).toString());
			// Coordinates appear as [x,y], e.g. x=12, y=-4 gives [12,-4].
			cv.location.setText("["+cityDetail.x+","+cityDetail.y+"]");
			
			// true hides the action buttons and shows the here label for the current city's row.
			cv.setOperationVisible(true);
		}
		else
		{
			cv.cityTitle.setText(String.valueOf(cityDetail.name));
			cv.cityPeople.setText(String.valueOf(cityDetail.population));
			cv.wood.setText(String.valueOf(cityDetail.wood));
			cv.stone.setText(String.valueOf(cityDetail.stone));
			cv.iron.setText(String.valueOf(cityDetail.iron));
			cv.crop.setText(String.valueOf(cityDetail.food));
			cv.troop1.setText(String.valueOf(cityDetail.barracks));
			cv.troop2.setText(String.valueOf(cityDetail.stable));
			cv.troop3.setText(String.valueOf(cityDetail.armory));
			cv.troop4.setText(String.valueOf(cityDetail.market));	
			cv.loyalty.setText(new StringBuilder(context.getResources().getString(R.string.loyalty)).append(cityDetail.buildingCount).toString());
			cv.location.setText("["+cityDetail.x+","+cityDetail.y+"]");
			
			// Every other row gets its buttons back, which matters when a recycled view last
			// showed the current city.
			cv.setOperationVisible(false);
		}

		
		return cv;
	}

	private CityActionListener actionListener;
	private Context context;
	private ArrayList<CityDetailUnit> cityList = new ArrayList<CityDetailUnit>();
	
}
