/*
 * Opens the map screen at a scouted position when clicked. The activity's positionX and positionY
 * go into the extras as "positionx" and "positiony", along with a "SCOUT_FIND_ON_MAP" entry set to
 * 503.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.activity.map.MapActivity;

final class ScoutFindOnMapListener implements View.OnClickListener
{
  private ScoutReportActivity activity;

  ScoutFindOnMapListener(ScoutReportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    // setClass targets MapActivity directly within this app.
    intent.setClass(activity, MapActivity.class);

    Bundle bundle = new Bundle();
    bundle.putInt("positionx", activity.positionX);
    bundle.putInt("positiony", activity.positionY);
    bundle.putInt("SCOUT_FIND_ON_MAP", 503);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }
}
