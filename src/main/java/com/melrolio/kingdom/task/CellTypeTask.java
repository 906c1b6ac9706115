/*
 * Places a trap or turret at a grid position: the tile type is first turned into a server type
 * code, then MilitaryManager sends the request, and the reply goes to the handler as message 34.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.TileType;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CellTypeTask extends MessageTask {
    public CellTypeTask(ResponseHandler handler) {
        super(handler, 34);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        final int position = (Integer) args[0];
        final TileType trapType = (TileType) args[1];

        // Server code for the placed defence; -1 for any other tile type.
        int typeState = -1;
        // Switching on a null TileType throws NullPointerException before any request is made.
        switch (trapType) {
            case TRAP:
                typeState = 7;
                break;
            case TURRET:
                typeState = 8;
                break;
            default:
                break;
        }

        // For example, TURRET at position 12 sends (12, 8), TRAP sends (12, 7), and any other type
        // sends (12, -1).
        return MilitaryManager.requestPlaceTrap(position, typeState);
    }
}
