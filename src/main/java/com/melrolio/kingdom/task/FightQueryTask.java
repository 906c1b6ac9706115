/*
 * Sends a city order for a battle, quest and defender state in the background; the response goes
 * to the handler as message 148.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.OrderRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class FightQueryTask extends MessageTask {
    public FightQueryTask(ResponseHandler responseHandler) {
        super(responseHandler, 148);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        // Order is String, Integer, Integer; a null in either Integer slot throws on unboxing.
        final String lastBattleId = (String) args[0];
        final int questId = (Integer) args[1];
        final int defenderState = (Integer) args[2];

        return OrderRequests.sendCityOrder(lastBattleId, questId, defenderState);
    }
}
