/*
 * Reuses DepotActivity's screen with level type 0, content argument 3, and the cranny title and
 * hint.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.activity.R;

public class CrannyActivity extends DepotActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setLevelType(0);
        super.setContentInScroll(savedInstanceState, 3);

        setTitleRes(R.string.cranny);

        setTypeHintById(R.string.cranny_hint);
    }
}
