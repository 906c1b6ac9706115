/*
 * Shows the player's alliance and routes to its sub-screens. onCreate looks up every view. With no
 * alliance name it shows the not-joined layout; otherwise it shows progress and runs
 * AllianceLeaveTask, whose result goes to dataCallback. onStart renders the current game state
 * through showAlliance and starts a one-second Timer running AllianceClockTask; onStop cancels it.
 * updateRoleView decides which layouts and buttons are visible from the member role. Button clicks
 * start child activities for a result, and onActivityResult reloads the data or closes this screen
 * depending on the result code the child returns.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.UnionUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.Timer;

public class AllianceActivity extends ActivityTemplate implements View.OnClickListener {

    /**
     * Static and protected, so one value is shared by every instance of this screen and can be
     * reached by other classes in the package.
     */
    protected static UnionUnit currentAlliance = null;

    private Button membersButton = null;   // 联盟成员
    private Button createButton = null;            // 创建联盟
    private Button askToJoinButton = null;  // 申请入盟
    private Button announcementButton = null; // 联盟公告
    private Button eventsButton = null;   // 联盟事件
    private Button managementButton = null; // 联盟管理
    private Button quitButton = null; // 退出联盟
    private Button allianceListButton = null; //联盟列表

    private LinearLayout infoLayout = null;
    private LinearLayout managementLayout = null;
    private LinearLayout notJoinedLayout = null;
    private LinearLayout warLayout = null;
    private TextView allianceNameView = null;
    private TextView creatorView = null;
    private TextView levelView = null;
    private TextView membersView = null;
    private TextView unapprovedMembersView = null;
    private TextView prestigeView = null;
    private TextView contributionView = null; // 我的功勋

    private TextView troop1View = null;
    private TextView troop2View = null;
    private TextView troop3View = null;
    private TextView troop4View = null;
    private Button militaryButton = null;
    private Button minesButton = null;

    private TextView woodView = null;    //木材
    private TextView ironView = null;    //铁矿
    private TextView stoneView = null;   //石料
    /**
     * Package-visible, unlike its neighbours, so other classes in this package can reach it
     * directly.
     */
    TextView foodView = null;  //粮响。
    private TextView moneyView = null;   //金钱
    private TextView peopleView = null;   //人口总数
    private TextView coinsView = null;    //金币
    private TextView consumeView = null;  //粮草消耗速度
    private Button buyResourceButton = null;
    

    private Button marketButton = null;
    private Button donationButton = null;

    /**
     * Created in onStart and cancelled in onStop. A cancelled java.util.Timer cannot take new
     * tasks, so each start builds a fresh one.
     */
    private Timer refreshTimer = null;
    /**
     * Passed to AllianceLeaveTask both on creation and after a child returns result 196613, so
     * both loads report through the same callback.
     */
    public ActionCallback dataCallback = new AllianceRequestCallback(this, this, this);

    Handler uiHandler = new AllianceRefreshHandler(this);

    /**
     * NONE and WAITING_FOR_ACCEPT behave the same: only the not-joined layout is shown. Those two
     * cases leave warLayout and the military, management and quit buttons as they were. A normal
     * member sees quit but not military or management. A vice leader sees all three. A leader sees
     * military and management but no quit.
     */
    private void updateRoleView(AllianceMemberRole role) {
        switch (role) {
            case NONE:
                infoLayout.setVisibility(View.GONE);
                managementLayout.setVisibility(View.GONE);
                notJoinedLayout.setVisibility(View.VISIBLE);
                break;
            case WAITING_FOR_ACCEPT:
                infoLayout.setVisibility(View.GONE);
                managementLayout.setVisibility(View.GONE);
                notJoinedLayout.setVisibility(View.VISIBLE);
                break;
            case NORMAL_MEMBER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.GONE);
                managementButton.setVisibility(View.GONE);
                quitButton.setVisibility(View.VISIBLE);
                break;
            case VICE_LEADER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                quitButton.setVisibility(View.VISIBLE);
                break;
            case LEADER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                quitButton.setVisibility(View.GONE);
                break;
        }

        // Runs after the switch, so for a manual login these five buttons end up hidden whatever
        // the role. The mines, buy, market and donation buttons are never set visible in this
        // class, so once hidden they stay hidden while this activity lives.
        if (LoginUtil.isLoggedInManually()) {
            militaryButton.setVisibility(View.GONE);
            minesButton.setVisibility(View.GONE);
            buyResourceButton.setVisibility(View.GONE);
            marketButton.setVisibility(View.GONE);
            donationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLeftClick() {
        // The template's left button is relabelled "invite friends" in onCreate, and this opens
        // the matching screen. Request code 1103 is not checked by onActivityResult, which
        // branches on the result code only.
        Intent intent = new Intent(this, InviteFriendsActivity.class);
        startActivityForResult(intent, 1103);
    }

    /**
     * An empty alliance name always means not joined, even if alliance data is passed; with a name
     * but null data nothing changes.
     */
    public final void showAlliance(UnionUnit alliance) {
        // compareTo("") == 0 holds only for the empty string. allianceName must be non-null here,
        // since the call is made on it.
        if (GameState.getCityList().allianceName.compareTo("") == 0) {
            updateRoleView(AllianceMemberRole.NONE);
        } else if (alliance != null) {
               // Each labelled field formats its resource string with a single value. Troop and
               // resource counts are shown as plain numbers through String.valueOf.
               allianceNameView.setText(String.format(getString(R.string.alliance_activity_alliance_name), alliance.groupName));
               
              creatorView.setText(String
                    .format(getString(R.string.alliance_activity_alliance_creator), alliance.unionLeader));
              levelView.setText(String.format(getString(R.string.alliance_activity_alliance_level), alliance.level));
              membersView.setText(String.format(getString(R.string.alliance_activity_alliance_members), alliance.totalMember));
              unapprovedMembersView.setText(String.format(getString(R.string.alliance_activity_unapproved_members),
                    alliance.totalUnprovedMember));
              prestigeView.setText(String.format(getString(R.string.alliance_activity_alliance_prestige), alliance.prestige));
              contributionView.setText(String.format(getString(R.string.alliance_activity_contribution), alliance.memberContribute));
              troop1View.setText(String.valueOf(alliance.troop1));
              troop2View.setText(String.valueOf(alliance.troop2));
              troop3View.setText(String.valueOf(alliance.troop3));
              troop4View.setText(String.valueOf(alliance.troop4));
              woodView.setText(String.valueOf(alliance.wood));
              ironView.setText(String.valueOf(alliance.iron));
              stoneView.setText(String.valueOf(alliance.stone));
              foodView.setText(String.valueOf(alliance.food));
              moneyView.setText(String.valueOf(alliance.currency));
              peopleView.setText(String.valueOf(alliance.population));
              coinsView.setText(String.valueOf(alliance.coin));
              consumeView.setText(String.format(getString(R.string.alliance_food_consumption_speed), alliance.foodConsumeSpeed)); 
            
            // Role code 1 maps to LEADER and 2 to VICE_LEADER. Any other code, including 0, maps
            // to NORMAL_MEMBER. This path therefore never picks NONE or WAITING_FOR_ACCEPT; those
            // come only from an empty alliance name.
            if (alliance.myRole == 1) {
                updateRoleView(AllianceMemberRole.LEADER);
            } else if (alliance.myRole == 2) {
                updateRoleView(AllianceMemberRole.VICE_LEADER);
            } else {
                updateRoleView(AllianceMemberRole.NORMAL_MEMBER);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone, not the request code, so any child screen returning
        // this code triggers a reload. The progress overlay is shown before the task starts, as in
        // onCreate.
        if (resultCode == 196613) {
            // reload the alliance data
            getProgressOverlay().show();
            AllianceLeaveTask task = new AllianceLeaveTask(dataCallback);
            task.execute();
        } else if (resultCode == 196612) {
            // close when a child screen asks to go back to the city
            Bundle retval = data.getExtras();
            // data and its extras must be non-null here, since both are dereferenced without a
            // check.
            String backCityKey = retval.getString("BACK_CITY_ACTIVITY_KEY");
            // Only the exact value BACK_CITY_ACTIVITY_VALUE closes this screen. A null, empty or
            // any other value leaves it open.
            if (backCityKey != null && !"".equals(backCityKey) && "BACK_CITY_ACTIVITY_VALUE".equals(backCityKey)) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The template handles its own clicks first; the switch then routes by view id, and ids it
        // does not know fall through to default.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.ButtonMemebersList:
                intent = new Intent(this, MemberListActivity.class);
                startActivityForResult(intent, 1104);
                break;
            case R.id.ButtonAnnouncement:
                // The announcement is shown as a message from the intro text of the current game
                // state, not as a separate screen.
                showMessage(ServerRequests.getGameState().intro);
                break;
            case R.id.ButtonAllianceEvents:
                intent = new Intent(this, AllianceEventActivity.class);
                startActivityForResult(intent, 1105);
                break;
            case R.id.ButtonAllianceManagement:
                intent = new Intent(this, AllianceManagementActivity.class);
                startActivityForResult(intent, 1106);
                break;
            case R.id.ButtonQuitAlliance:
                // The quit goes through a confirmation dialog. The quit action is handed to the
                // dialog as a QuitAllianceClickListener instead of running here.
                showMessageDialog(getString(R.string.alliance_activity_confirm_quit_alliance),
                        new QuitAllianceClickListener(this));
                break;
            case R.id.ButtonAllianceList:
                intent = new Intent(this, AllianceListActivity.class);
                startActivityForResult(intent, 1100);
                break;
            case R.id.ButtonCreateAlliance:
                intent = new Intent(this, CreateAllianceActivity.class);
                startActivityForResult(intent, 1101);
                break;
            case R.id.ButtonAskToJoinAlliance:
                intent = new Intent(this, AskToJoinAllianceActivity.class);
                startActivityForResult(intent, 1102);
                break;
            case R.id.btnMilitary:
                intent = new Intent(this, AllianceMilitaryActivity.class);
                startActivityForResult(intent, 1107);
                break;
            case R.id.btnMines:
                intent = new Intent(this, MinesMapActivity.class);
                // Shares request code 1107 with the military screen, as market shares 1109 with
                // buy resource. onActivityResult ignores request codes, so the shared codes make
                // no difference there.
                startActivityForResult(intent, 1107);
                break;
            case R.id.btnBuyResource:
                intent = new Intent(this, AllianceBuyResourceActivity.class);
                startActivityForResult(intent, 1109);
                break;
            case R.id.btnMarket:
                intent = new Intent(this, AllianceMarketBuy.class);
                startActivityForResult(intent, 1109);
                break;
            case R.id.btnDonation:
                intent = new Intent(this, AllianceDonationActivity.class);
                startActivityForResult(intent, 1111);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is installed through the template's scrolling content helper rather than
        // setContentView directly.
        super.setContentInScroll(savedInstanceState, R.layout.alliance);

        setTitleRes(R.string.alliance);

        // The left button is relabelled here; its click goes to onLeftClick, which opens the
        // invite screen.
        Button leftButton = getLeftButton();
        leftButton.setText(getString(R.string.alliance_invite_friends));

        membersButton = (Button) findViewById(R.id.ButtonMemebersList);
        membersButton.setOnClickListener(this);

        createButton = (Button) findViewById(R.id.ButtonCreateAlliance);
        createButton.setOnClickListener(this);

        askToJoinButton = (Button) findViewById(R.id.ButtonAskToJoinAlliance);
        askToJoinButton.setOnClickListener(this);

        announcementButton = (Button) findViewById(R.id.ButtonAnnouncement);
        announcementButton.setOnClickListener(this);

        eventsButton = (Button) findViewById(R.id.ButtonAllianceEvents);
        eventsButton.setOnClickListener(this);
        managementButton = (Button) findViewById(R.id.ButtonAllianceManagement);
        managementButton.setOnClickListener(this);
        quitButton = (Button) findViewById(R.id.ButtonQuitAlliance);
        quitButton.setOnClickListener(this);
        allianceListButton = (Button) findViewById(R.id.ButtonAllianceList);
        allianceListButton.setOnClickListener(this);

        infoLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_info);
        managementLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_management);
        notJoinedLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_not_joined);
        warLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_war);
        allianceNameView = (TextView) findViewById(R.id.fieldAllianceName);
       
        creatorView = (TextView) findViewById(R.id.fieldAllianceCreator);
        levelView = (TextView) findViewById(R.id.fieldAllianceLevel);
        membersView = (TextView) findViewById(R.id.fieldAllianceMemebers);
        unapprovedMembersView = (TextView) findViewById(R.id.fieldUnapprovedMembers);
        prestigeView = (TextView) findViewById(R.id.fieldAlliancePrestige);
        contributionView = (TextView) findViewById(R.id.fieldContribution);
        troop1View = (TextView) findViewById(R.id.fieldAllianceTroop1);    
        troop2View = (TextView) findViewById(R.id.fieldAllianceTroop2);    
        troop3View = (TextView) findViewById(R.id.fieldAllianceTroop3);    
        troop4View = (TextView) findViewById(R.id.fieldAllianceTroop4);    
         
        woodView = (TextView) findViewById(R.id.fieldAllianceResourceWood);
        ironView = (TextView) findViewById(R.id.fieldAllianceResourceIron);
        stoneView = (TextView) findViewById(R.id.fieldAllianceResourceStone);
        foodView = (TextView) findViewById(R.id.fieldAllianceResourceFood);
        moneyView = (TextView) findViewById(R.id.fieldAllianceResourceMoney);
        peopleView = (TextView) findViewById(R.id.fieldAllianceResourcePeople);
        coinsView = (TextView) findViewById(R.id.fieldAllianceResourceCoins);
        consumeView = (TextView) findViewById(R.id.fieldAllianceResourceConsume);

        militaryButton = (Button) findViewById(R.id.btnMilitary);
        militaryButton.setOnClickListener(this);
        minesButton = (Button) findViewById(R.id.btnMines);
        minesButton.setOnClickListener(this);

        // These three buttons are looked up before any updateRoleView call, because the
        // manual-login branch there hides them.
        buyResourceButton = (Button) findViewById(R.id.btnBuyResource);       
        marketButton = (Button) findViewById(R.id.btnMarket);
        donationButton = (Button) findViewById(R.id.btnDonation);
        buyResourceButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);
        donationButton.setOnClickListener(this);
        // Runs after every view is looked up, since updateRoleView touches the buttons above.
        if (GameState.getCityList().allianceName.compareTo("") == 0){
             // No alliance name means no server load is needed; the not-joined layout is shown
             // straight away.
             updateRoleView(AllianceMemberRole.NONE);
        } else {
             // The overlay is shown first and the alliance data is loaded through
             // AllianceLeaveTask; its result arrives at dataCallback. The same task is used to
             // reload after a child returns 196613.
             getProgressOverlay().show();
             AllianceLeaveTask task = new AllianceLeaveTask(dataCallback);
             task.execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Renders whatever the game state holds right now. This can run before the load started in
        // onCreate has finished, so stale data may show until the callback arrives. With an empty
        // alliance name it again shows the not-joined layout.
        showAlliance(ServerRequests.getGameState());
        refreshTimer = new Timer();
        // Delay 0 and period 1000 ms: AllianceClockTask runs at once and then every second on the
        // Timer's own background thread, not on the UI thread.
        refreshTimer.schedule(new AllianceClockTask(this), 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("alliance util onStop");
        // Stops further AllianceClockTask runs while the screen is not visible. The next onStart
        // starts a new Timer.
        refreshTimer.cancel();
    }
}
