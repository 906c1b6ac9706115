/*
 * Lets views ask their host to show a message with a click action.
 */
package com.melrolio.kingdom.views;

import android.view.View;

public interface DialogHost {
	void showDialog2(String msg, View.OnClickListener buttonEvent);
}
