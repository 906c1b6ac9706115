/*
 * Depot screen variant for upgrading one resource building, chosen by the "structuretype" intent
 * extra. onCreate reads that type before the base content is built, then titles the screen with
 * the building's name. onRefresh adds a hint for levels 15 to 19 that shows the coin cost and the
 * player's current coins. When an upgrade finishes, the screen closes with RESULT_OK.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.Building;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.logging.Logger;

public class ResourceUpgradeActivity extends DepotActivity {
    /**
     * Stays -1 until onCreate reads the extra; onRefresh adds or hides the coin hint only when
     * this is positive.
     */
    private int structureType = -1;

    @Override
    protected final void onRefresh() {
        super.onRefresh();
        TextView hintView = (TextView) findViewById(R.id.TextViewNeedCoins);
        if (this.structureType > 0) {
            Building building;
            // The building is read while holding the current city object's monitor.
            synchronized (GameState.getCurrentCity()) {
                building = GameState.getCurrentCity().getBuilding(this.structureType);
            }
            if (building != null) {
                Logger.debug("su level:" + building.level);
            }
            int delta = 0;
            if (building != null && building.level >= 15) {
                // Coins required to upgrade from levels 15 to 19
                if (building.level == 15) {
                    delta = 10;
                } else if (building.level == 16) {
                    delta = 25;
                } else if (building.level == 17) {
                    delta = 40;
                } else if (building.level == 18) {
                    delta = 60;
                } else if (building.level == 19) {
                    delta = 90;
                }
                // A building at level 20 or above leaves delta at 0, so the hint keeps whatever
                // visibility it already had.
                if (delta > 0) {
                    // Fills in the required coins and the coins from the city list; for example,
                    // level 17 shows 40.
                    hintView.setText(String.format(getString(R.string.resource_activity_upgrade_required_coins), delta, GameState.getCityList().coins));
                    hintView.setVisibility(View.VISIBLE);
                }
            } else {
                // Also reached when the building is missing or below level 15; for example, level
                // 14 hides the hint.
                hintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onUpgradeDone() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before setContentInScroll, which receives this type.
        structureType = intent.getIntExtra("structuretype", -1);
        super.setContentInScroll(savedInstanceState, structureType);
        Building building = GameState.getCurrentCity().getBuilding(structureType);
        if (building != null) {
            setTitleRes(R.string.resource_upgrade);
            String upgradeString = String.format("%1$s %2$s", getString(R.string.resource_upgrade_upgrade), building.name);
            setTypeHint(upgradeString);
        } else {
            // The screen stays open, without the title and the building-specific hint.
            Logger.error("Could not found suchb structure.");
        }
    }
}
