/*
 * Callback that receives the ActionItem the user has picked.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.model.ActionItem;

public interface ActionSelectListener {
    public void onActionSelected(ActionItem item);
}
