/*
 * Shows one map spot and offers the actions that fit it, then carries out the action the player
 * picks. The spot arrives through the static cityInfo field. onCreate hides every action button
 * and then shows a subset chosen by the spot's level and state. It also fills the detail texts and
 * sets the title from the same level. A click either runs a network task at once through
 * requestHandler, or starts a sub-screen for result under a request code. onActivityResult maps
 * each code back to the task that takes the returned values, and it acts only on RESULT_OK.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CxSecondPairTask;
import com.melrolio.kingdom.task.world.DispatchTask;
import com.melrolio.kingdom.task.world.IntPairCommandTask;
import com.melrolio.kingdom.task.world.IntPairQueryTask;
import com.melrolio.kingdom.task.world.TransportTask;
import com.melrolio.kingdom.task.trade.HuntTask;
import com.melrolio.kingdom.task.trade.MoveCityTask;
import com.melrolio.kingdom.trade.ResourceTransferTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.ArrayList;

public class EnterCityActivity extends ActivityTemplate implements View.OnClickListener {

    private Button enterButton;
    private Button sendLetterButton;
    private Button dispatchButton;
    private Button transportButton;
    private Button callBackButton;
    private Button resignButton;
    private Button scoutButton;
    private Button attackButton;
    private Button addFavoriteButton;
    private Button createButton;
    private Button moveButton;
    private Button occupyButton;
    private Button huntButton;

    private TextView ownerText;
    private TextView positionText;
    private TextView nameText;
    private TextView civilizationText;
    private TextView allianceText;
    
    /**
     * Static handoff from MapActivity.onEnterClick, which assigns it just before starting this
     * activity. onCreate calls getLevel on it before anything else, so it must hold a spot by the
     * time the activity is created.
     */
    static SpotInfo cityInfo = null;

    /**
     * Every task this screen starts reports to this one handler, which is built with this activity
     * as all three arguments.
     */
    private ActionCallback requestHandler = new EnterCityHandler(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState, R.layout.enter_city);
        // onLeftClick below is empty, so the left button is hidden rather than left as a control
        // that does nothing.
        getLeftButton().setVisibility(View.INVISIBLE);

        ownerText = (TextView)findViewById(R.id.TextViewOwner);
        positionText = (TextView)findViewById(R.id.TextViewPosition);
        nameText = (TextView)findViewById(R.id.TextViewCityName);
        civilizationText = (TextView)findViewById(R.id.TextViewCivilization);
        allianceText = (TextView)findViewById(R.id.TextViewAlliance);
        enterButton = (Button)findViewById(R.id.Button_Entry_Enter);
        enterButton.setOnClickListener(this);
        dispatchButton = (Button)findViewById(R.id.Button_Entry_Dispatch);
        dispatchButton.setOnClickListener(this);
        transportButton = (Button)findViewById(R.id.Button_Entry_Transport);
        transportButton.setOnClickListener(this);
        callBackButton = (Button)findViewById(R.id.Button_Entry_CallBack);
        callBackButton.setOnClickListener(this);
        resignButton = (Button)findViewById(R.id.Button_Entry_Resign);
        resignButton.setOnClickListener(this);
        sendLetterButton = (Button)findViewById(R.id.Button_Entry_SendLetter);
        sendLetterButton.setOnClickListener(this);
        scoutButton = (Button)findViewById(R.id.Button_Entry_Scout);
        scoutButton.setOnClickListener(this);
        attackButton = (Button)findViewById(R.id.Button_Entry_Attack);
        attackButton.setOnClickListener(this);
        addFavoriteButton = (Button)findViewById(R.id.Button_Entry_Add_Favorite);
        addFavoriteButton.setOnClickListener(this);
        createButton = (Button)findViewById(R.id.Button_Entry_Create);
        createButton.setOnClickListener(this);
        moveButton = (Button)findViewById(R.id.Button_Entry_Move);
        moveButton.setOnClickListener(this);
        occupyButton = (Button)findViewById(R.id.Button_Entry_Occupy);
        occupyButton.setOnClickListener(this);
        huntButton = (Button)findViewById(R.id.Button_Entry_Hunt);
        huntButton.setOnClickListener(this);

       
        // Each case first calls hideAllButtons, so only the buttons it names end up on screen. A
        // level outside 0 to 7 matches no case and keeps the layout's own visibility. Within a
        // case, state 1 and state 2 each get their own set, and any other state value falls into
        // the else branch.
        switch (cityInfo.getLevel()) {
            case 1:             // Main city
                hideAllButtons();
                if(cityInfo.state == 1){
                	enterButton.setVisibility(View.VISIBLE);
                }else if(cityInfo.state == 2){
                	sendLetterButton.setVisibility(View.VISIBLE);
                	scoutButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }else{
                	// This logs the enter button's visibility, which hideAllButtons has just set
                	// to GONE.
                	Logger.info("visi:" + enterButton.getVisibility());
                    sendLetterButton.setVisibility(View.VISIBLE);
                    scoutButton.setVisibility(View.VISIBLE);
                    attackButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }
                break;
            case 0:             // Empty land
                // Empty land offers favorite, create and move whatever its state is.
                hideAllButtons();
                addFavoriteButton.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.VISIBLE);
                moveButton.setVisibility(View.VISIBLE);
                break;
            case 2:             // Branch city
                hideAllButtons();
                // If this branch city is the currently selected city, break leaves every button
                // hidden before the state is checked.
                if (GameState.getCurrentCity().x == cityInfo.getPositionX() && GameState.getCurrentCity().y == cityInfo.getPositionY()) {
                    break;
                }
                if(cityInfo.state == 1){
                	enterButton.setVisibility(View.VISIBLE);
                	dispatchButton.setVisibility(View.VISIBLE);
                	transportButton.setVisibility(View.VISIBLE);
                }else if(cityInfo.state == 2){
                	sendLetterButton.setVisibility(View.VISIBLE);
                	scoutButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }else{
                	sendLetterButton.setVisibility(View.VISIBLE);
                    scoutButton.setVisibility(View.VISIBLE);
                    attackButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:             // Fortified point
                hideAllButtons();
                if(cityInfo.state == 1){
                	dispatchButton.setVisibility(View.VISIBLE);
                	callBackButton.setVisibility(View.VISIBLE);
                    resignButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }else if(cityInfo.state == 2){
                	scoutButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }else{
                	scoutButton.setVisibility(View.VISIBLE);
                	occupyButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }
                break;
            // Levels 4 to 7 share one button layout and differ only in the title set further
            // below.
            case 4:             // Oases
            case 5:
            case 6:
            case 7:
                hideAllButtons();
                if(cityInfo.state == 1){
                	dispatchButton.setVisibility(View.VISIBLE);
                	huntButton.setVisibility(View.VISIBLE);
                	callBackButton.setVisibility(View.VISIBLE);
                	resignButton.setVisibility(View.VISIBLE);
                	addFavoriteButton.setVisibility(View.VISIBLE);
                }else if(cityInfo.state == 2){
                	scoutButton.setVisibility(View.VISIBLE);
                    huntButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }else{
                	// In this branch, hunt appears only when the owner name is empty. For an owned
                	// spot, only scout, occupy and favorite show.
                	if(cityInfo.getOwnerName().equals("")){
                		huntButton.setVisibility(View.VISIBLE);
                	}
                	scoutButton.setVisibility(View.VISIBLE);
                	occupyButton.setVisibility(View.VISIBLE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        
        // Each text comes from a format resource filled with one spot value. The civilization line
        // shows getCount, and the name line shows getDescription.
        if (cityInfo != null) {
            ownerText.setText(String.format(getString(R.string.map_enter_activity_owner),
                    cityInfo.getOwnerName()));
            positionText.setText(String.format(getString(R.string.map_enter_activity_position),                    
                    cityInfo.getPositionX(),
                    cityInfo.getPositionY()));
            nameText.setText(String.format(getString(R.string.map_enter_activity_name),
                    cityInfo.getDescription()));
            civilizationText.setText(String.format(getString(R.string.map_enter_activity_civilization),
                    cityInfo.getCount()));
            allianceText.setText(String.format(getString(R.string.map_enter_activity_alliance),
                    cityInfo.getOwnerAlliance()));
        }
        
        // The title is chosen from the same level as the buttons. Levels outside 0 to 7 keep
        // whatever title the template sets.
        switch (cityInfo.getLevel()) {
            case 1:
                setTitleRes(R.string.map_enter_activity_main_city);
                break;
            case 0:
                setTitleRes(R.string.map_enter_activity_empty_field);
                break;
            case 2:
                setTitleRes(R.string.map_enter_activity_branch_city);
                break;
            case 3:
                setTitleRes(R.string.map_enter_activity_fortified_point);
                break;
            case 4:
                setTitleRes(R.string.map_enter_activity_oasis_wood);
                break;
            case 5:
                setTitleRes(R.string.map_enter_activity_oasis_stone);
                break;
            case 6:
                setTitleRes(R.string.map_enter_activity_oasis_iron);
                break;
            case 7:
                setTitleRes(R.string.map_enter_activity_oasis_food);
                break;
        }
    }

    @Override
    public final void onLeftClick() {
    }

    /**
     * Cancelled or failed sub-screens are ignored, because only RESULT_OK is handled. Codes 5006
     * (dispatch and occupy), 5007 (attack) and 5002 all end in dispatchRequest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( resultCode == RESULT_OK){
            switch (requestCode) {
                case 5006:
                    dispatchRequest(data);
                    break;
                case 5008:
                    // The four amounts are passed to TransportTask after the target coordinates,
                    // in the order wood, stone, iron extra, crop extra. An extra that is absent
                    // counts as 0.
                    int woodQuantity = data.getIntExtra(CitiesTransportActivity.woodExtra, 0);
                    int stoneQuantity = data.getIntExtra(CitiesTransportActivity.stoneExtra, 0);
                    int foodQuantity = data.getIntExtra(CitiesTransportActivity.ironExtra, 0);
                    int irooQuantity = data.getIntExtra(CitiesTransportActivity.cropExtra, 0);

                    // Each task started from this screen shows the progress overlay first.
                    getProgressOverlay().show();
                    new TransportTask(requestHandler).execute(cityInfo.getPositionX(), cityInfo.getPositionY(), woodQuantity, stoneQuantity, foodQuantity, irooQuantity);
                    break;
                case 5007:
                    dispatchRequest(data);
                    break;

                case 5002:
                    dispatchRequest(data);
                    break;
                case 5003:
                	// This name comes from CreateCityActivity, which returns it only when it is 1
                	// to 14 characters long and contains neither "$" nor "#".
                	String myCityName = data.getStringExtra("cityname");
			        getProgressOverlay().show();
			        new ResourceTransferTask(requestHandler).execute(cityInfo.getPositionX(), cityInfo.getPositionY(), myCityName);
                	break;
                case 5004:
                	// The move starts from the current city's coordinates and goes to the target
                	// coordinates. Those are the spot's coordinates, which the Move button sent to
                	// MoveCityActivity and which come back here. A missing extra falls back to 0.
                	int citytox = data.getIntExtra("citytox", 0);
                	int citytoy = data.getIntExtra("citytoy", 0);
                	getProgressOverlay().show();
			        new MoveCityTask(requestHandler).execute(GameState.getCurrentCity().x,GameState.getCurrentCity().y,citytox,citytoy);
                	break;

                case 5005:
                    // The troop keys are the same ones dispatchRequest reads. HuntTask receives
                    // the spot's coordinates followed by the infantry, cavalry, archer and
                    // catapult counts.
                    int hTroopinfantryQuantity = data.getIntExtra("infantry_quantity", 0);
                    int hTroopcavalryQuantity = data.getIntExtra("cavalry_quantity", 0);
                    int hTroopbowmanQuantity = data.getIntExtra("archer_quantity", 0);
                    int hTroopcatapultQuantity = data.getIntExtra("catapult_quantity", 0);

                    getProgressOverlay().show();
                    new HuntTask(requestHandler).execute(cityInfo.getPositionX(),cityInfo.getPositionY(),hTroopinfantryQuantity, hTroopcavalryQuantity, hTroopbowmanQuantity, hTroopcatapultQuantity);
                    break;

                default:
                    // Any other request code that comes back with RESULT_OK is only logged.
                    Logger.logWarn("EnterCityActivity", "Invalid request code.");
            }
        }
    }

    /**
     * Reads the four troop counts from the sub-screen result, with an absent count read as 0. It
     * then sends one DispatchTask built with 16 and a six-value array: spot x, spot y, infantry,
     * cavalry, archer, catapult. The same request is sent for every request code routed here, so
     * the activity_type given to CitiesDispatchActivity is not read back.
     */
    private void dispatchRequest(Intent data) {
        int troopinfantryQuantity = data.getIntExtra("infantry_quantity", 0);
        int troopcavalryQuantity = data.getIntExtra("cavalry_quantity", 0);
        int troopbowmanQuantity = data.getIntExtra("archer_quantity", 0);
        int troopcatapultQuantity = data.getIntExtra("catapult_quantity", 0);

        getProgressOverlay().show();
        
        new DispatchTask(requestHandler, 16).execute(new Integer[]{cityInfo.getPositionX(), cityInfo.getPositionY(),troopinfantryQuantity, troopcavalryQuantity, troopbowmanQuantity, troopcatapultQuantity});
    }
    /**
     * GONE, rather than INVISIBLE, removes the hidden buttons from the layout so that the visible
     * ones close up. Every level case calls this before showing its own set.
     */
    private void hideAllButtons() {
        enterButton.setVisibility(View.GONE);
        dispatchButton.setVisibility(View.GONE);
        transportButton.setVisibility(View.GONE);
        callBackButton.setVisibility(View.GONE);
        resignButton.setVisibility(View.GONE);
        sendLetterButton.setVisibility(View.GONE);
        scoutButton.setVisibility(View.GONE);
        attackButton.setVisibility(View.GONE);
        addFavoriteButton.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        moveButton.setVisibility(View.GONE);
        occupyButton.setVisibility(View.GONE);
        huntButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The template's click handling runs before this activity's own button switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.Button_Entry_Enter:
            	// The loop searches the player's city list for the entry at this spot's
            	// coordinates, and i tracks that entry's position in the list. On a match, the
            	// current city index is switched and data is refreshed with 7. The result is set
            	// to 1502, which MapActivity treats as a signal to close as well. If no city
            	// matches, nothing happens. The inner break leaves only the loop, and the outer
            	// break leaves the switch.
            	int i = 0;
                for(CityDetailUnit c : (ArrayList<CityDetailUnit>) GameState.getCityList().getCities()){
                	if(c.x == cityInfo.getPositionX() && c.y == cityInfo.getPositionY()){
                		GameState.setCurrentCityIndex(i);
                        GameState.refreshData(7);
                        setResult(1502);
                        finish();
                        break;
                	}
                	i++;
               	}
                break;
            case R.id.Button_Entry_Dispatch:
                // Dispatch, hunt, occupy and attack all open CitiesDispatchActivity with
                // activity_type set to 0, 1, 2 or 3. Occupy reuses request code 5006, so both
                // occupy and dispatch finish in dispatchRequest.
                Intent dispatchIntent = new Intent(this, CitiesDispatchActivity.class);
                dispatchIntent.putExtra("activity_type",0);
                startActivityForResult(dispatchIntent, 5006);
                break;
            case R.id.Button_Entry_Transport:
                Intent tranportIntent = new Intent(this, CitiesTransportActivity.class);
                startActivityForResult(tranportIntent, 5008);
                break;
            case R.id.Button_Entry_CallBack:
                getProgressOverlay().show();
                // Call back and resign send only the spot's coordinates, with codes 145 and 146,
                // and open no sub-screen.
                new IntPairQueryTask(requestHandler, 145).execute(cityInfo.getPositionX(), cityInfo.getPositionY());
                break;
            case R.id.Button_Entry_Resign:
                getProgressOverlay().show();
                new IntPairCommandTask(requestHandler, 146).execute(cityInfo.getPositionX(), cityInfo.getPositionY());
                break;
            case R.id.Button_Entry_SendLetter:
                // The letter screen opens addressed to the spot's owner. This screen then closes,
                // so no result comes back here.
                Intent mIntent = new Intent(this, WriteMailActivity.class);
                mIntent.putExtra("receiver", cityInfo.getOwnerName());
                startActivity(mIntent);
                finish();
                break;
            case R.id.Button_Entry_Occupy:
                Intent occupyIntent = new Intent(this, CitiesDispatchActivity.class);
                occupyIntent.putExtra("activity_type",2);
                startActivityForResult(occupyIntent, 5006);
                break;
            case R.id.Button_Entry_Scout:
                getProgressOverlay().show();
                // Scout runs straight away with the spot's coordinates and needs no sub-screen.
                new CxSecondPairTask(requestHandler).execute(cityInfo.getPositionX(), cityInfo.getPositionY());

                break;

            case R.id.Button_Entry_Attack:
                Intent AttackIntent = new Intent(this, CitiesDispatchActivity.class);
                AttackIntent.putExtra("activity_type",3);
                startActivityForResult(AttackIntent, 5007);
                break;

            case R.id.Button_Entry_Create:
                // The returned "cityname" extra is handled under request code 5003 in
                // onActivityResult.
                Intent createIntent = new Intent(this, CreateCityActivity.class);
                startActivityForResult(createIntent, 5003);
                break;
            case R.id.Button_Entry_Move:
                // The spot's coordinates are offered as the move target and are read back under
                // request code 5004.
                Intent moveIntent = new Intent(this, MoveCityActivity.class);
                moveIntent.putExtra("citytox", cityInfo.getPositionX());
                moveIntent.putExtra("citytoy", cityInfo.getPositionY());
                startActivityForResult(moveIntent, 5004);
                break;

            case R.id.Button_Entry_Hunt:
                Intent huntIntent = new Intent(this, CitiesDispatchActivity.class);
                huntIntent.putExtra("activity_type",1);
                startActivityForResult(huntIntent, 5005);
                break;

            case R.id.Button_Entry_Add_Favorite:
                int mx = cityInfo.getPositionX();
                int my = cityInfo.getPositionY();
            	Logger.logInfo("EnterCityActivity", "On show favorite.");
                // The favorite screen gets the spot's coordinates, and this screen then closes
                // without waiting for a result.
                Intent onShowFavoritesIntent = new Intent(this, MapAddFavoriteSpot.class);
                onShowFavoritesIntent.putExtra("positionx", mx);
                onShowFavoritesIntent.putExtra("positiony", my);
                startActivity(onShowFavoritesIntent);
                finish();
                break;
            default:
                Logger.logWarn("EnterCityActivity", "No such button");
        }
    }
}
