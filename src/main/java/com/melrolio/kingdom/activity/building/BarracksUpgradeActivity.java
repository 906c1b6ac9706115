/*
 * Reuses DepotActivity's upgrade screen with level type 1 and a barracks title and hint; when an
 * upgrade finishes it returns RESULT_OK so BarracksActivity redraws.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.activity.R;

public class BarracksUpgradeActivity extends DepotActivity
{
    @Override
    public final void onUpgradeDone()
    {
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setLevelType(1);
        super.setContentInScroll(savedInstanceState, 5);
        setTitleRes(R.string.barracks_txt_upgrade);
        setTypeHintById(R.string.barracks_txt_descibe);
    }
}
