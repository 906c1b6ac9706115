/*
 * Parses a task-list reply into the tasks list of a ResultResponse, building one TaskEntry per
 * record. A record is three numbers (id, step, total steps), three strings (name, title,
 * description) and, when tokens remain, thirteen reward numbers; only records that reach the
 * reward block are added. On error, the response message comes from ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.TaskEntry;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.data.response.ResultResponse;
import com.melrolio.kingdom.logging.Logger;

import java.util.Iterator;

final class TaskListHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        // The cast requires the caller to pass a ResultResponse; any other Response type throws
        // ClassCastException.
        ResultResponse self = (ResultResponse) response;
        // An empty reply leaves the existing tasks untouched; the list is cleared only when at
        // least one token is present.
        if (iterator.hasNext())
        {
            self.tasks.clear();
            // The count sets how many records to read; for example, a count of 2 with full records
            // consumes 1 + 2 × 19 = 39 tokens.
            int count = Integer.valueOf((String) iterator.next()).intValue();
            for (int i = 0; i < count; i++)
            {
                int id = Integer.valueOf((String) iterator.next()).intValue();
                int step = Integer.valueOf((String) iterator.next()).intValue();
                int totalstep = Integer.valueOf((String) iterator.next()).intValue();
                String taskname = (String) iterator.next();
                String tasktitle = (String) iterator.next();
                String taskdescription = (String) iterator.next();
                Logger.info("task desc is--->" + taskdescription);
                // hasNext is checked only before the first reward field, so a record that stops
                // right after its description is dropped, while one with fewer than 13 reward
                // tokens makes next() throw NoSuchElementException.
                if (iterator.hasNext())
                {
                    int finishExp = Integer.valueOf((String) iterator.next()).intValue();
                    int finishCopper = Integer.valueOf((String) iterator.next()).intValue();
                    int finishGold = Integer.valueOf((String) iterator.next()).intValue();
                    int finishJade = Integer.valueOf((String) iterator.next()).intValue();
                    int finishWood = Integer.valueOf((String) iterator.next()).intValue();
                    int finishStone = Integer.valueOf((String) iterator.next()).intValue();
                    int finishFood = Integer.valueOf((String) iterator.next()).intValue();
                    int finishTc = Integer.valueOf((String) iterator.next()).intValue();
                    int finishStar = Integer.valueOf((String) iterator.next()).intValue();
                    int finishFame = Integer.valueOf((String) iterator.next()).intValue();
                    int finishPVE = Integer.valueOf((String) iterator.next()).intValue();
                    int finishTreasure = Integer.valueOf((String) iterator.next()).intValue();
                    int finishTroop = Integer.valueOf((String) iterator.next()).intValue();
                    // the constructor takes some of the values in a different order than they arrive
                    TaskEntry task = new TaskEntry(id, step, totalstep, taskname, tasktitle,
                            taskdescription, finishExp, finishCopper, finishGold, finishJade, finishWood,
                            finishStone, finishTc, finishFood, finishStar, finishPVE, finishFame,
                            finishTreasure, finishTroop);
                    self.tasks.add(task);
                }
            }
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        ResultResponse self = (ResultResponse) response;
        self.message = ServerProtocol.errorMessage(self.code);
    }
}
