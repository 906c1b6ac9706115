/*
 * On a long press, opens LetterEditViewActivity for the activity's current letter, then returns
 * false so the event is not consumed.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

final class NormalLetterLongClickListener implements View.OnLongClickListener
{
  private NormalLetterActivity activity;

  NormalLetterLongClickListener(NormalLetterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View v)
  {
    LetterEditViewActivity.start(activity.context, activity.letter);
    return false;
  }
}
