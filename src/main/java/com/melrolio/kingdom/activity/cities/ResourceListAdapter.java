/*
 * Supplies rows for the resource-position list from a snapshot of GameState's city stats list,
 * taken under that list's lock. getView reuses or creates an OasisItemView and picks the label
 * string and production icon from the entry's troops value (1 to 4). It then fills the position,
 * level, production and four soldier texts and binds the buttons to a TroopActionListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.CityStats;
import com.melrolio.kingdom.protocol.GameState;

import java.util.ArrayList;

public final class ResourceListAdapter extends BaseAdapter
{
	public ResourceListAdapter( Context context,
			TroopActionListener actionListener )
	{
		this.context = context;
		
		// Holds the shared list's lock while copying. After this, additions or removals in
		// GameState do not reach the adapter.
		synchronized ( GameState.getCityList().getCityStatsList() )
		{
			resourceList.clear();
			for ( CityStats city : GameState.getCityList().getCityStatsList() )
			{
				resourceList.add( city );
			}
		}
		
		this.actionListener = actionListener;
	}

	@Override
	public final int getCount()
	{
		return resourceList.size();
	}

	@Override
	public final Object getItem( int position )
	{
		return ( ( resourceList != null ) ? resourceList.get( position ) : null );
	}

	@Override
	public final long getItemId( int position )
	{
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		OasisItemView ov = null;
		if ( convertView == null )
		{
			ov = new OasisItemView( context );
		}
		else
		{
			ov = (OasisItemView) convertView;
		}
		
		int type = resourceList.get(position).troops;
		// For a value outside 1 to 4 no case runs, so label and icon stay as a recycled row left
		// them, or as the view was constructed.
		switch (type)
		{
			case 1:
				ov.label = ov.getResources().getString(R.string.wood);
				// The icon is drawn left of the text; the zeros mean no drawable on the other
				// three sides.
				ov.productionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wood24,0,0,0);
				break;
			case 2:
				ov.label = ov.getResources().getString(R.string.stone);
				ov.productionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stone24,0,0,0);
				break;
			case 3:
				ov.label =  ov.getResources().getString(R.string.iron);
				ov.productionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iron24,0,0,0);
				break;
			case 4:
				ov.label = ov.getResources().getString(R.string.crop);
				ov.productionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food24,0,0,0);
				break;
		}
		
		// level and population serve as the x and y of the position text.
		int x = resourceList.get(position).level;
		int y = resourceList.get(position).population;	
		
		// With no label the position text is left unchanged. With label L, x=5 and y=9 it reads
		// L[5,9].
		if (ov.label != null)
			ov.positionText.setText( new StringBuilder(ov.label).append("[").append(x).append(",").append(y).append("]").toString());
		
		ov.levelText.setText( "Lv"+resourceList.get(position).capacity );
		ov.productionText.setText("" + resourceList.get(position).wall);
		// soldiers needs at least four entries, or these lines throw
		// ArrayIndexOutOfBoundsException.
		ov.troop1Text.setText( "" + resourceList.get(position).soldiers[0] );
		ov.troop2Text.setText( "" + resourceList.get(position).soldiers[1] );
		ov.troop3Text.setText( "" + resourceList.get(position).soldiers[2] );
		ov.troop4Text.setText( "" + resourceList.get(position).soldiers[3] );

		// Rebound on every call since the row may be recycled from another position.
		ov.bindActions( actionListener, position );
		// Requests a redraw of the row after its texts and icon changed.
		ov.invalidate();
		return ov;
	}

	private TroopActionListener actionListener;
	private Context context;
	private ArrayList<CityStats> resourceList = new ArrayList<CityStats>();
	
}
