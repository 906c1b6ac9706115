/*
 * Sends a detailed city order for one battle round from a worker thread, logging the arguments
 * first, and posts the reply to the handler as message 149.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.OrderRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.logging.Logger;

public final class FightRoundTask extends MessageTask {

    public FightRoundTask(ResponseHandler handler) {
        super(handler, 149);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;

        // Logging happens before the values are unboxed, so the arguments are recorded even when a
        // later unboxing throws; only the first six elements are logged.
        Logger.info(String.format("fightId:%1$s,attackType:%2$d,round:%3$d,troopType:%4$d,direction:%5$d,target:%6$d",
                (String) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3], (Integer) args[4], (Integer) args[5]));

        final String battleId = (String) args[0];
        final int questId = (Integer) args[1];
        final int stateVersion = (Integer) args[2];
        final int unitId = (Integer) args[3];
        final int placementSlot = (Integer) args[4];
        final int unitType = (Integer) args[5];
        // A seventh element is required; with only six, the log line succeeds and this read throws
        // ArrayIndexOutOfBoundsException.
        final int buff = (Integer) args[6];

        return OrderRequests.sendCityOrderDetailed(battleId, questId, stateVersion,
                unitId, placementSlot, unitType, buff);
    }
}
