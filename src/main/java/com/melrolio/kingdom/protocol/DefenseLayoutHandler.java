/*
 * Rebuilds the city's defense state in MilitaryManager.trapGrid from a server reply and then calls
 * MilitaryManager.markLoaded. Cells are cleared first, traps are read next and towers last.
 * gridIndex turns each record's x and y into a slot, and skipFields consumes the rest of a record
 * whose position falls outside the grid, so the iterator stays aligned with the next record.
 * Fields are parsed in strict wire order, so any change to the reply layout has to be mirrored in
 * both loops and in the skip counts.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.CityGuardUnit;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

/**
 * Fills MilitaryManager.trapGrid from a trap section followed by a tower section. Each section is a
 * count and then fixed-length records.
 */
final class DefenseLayoutHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        // Resets all 15 cells first, so cells missing from the reply read as not upgrading.
        for (int i = 0; i < 15; i++)
        {
            // Only upgrading and endTime are reset; the type and stats of a cell missing from this
            // reply keep whatever the last reply wrote.
            MilitaryManager.trapGrid[i].upgrading = false;
            MilitaryManager.trapGrid[i].endTime = 0;
        }

        // A trap record is 13 tokens: x, y, then the 11 values read below.
        int trapCount = Integer.valueOf( (String) iterator.next()).intValue();
        for (int i = 0; i < trapCount; i++)
        {
            int x = Integer.valueOf((String)iterator.next() ).intValue();
            int y = Integer.valueOf((String)iterator.next() ).intValue();
            // grid of 5 columns and 3 rows, with row y = 2 stored first
            int index = gridIndex(x, y);
            if (index < 0)
            {
                // 11 is the number of values a trap record carries after x and y; skipping fewer
                // or more would shift every later field, including the tower count.
                skipFields(iterator, 11);
                continue;
            }
            CityGuardUnit unit = MilitaryManager.trapGrid[index];
            unit.type = TileType.TRAP;
            unit.troopCount = Integer.valueOf((String)iterator.next() ).intValue();
            unit.needTime = Long.valueOf((String)iterator.next() ).longValue();
            // troops[4] arrives third, ahead of the guard fields, while troops[0] to troops[3]
            // come last.
            unit.troops[4] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.guardCount = Integer.valueOf((String)iterator.next() ).intValue();
            unit.guardLevel = Integer.valueOf((String)iterator.next() ).intValue();
            unit.defense = Integer.valueOf((String)iterator.next() ).intValue();
            unit.damage= Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[0] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[1] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[2] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[3] = Integer.valueOf((String)iterator.next() ).intValue();
        }
        // The tower count follows the last trap record directly; a tower record is 17 tokens: x, y
        // and 15 values.
        int towerCount = Integer.valueOf((String)iterator.next() ).intValue();
        for (int i = 0; i < towerCount; i++)
        {
            int x = Integer.valueOf((String)iterator.next() ).intValue();
            int y = Integer.valueOf((String)iterator.next() ).intValue();
            int index = gridIndex(x, y);
            if (index < 0)
            {
                // 15 is the tower record's value count after x and y.
                skipFields(iterator, 15);
                continue;
            }
            CityGuardUnit unit = MilitaryManager.trapGrid[index];
            // A cell named in both sections ends up as a turret, because towers are read after
            // traps and overwrite type and the shared fields, while trap-only fields such as
            // guardCount and guardLevel keep the trap values.
            unit.type = TileType.TURRET;
            unit.troopCount = Integer.valueOf((String)iterator.next() ).intValue();
            unit.needTime = Long.valueOf((String)iterator.next() ).longValue();
            unit.troops[4] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.attack=Integer.valueOf((String)iterator.next() ).intValue();
            unit.range = Integer.valueOf((String)iterator.next() ).intValue();
            unit.hp= Integer.valueOf((String)iterator.next() ).intValue();
            unit.morale= Integer.valueOf((String)iterator.next() ).intValue();
            unit.speed = Integer.valueOf((String)iterator.next() ).intValue();
            unit.cost  = Integer.valueOf((String)iterator.next() ).intValue();
            unit.defense = Integer.valueOf((String)iterator.next() ).intValue();
            unit.damage = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[0] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[1] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[2] = Integer.valueOf((String)iterator.next() ).intValue();
            unit.troops[3] = Integer.valueOf((String)iterator.next() ).intValue();
        }
        // Reached only after both sections parse; a non-numeric token throws NumberFormatException
        // before this call.
        MilitaryManager.markLoaded();
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        response.message = ServerProtocol.errorMessage(response.code);
    }

    /**
     * Worked examples: x = 3, y = 0 gives 3 + (2 - 0) * 5 = 13, and x = 0, y = 2 gives 0. A
     * coordinate out of range, or a slot at or beyond trapGrid's length, gives -1.
     */
    private static int gridIndex(int x, int y)
    {
        if (x < 0 || x >= 5 || y < 0 || y >= 3)
            return -1;
        int index = x + (2 - y) * 5;
        return index < MilitaryManager.trapGrid.length ? index : -1;
    }

    /**
     * Advances past count tokens without parsing them; Iterator.next throws NoSuchElementException
     * if the reply ends early.
     */
    private static void skipFields(Iterator iterator, int count)
    {
        for (int k = 0; k < count; k++)
            iterator.next();
    }
}
