/*
 * Abstract Activity subclass that adds no members of its own.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;

public abstract class MelrolioActivity extends Activity{

}
