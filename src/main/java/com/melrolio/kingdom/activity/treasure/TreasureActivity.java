/*
 * Grid screen of the city's treasures. onCreate starts a treasures database sync and binds
 * TreasureGridAdapter. onRefresh either fetches all equipment through EquipmentAllTask or reloads
 * the cached treasureIds into the adapter. A flag set by access$100 makes the next onStart
 * refresh, and a RESULT_OK from request codes 701 or 702 also triggers a new fetch.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.equipment.EquipmentAllTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.BackwoodActivityTemplate;

public class TreasureActivity extends BackwoodActivityTemplate
		implements View.OnClickListener {
	
	// UI
	private GridView gridView; 
	
	// ref
	TreasureGridAdapter adapter;
	
	// flag
	boolean refreshPending=false;
	
	// callbacks
	private ActionCallback dataCallback=
        new TreasureCallback(this,this,this);
    private Handler handler = new TreasureHandler(this);
	
	// marks the grid for a refresh on the next start
	static void access$100(TreasureActivity activity) {
		// Only sets the flag; the refresh itself waits for the next onStart.
		activity.refreshPending = true;
	}
	
	@Override
	public final void onLeftClick() {
        // Opens the buy screen with request code 701 and finishes this screen straight away.
        Intent i = new Intent(this, BuyTreasureActivity.class);
        startActivityForResult(i, 701);
        finish();
	}
	
	@Override
	public final void onRightClick() {
        finish();
	}
	
	@Override
	protected final void onRefresh() {
		// If the data is not yet loaded, it is fetched from the server with the overlay shown;
		// otherwise the adapter takes treasureIds from GameState and is invalidated to redraw.
		if (!ResourceRequests.isLoaded()) {
			getProgressOverlay().show();
			EquipmentAllTask request=new EquipmentAllTask(dataCallback);
			request.execute();
		} else {
			adapter.itemIds = GameState.getCityList().treasureIds;
			adapter.notifyDataSetInvalidated();
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 701 or 702 starts a new fetch; any other result leaves the
        // grid as it is.
        if (resultCode == RESULT_OK
                && (requestCode == 701
                || requestCode == 702)) {
        	getProgressOverlay().show();
                Logger.info("On result ");
    		EquipmentAllTask request=new EquipmentAllTask(dataCallback);
    		request.execute();
        }
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentWithButtons(savedInstanceState, 
        		R.layout.treasure, 
        		257);
        
		// The handler field is given to the sync to receive its messages.
		DatabaseSync.syncDatabase(this,DatabaseKind.TREASURES_DATABASE,handler);
        
        this.setTitleRes(R.string.treasure);
        this.getLeftButton().setText(R.string.buy_treasure);
        this.getRightButton().setText(R.string.close);
        
        gridView=(GridView)findViewById(R.id.treasure_grid);
        
        adapter = new TreasureGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(
        		new TreasureGridClickListener(this));        
	}
	
	@Override
	protected void onStart() {
		super.onStart();
    	// onRefresh runs here only after access$100 has set the flag.
    	if (refreshPending) {
    		onRefresh();
    	}		
	}
}
