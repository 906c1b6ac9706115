/*
 * Shows a scrollable grid of the world map and a detail panel for the selected cell. Map loads go
 * through ResourceExchangeTask at a centre coordinate, and their results go to mapHandler. Swipes
 * shift the centre by 3 cells within 1 to 600. Locate and favorite screens return coordinates or a
 * user name that trigger a new load. Selecting a cell fills the panel with its details and a
 * travel estimate from the home city. Enter passes the selected cell to EnterCityActivity through
 * its static field. This screen reloads when that activity returns RESULT_OK and closes when it
 * returns 1502.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.trade.ResourceByKeyTask;
import com.melrolio.kingdom.trade.ResourceExchangeTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.DirectionListener;
import com.melrolio.kingdom.views.KingdomMapView;
import com.melrolio.kingdom.views.MapCellListener;
import com.melrolio.kingdom.views.SwipeDirection;

public class MapActivity extends KingdomActivty implements View.OnClickListener,
        DirectionListener, MapCellListener {

    KingdomMapView mapView;
    SpotInfo centreItem;
    /**
     * This field is set only by onCellSelected with a non-null cell. Until then, the Enter button
     * shows a toast instead of opening the spot.
     */
    private SpotInfo selectedCity;

    private int positionX = 0;
    private int positionY = 0;

    /**
     * The home coordinates are taken from the current city once in onCreate, and they are the
     * origin for the distance estimate.
     */
    private int homeX=0;
    private int homeY=0;

    private TextView ownerText;
    private TextView positionText;
    private TextView nameText;
    private TextView civilizationText;
    private TextView allianceText;
    private TextView distanceText;
    private LinearLayout infoPanel;
    private LinearLayout buttonPanel;
    private Button showPanelButton;
    private Button hidePanelButton;

    /**
     * This one handler receives the results of the exchange and by-key tasks started here.
     */
    private ResponseHandler mapHandler = new MapActivityHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map);

        mapView = (KingdomMapView)findViewById(R.id.grid_map);
        mapView.setSelectionListener(this);
        mapView.setSlideListener(this);

        Button btnLocate = (Button)findViewById(R.id.button_locate);
        btnLocate.setOnClickListener(this);
        Button btnFavorite = (Button)findViewById(R.id.button_favorite_list);
        btnFavorite.setOnClickListener(this);
        Button btnEnter = (Button)findViewById(R.id.button_enter);
        btnEnter.setOnClickListener(this);
        Button btnClose = (Button)findViewById(R.id.button_close);
        btnClose.setOnClickListener(this);

        showPanelButton = (Button)findViewById(R.id.button_show_panel);
        showPanelButton.setOnClickListener(this);
        hidePanelButton = (Button)findViewById(R.id.button_hide_panel);
        hidePanelButton.setOnClickListener(this);

        ownerText = (TextView)findViewById(R.id.TextViewOwner);
        positionText = (TextView)findViewById(R.id.TextViewPosition);
        nameText = (TextView)findViewById(R.id.TextViewCityName);
        civilizationText = (TextView)findViewById(R.id.TextViewCivilization);
        allianceText = (TextView)findViewById(R.id.TextViewAlliance);
        distanceText = (TextView)findViewById(R.id.TextViewDistance);
        infoPanel = (LinearLayout)findViewById(R.id.map_info_panel);
        buttonPanel = (LinearLayout)findViewById(R.id.map_button_panel);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Logger.info("dm.density:" + dm.densityDpi + " DisplayMetrics.DENSITY_MEDIUM:" + DisplayMetrics.DENSITY_MEDIUM);
        // At medium density (160 dpi) or above, both panels stay visible and the toggle buttons
        // are removed. Below that, only the info panel shows, and the toggle buttons swap it with
        // the button panel.
        if (dm.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
            showPanelButton.setVisibility(View.GONE);
            hidePanelButton.setVisibility(View.GONE);
            infoPanel.setVisibility(View.VISIBLE);
            buttonPanel.setVisibility(View.VISIBLE);
        } else {
            showPanelButton.setVisibility(View.VISIBLE);
            hidePanelButton.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            buttonPanel.setVisibility(View.GONE);
        }

        homeX=GameState.getCurrentCity().x;
        homeY= GameState.getCurrentCity().y;

        // The first load is centred on the current city. A scout link whose extra holds 503 then
        // starts a second load at the given position, which falls back to -1 for a missing
        // coordinate.
        getProgressOverlay().show();
        new ResourceExchangeTask(mapHandler).execute(GameState.getCurrentCity().x, GameState.getCurrentCity().y);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
        	// Checking get for null separates an absent key from a stored value, because getInt
        	// would return 0 for both.
        	if (bundle.get("SCOUT_FIND_ON_MAP") != null) {
            	int signal = bundle.getInt("SCOUT_FIND_ON_MAP"); 
            	if (signal == 503) {
            		loadMapAt(bundle.getInt("positionx", -1), bundle.getInt("positiony", -1));
            	}
        	}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 501 is used by both the locate screen and the favorite list. locatetype 1
            // carries coordinates, 2 carries a user name, and any other value is logged as an
            // error. Request 502 follows a RESULT_OK from EnterCityActivity and reloads the
            // current centre.
            switch (requestCode) {
                case 501:
                    final int type = data.getIntExtra("locatetype", -1);
                    if(type == 1){        
                        loadMapAt(data.getIntExtra("positionx", -1), data.getIntExtra("positiony", -1));
                    }else if(type == 2){
                        Logger.logInfo("KingdomActivty", "LOCATE_BY_USER");
                        final String userName = data.getCharSequenceExtra("positionuser").toString();
                        // A blank user name starts no lookup. The by-key lookup is started without
                        // showing the progress overlay.
                        if (!userName.equals("")) {
                            new ResourceByKeyTask(mapHandler).execute(userName);
                        }
                    }else{
                        Logger.logError("KingdomActivty", "Return value of MapLocateActivity contains errors.");
                    }
                    break;
                case 502:
                    loadMapAt(centreItem.getPositionX(), centreItem.getPositionY());
                	break;
            }
        } else if(resultCode == 1502){
        	finish();
        }
    }

    /**
     * The parameters shadow the positionX and positionY fields, and those fields are left
     * unchanged.
     */
    private void loadMapAt(int positionX, int positionY) {    	
    	getProgressOverlay().show();
        new ResourceExchangeTask(mapHandler).execute(positionX, positionY);
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_locate:
                startActivityForResult(new Intent(this, MapLocateActivity.class), 501);
                break;
            case R.id.button_favorite_list:
                startActivityForResult(new Intent(this, MapFavoriteListActivity.class), 501);
                break;
            case R.id.button_enter:
	            if (selectedCity != null) {
	                onEnterClick(selectedCity);
	            } else {
	            	Toast mToast = Toast.makeText(this, "Map fectch error", Toast.LENGTH_SHORT);
	            	mToast.show();
	            }
	            break;
            case R.id.button_close:
                finish();
                break;
            case R.id.button_show_panel:
                // The two toggle buttons swap the panels: show-panel replaces the info panel with
                // the button panel, and hide-panel does the reverse.
                infoPanel.setVisibility(View.GONE);
                buttonPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.button_hide_panel:
                buttonPanel.setVisibility(View.GONE);
                infoPanel.setVisibility(View.VISIBLE);
                break;
         }
    }

    private void onEnterClick(SpotInfo cell) {
        // The static field must be assigned before the activity starts, because EnterCityActivity
        // reads it in its own onCreate.
        EnterCityActivity.cityInfo = cell;
        Intent intent = new Intent(this, EnterCityActivity.class);
        startActivityForResult(intent, 502);
    }

    /**
     * Lazily built cache that maps each SwipeDirection ordinal to a fixed code: NONE 1, UP 2, DOWN
     * 3, LEFT 4, RIGHT 5. A constant missing at run time throws NoSuchFieldError, which is caught,
     * so that slot stays 0.
     */
    private static int[] directionOrdinals;
    private static int[] directionMap() {
        int[] ret = directionOrdinals;
        if (ret != null)
            return directionOrdinals;
        ret = new int[SwipeDirection.values().length];
        try { ret[SwipeDirection.DOWN.ordinal()] = 3; } catch (NoSuchFieldError ex) { }
        try { ret[SwipeDirection.LEFT.ordinal()] = 4; } catch (NoSuchFieldError ex) { }
        try { ret[SwipeDirection.NONE.ordinal()] = 1; } catch (NoSuchFieldError ex) { }
        try { ret[SwipeDirection.RIGHT.ordinal()] = 5; } catch (NoSuchFieldError ex) { } 
        try { ret[SwipeDirection.UP.ordinal()] = 2; } catch (NoSuchFieldError ex) { }
        directionOrdinals = ret;
        return ret;
    }

    @Override
    public final void onDirectionSwiped(SwipeDirection direction) {
        int xOffset = 0;
        int yOffset = 0;
        // For example, LEFT maps to 4 and adds 3 to x. NONE, or any slot left at 0, keeps both
        // offsets at 0, so the swipe still reloads the same centre.
        switch (directionMap()[direction.ordinal()]) {
            case 2: //UP
                yOffset = 3;
                break;
            case 3: //DOWN
                yOffset = -3;
                break;
            case 4: //LEFT
                xOffset = 3;
                break;
            case 5: //RIGHT
                xOffset = -3;
                break;
        }
        if (centreItem != null) {
            int centreX = centreItem.getPositionX() + xOffset;
            int centreY = centreItem.getPositionY() + yOffset;
            // The new centre is clamped to 1 to 600 on each axis. For example, a centre of (599,
            // 2) swiped LEFT gives x 602, which becomes 600, and swiped DOWN gives y -1, which
            // becomes 1.
            if (centreX <= 0)
                centreX = 1;
            if (centreY <= 0)
                centreY = 1;
            if (centreX > 600)
                centreX = 600;
            if (centreY > 600)
                centreY = 600;
            loadMapAt(centreX, centreY);
        } else {
            Logger.error("mCentreItem is null.");
        }
    }

    @Override
    public final void onCellSelected(SpotInfo item) {
        if (item != null) {
            selectedCity = item;
	        ownerText.setText(String.format(getString(R.string.map_activity_city_owner), selectedCity.getOwnerName()));
	        positionText.setText(String.format(getString(R.string.map_activity_city_position), selectedCity.getPositionX(), selectedCity.getPositionY()));
	        nameText.setText(String.format(getString(R.string.map_activity_city_name), selectedCity.getDescription()));   
	        // Levels 1 and 2 use the civilization format, and every other level uses the level
	        // format, both filled with the same count.
	        if (selectedCity.getLevel() == 1 || selectedCity.getLevel() == 2){
	        	civilizationText.setText(String.format(getString(R.string.map_activity_city_civilization), selectedCity.getCount()));   
	        }else{
	        	civilizationText.setText(String.format(getString(R.string.map_activity_city_civilization_level), selectedCity.getCount()));   
	        }
	        allianceText.setText(String.format(getString(R.string.map_activity_city_alliance), selectedCity.getOwnerAlliance()));
	        
	        // The estimate is the straight-line distance from home times 30, cut to a whole
	        // number, times 1000, then divided by 1 plus speedBonus/100. For example, with home at
	        // (10,10), target (13,14) and a bonus of 20: the distance is 5, giving 150, then
	        // 150000, and 150000 / 1.2 = 125000.
	        distanceText.setText(String.format(
	        		getString(R.string.map_activity_city_distance),
	        		TextHelper.formatTime (
	            		1000*(long)(30*Math.sqrt((selectedCity.getPositionX()-homeX)*(selectedCity.getPositionX()-homeX)+
	            				(selectedCity.getPositionY()-homeY)*(selectedCity.getPositionY()-homeY))/(1+(GameState.getCityList().speedBonus+0)/100.0F+0.0F)))));

        } else {
            // A null cell leaves the previous selection and panel texts as they were.
            Logger.info("Selected item was null.");
        }
    }
}
