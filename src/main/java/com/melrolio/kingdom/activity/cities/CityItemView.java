/*
 * Builds one city row by inflating the cities_list_item layout into itself and caching its text
 * views and buttons. The adapter writes values straight into the public text fields. It calls
 * bindActions to route the three buttons to a CityActionListener with the row position. It calls
 * setOperationVisible to switch between the button bar and the here label.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class CityItemView extends LinearLayout
{
	public CityItemView( Context context )
	{
		super( context );
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// The third argument true attaches the inflated layout as children of this LinearLayout,
		// so the findViewById calls below can find them.
		inflater.inflate( R.layout.cities_list_item, this, true );

		cityTitle = (TextView) findViewById( R.id.textview_city_title );
		cityPeople = (TextView) findViewById( R.id.textview_city_people );
		wood = (TextView)findViewById( R.id.textview_wood );
		stone = (TextView)findViewById( R.id.textview_stone );
		iron = (TextView)findViewById( R.id.textview_iron );
		crop = (TextView)findViewById( R.id.textView_crop );
		troop1 = (TextView)findViewById( R.id.textview_troop1 );
		troop2 = (TextView)findViewById( R.id.textview_troop2 );
		troop3 = (TextView)findViewById( R.id.textview_troop3 );
		troop4 = (TextView)findViewById( R.id.textview_troop4 );
		loyalty = (TextView)findViewById( R.id.textview_city_loyalty );
		location = (TextView)findViewById( R.id.textview_city_location );
		
		// Private, since only setOperationVisible toggles it, always opposite to the button bar.
		youAreHere = (TextView)findViewById( R.id.textview_you_r_here );
		
		enterButton = (Button) findViewById( R.id.button_enter );
		transportButton = (Button)findViewById(R.id.button_transport);
		dispatchButton = (Button)findViewById(R.id.button_dispatch);
	}

	/**
	 * Binds the enter, transport and dispatch buttons of this row to the given listener.
	 * @param actionListener receives the row position and the action id (1, 2 or 3)
	 */
	public final void bindActions( final CityActionListener actionListener, final int pos )
	{
		// New listeners are made on each bind, so a recycled row reports the position it was last
		// bound to rather than an earlier one.
		enterButton.setOnClickListener( new CitiesActionOneListener(this, actionListener, pos) );
		transportButton.setOnClickListener(new CitiesActionTwoListener(this, actionListener, pos));
		dispatchButton.setOnClickListener(new CitiesActionThreeListener(this, actionListener, pos));
	}
	
	/**
	 * Passing true hides the operation bar with GONE, so it takes no space, and shows the here
	 * label. Passing false shows the bar and hides the label, so exactly one of the two is visible
	 * after any call.
	 */
	public final void setOperationVisible(boolean visible)
	{
		// Looked up on each call rather than cached in the constructor; it must exist in the
		// inflated layout or the next calls throw NullPointerException.
		LinearLayout op = (LinearLayout)findViewById(R.id.relative_layout_cities_operation);
		
		if (visible)
		{
			op.setVisibility(View.GONE);
			youAreHere.setVisibility(View.VISIBLE);
		}
		else
		{
			op.setVisibility(View.VISIBLE);
			youAreHere.setVisibility(View.GONE);
		}
	}
	
	/*
	 * The context this view was created with.
	 */
    private Context context;


    /**
     * Filled directly by CityListAdapter.getView on every bind; which value lands in each field
     * depends on whether the row is the current city.
     */
    public TextView cityTitle;
	public TextView cityPeople;
	public TextView wood;
	public TextView stone;
	public TextView iron;
	public TextView crop;    
	public TextView troop1;
	public TextView troop2;
	public TextView troop3;
	public TextView troop4;
	public TextView loyalty;
	public TextView location;
	
	private TextView youAreHere;
    private Button enterButton;
    private Button transportButton;
    private Button dispatchButton;
}
