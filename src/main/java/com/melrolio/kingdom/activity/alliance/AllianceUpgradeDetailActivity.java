/*
 * Shows what the next alliance upgrade requires and lets the player request it. At level 20 or
 * above, the requirement fields are hidden and the left button is made inactive. Below that, the
 * required currency, coins and prestige and the current level are shown from the game state. Each
 * requirement is red when the player holds less and black otherwise. The left button sends
 * AllianceMembersTask through upgradeCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceMembersTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceUpgradeDetailActivity extends ActivityTemplate {
    private TextView hintText = null;
    private TextView moneyText = null;
    private TextView coinsText = null;
    private TextView prestigeText = null;
    private TextView currentLevelText = null;

    @Override
    public final void onLeftClick() {
        getProgressOverlay().show();
        new AllianceMembersTask(upgradeCallback).execute();
    }

    /**
     * Built with this activity as all three arguments.
     */
    private ActionCallback upgradeCallback = new AllianceUpgradeDetailCallback(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.setContentInScroll(savedInstanceState, R.layout.alliance_upgrade_detail);

        setTitleRes(R.string.alliance_upgrade_activity_title);


        hintText = (TextView) findViewById(R.id.labelUpgradeHint);
        moneyText = (TextView) findViewById(R.id.labelMoney);

        coinsText = (TextView) findViewById(R.id.labelCoins);
        prestigeText = (TextView) findViewById(R.id.labelPrestige);
        currentLevelText = (TextView) findViewById(R.id.labelCurrentLevel);


        // 20 is also the last level covered by AllianceTrainActivity's time table, so at 20 or
        // above no further requirement is shown.
        if (ServerRequests.getGameState().level >= 20) {


            hintText.setText(getString(R.string.alliance_upgrade_activity_already_top_level));
            getLeftButton().setActive(false);
            moneyText.setVisibility(Button.GONE);
            coinsText.setVisibility(Button.GONE);
            prestigeText.setVisibility(Button.GONE);
            currentLevelText.setVisibility(Button.GONE);
        } else {


            hintText.setText(getString(R.string.alliance_upgrade_activity_required_hint));
            getLeftButton().setActive(true);
            moneyText.setVisibility(Button.VISIBLE);
            coinsText.setVisibility(Button.VISIBLE);
            prestigeText.setVisibility(Button.VISIBLE);
            currentLevelText.setVisibility(Button.VISIBLE);
            moneyText.setText(String.valueOf(ServerRequests.getGameState().upgradeCurrency));
            coinsText.setText(String.valueOf(ServerRequests.getGameState().upgradeCoins));
            prestigeText.setText(String.valueOf(ServerRequests.getGameState().upgradePrestige));
            currentLevelText.setText(String.valueOf(ServerRequests.getGameState().level));


            // The comparison is strict: holding 500 against a requirement of 800 turns the figure
            // red, while holding exactly 800 keeps it black. Coins and prestige follow the same
            // rule below.
            if (ServerRequests.getGameState().currency < ServerRequests.getGameState().upgradeCurrency) {
                moneyText.setTextColor(getResources().getColor(R.color.red));
            } else {
                moneyText.setTextColor(getResources().getColor(R.color.black));
            }
            if (ServerRequests.getGameState().coin < ServerRequests.getGameState().upgradeCoins) {
                coinsText.setTextColor(getResources().getColor(R.color.red));
            } else {
                coinsText.setTextColor(getResources().getColor(R.color.black));
            }
            if (ServerRequests.getGameState().prestige < ServerRequests.getGameState().upgradePrestige) {
                prestigeText.setTextColor(getResources().getColor(R.color.red));
            } else {
                prestigeText.setTextColor(getResources().getColor(R.color.black));
            }
        }


    }
}
