/*
 * Supplies rows for the fortified list. The constructor snapshots GameState's fortified list under
 * its lock. getView fills a new or recycled FortifiedItemView with that entry's coordinates,
 * level, population and four soldier counts, then binds its buttons to the OasisActionListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.FortifiedData;
import com.melrolio.kingdom.protocol.GameState;

import java.util.ArrayList;

public final class FortifiedListAdapter extends BaseAdapter
{
	public FortifiedListAdapter( Context context, OasisActionListener actionListener )
	{
		this.context = context;
		
		// The copy is taken while holding the shared list's lock. After that the adapter works on
		// its own list, so later additions or removals in GameState are not reflected.
		synchronized ( GameState.getCityList().getFortifiedList() )
		{
			fortifiedList.clear();
			for ( FortifiedData fortified : GameState.getCityList().getFortifiedList() )
			{
				fortifiedList.add( fortified );
			}
		}
		
		this.actionListener = actionListener;
	}

	@Override
	public final int getCount()
	{
		return fortifiedList.size();
	}

	@Override
	public final Object getItem( int position )
	{
		return ( ( fortifiedList != null ) ? fortifiedList.get( position ) : null );
	}

	@Override
	public final long getItemId( int position )
	{
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		FortifiedItemView fv = null;
		// A null convertView means a new row is built; otherwise the view came from this adapter,
		// so the cast holds.
		if ( convertView == null )
		{
			fv = new FortifiedItemView( context );
		}
		else
		{
			fv = (FortifiedItemView) convertView;
		}
		
		int x = fortifiedList.get(position).x;
		int y = fortifiedList.get(position).y;
		
		// The title is the fortified string resource followed by the coordinates, e.g. x=3, y=7
		// gives the prefix then [3,7].
		fv.positionTitle.setText( new StringBuilder(fv.getResources().getString(R.string.fortified)).append("[").append(x).append(",").append(y).append("]").toString());
		fv.level.setText( "Lv"+fortifiedList.get(position).level );
		fv.production.setText("" + fortifiedList.get(position).population);
		// soldiers must hold at least four entries, or these lines throw
		// ArrayIndexOutOfBoundsException.
		fv.troop1.setText( "" + fortifiedList.get(position).soldiers[0] );
		fv.troop2.setText( "" + fortifiedList.get(position).soldiers[1] );
		fv.troop3.setText( "" + fortifiedList.get(position).soldiers[2] );
		fv.troop4.setText( "" + fortifiedList.get(position).soldiers[3] );

		// Bound after the texts on every call because a recycled row may come from another
		// position.
		fv.bindActions( actionListener, position );
		return fv;
	}

	private OasisActionListener actionListener;
	private Context context;
	private ArrayList<FortifiedData> fortifiedList = new ArrayList<FortifiedData>();
	
}
