/*
 * Depot screen for the warehouse. It sets level type 0 before building the scrolled content with
 * type 2, then sets its title and hint text.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.activity.R;

public class WarehouseActivity extends DepotActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLevelType(0);
        super.setContentInScroll(savedInstanceState, 2);
        setTitleRes(R.string.warehouse);
        setTypeHintById(R.string.warehouse_hint);
    }
}
