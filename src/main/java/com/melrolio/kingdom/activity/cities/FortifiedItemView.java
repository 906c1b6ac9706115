/*
 * Builds one fortified-position row by inflating the oasis_list_item layout into itself and
 * caching its text views and two buttons. The adapter fills the public text fields and calls
 * bindActions each time the row is shown. The resign button goes to an OasisActionListener as
 * action 2 through OasisActionTwoListener, and the callback button goes through
 * ActionClickListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class FortifiedItemView extends LinearLayout
{
	public FortifiedItemView( Context context )
	{
		super( context );
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// The third argument true attaches the inflated children to this view, so the findViewById
		// calls below can resolve them.
		inflater.inflate( R.layout.oasis_list_item, this, true );

		positionTitle = (TextView) findViewById( R.id.textview_oasis_title_position );
		level = (TextView) findViewById( R.id.textview_oasis_level );
		production = (TextView) findViewById( R.id.textview_oasis_production );
		troop1 = (TextView) findViewById( R.id.textview_troop1 );
		troop2 = (TextView) findViewById( R.id.textview_troop2 );
		troop3 = (TextView) findViewById( R.id.textview_troop3 );
		troop4 = (TextView) findViewById( R.id.textview_troop4 );
		
		callbackButton = (Button) findViewById( R.id.button_callback );
		resignButton = (Button)findViewById(R.id.button_resign);
	}

	/**
	 * Binds the callback and resign buttons of this row to the given listener.
	 * @param actionListener receives the row position and the action id
	 */
	public final void bindActions( final OasisActionListener actionListener, final int pos )
	{
		// Fresh listeners are created on each bind, so a recycled row stays tied to its newest
		// position.
		callbackButton.setOnClickListener( new ActionClickListener(this, actionListener, pos) );
		resignButton.setOnClickListener( new OasisActionTwoListener(this, actionListener, pos) );
	}
	
	/*
	 * The context this view was created with.
	 */
    private Context context;


    /**
     * Written directly by FortifiedListAdapter.getView each time the row is bound.
     */
    public TextView positionTitle;    
    public TextView level;
    public TextView production;
	public TextView troop1;
	public TextView troop2;
	public TextView troop3;
	public TextView troop4;
	
    private Button callbackButton;
    private Button resignButton;
}
