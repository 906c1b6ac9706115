/*
 * Swallows long presses: returning true marks the event as consumed, so nothing else reacts to it.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

final class NormalLetterConsumingLongClickListener implements View.OnLongClickListener
{
  private NormalLetterActivity activity;

  NormalLetterConsumingLongClickListener(NormalLetterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    return true;
  }
}
