/*
 * Reads the initial city payload, a flat stream of string tokens, into the current city held by
 * GameState. parseResponse hands the iterator to loadInitialBuildings. That method walks the
 * tokens strictly in sequence: first the barback, government, storage, reserve and market slots.
 * Then, for each of the wood, stone, iron and food groups, it reads three city-wide values
 * followed by four factory slots, and it ends with four production times. Each token is parsed and
 * written straight onto shared building objects or city fields, so the token order is the contract
 * with the sender. fillMessage only sets the response's message text from its code.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.CityInfo;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.model.Building;
import com.melrolio.kingdom.model.BuildingType;
import java.util.Iterator;

/**
 * Parses the initial city data: buildings, resource factories and production times.
 */
final class KingdomInitLoader implements ResultHandler {
    // buildings
    private synchronized void loadInitialBuildings(Iterator iter) {
        // barback info
        final Building barbackBuild = GameState.getCurrentCity().getBuilding(5);
        // Slot 5 of the current city is reused and overwritten in place. Type and name are set
        // before any token is read, so they stick even if a later parse throws.
        barbackBuild.type = BuildingType.Barback;
        barbackBuild.name = "Barback";

        // Each next() call advances the stream, so adding, removing or reordering any read shifts
        // every later field. A missing token throws NoSuchElementException, a non-String token
        // ClassCastException and a non-numeric one NumberFormatException, leaving the city partly
        // updated.
        barbackBuild.level = Integer.valueOf((String)iter.next());
        barbackBuild.finishTime = Long.valueOf((String)iter.next());
        // counts[4] arrives before counts[0] to counts[3], and every building below repeats that
        // order.
        barbackBuild.counts[4] = Integer.valueOf((String)iter.next());
        barbackBuild.counts[0] = Integer.valueOf((String)iter.next());
        barbackBuild.counts[1] = Integer.valueOf((String)iter.next());
        barbackBuild.counts[2] = Integer.valueOf((String)iter.next());
        barbackBuild.counts[3] = Integer.valueOf((String)iter.next());

        // Four city-wide values follow the barback block in the stream and are stored on the city,
        // not on the building.
        GameState.getCurrentCity().barracks = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().stable = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().armory = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().market = Integer.valueOf((String)iter.next());

        // Government info
        final Building govBuild = GameState.getCurrentCity().getBuilding(1);
        govBuild.type = BuildingType.Government;
        govBuild.name = "Goverment";

        govBuild.level = Integer.valueOf((String)iter.next());
        // The level is used directly as an index into growthRates, so a level outside that
        // array's bounds throws ArrayIndexOutOfBoundsException.
        GameState.defaultGrowthRate = GameState.growthRates[govBuild.level];
        GameState.getCurrentCity().goldRate = Integer.valueOf((String) iter.next()).intValue();
        GameState.getCurrentCity().gate = Integer.valueOf((String) iter.next());
        // One token feeds both morale and the government's posX through the chained assignment.
        GameState.getCurrentCity().morale = govBuild.posX = Integer.valueOf((String) iter.next());
        govBuild.posY = Integer.valueOf((String) iter.next());
        GameState.getCurrentCity().tower = Integer.valueOf((String) iter.next());
        govBuild.finishTime = Long.valueOf((String) iter.next());
        govBuild.counts[4] = Integer.valueOf((String) iter.next());
        govBuild.counts[0] = Integer.valueOf((String) iter.next());
        govBuild.counts[1] = Integer.valueOf((String) iter.next());
        govBuild.counts[2] = Integer.valueOf((String) iter.next());
        govBuild.counts[3] = Integer.valueOf((String) iter.next());

        // Storage info
        final Building storageBuild = GameState.getCurrentCity().getBuilding(2);
        storageBuild.type = BuildingType.Storage;
        storageBuild.name = "Storage";

        // Storage, reserve and market share one nine-token layout: level, workers, workerLimit,
        // finishTime, then the five counts.
        storageBuild.level = Integer.valueOf((String) iter.next());
        storageBuild.workers = Integer.valueOf((String) iter.next());
        storageBuild.workerLimit = Integer.valueOf((String) iter.next());
        storageBuild.finishTime = Long.valueOf((String) iter.next());
        storageBuild.counts[4] = Integer.valueOf((String) iter.next());
        storageBuild.counts[0] = Integer.valueOf((String) iter.next());
        storageBuild.counts[1] = Integer.valueOf((String) iter.next());
        storageBuild.counts[2] = Integer.valueOf((String) iter.next());
        storageBuild.counts[3] = Integer.valueOf((String) iter.next());
        // moat is copied from the workers value just read, so it consumes no token of its own.
        GameState.getCurrentCity().moat = storageBuild.workers;

        // ReserveStructure info
        final Building reserveStorageBuild = GameState.getCurrentCity().getBuilding(3);
        reserveStorageBuild.type = BuildingType.ReserveStructure;
        reserveStorageBuild.name = "Storage";

        reserveStorageBuild.level = Integer.valueOf((String) iter.next());
        reserveStorageBuild.workers = Integer.valueOf((String) iter.next());
        reserveStorageBuild.workerLimit = Integer.valueOf((String) iter.next());
        reserveStorageBuild.finishTime = Long.valueOf((String) iter.next());
        reserveStorageBuild.counts[4] = Integer.valueOf((String) iter.next());
        reserveStorageBuild.counts[0] = Integer.valueOf((String) iter.next());
        reserveStorageBuild.counts[1] = Integer.valueOf((String) iter.next());
        reserveStorageBuild.counts[2] = Integer.valueOf((String) iter.next());
        reserveStorageBuild.counts[3] = Integer.valueOf((String) iter.next());

        // Market info
        final Building marketBuild = GameState.getCurrentCity().getBuilding(4);
        marketBuild.type = BuildingType.Market;
        marketBuild.name = "Storage";

        marketBuild.level = Integer.valueOf((String) iter.next());
        marketBuild.workers = Integer.valueOf((String) iter.next());
        marketBuild.workerLimit = Integer.valueOf((String) iter.next());
        marketBuild.finishTime = Long.valueOf((String) iter.next());
        marketBuild.counts[4] = Integer.valueOf((String) iter.next());
        marketBuild.counts[0] = Integer.valueOf((String) iter.next());
        marketBuild.counts[1] = Integer.valueOf((String) iter.next());
        marketBuild.counts[2] = Integer.valueOf((String) iter.next());
        marketBuild.counts[3] = Integer.valueOf((String) iter.next());

        final Building technBuild = new Building();
        technBuild.type = BuildingType.Technology;
        technBuild.name = "Technology";

        // Each resource group opens with three city values, here woodRate, cost and defense, read
        // before its four factories.
        GameState.getCurrentCity().woodRate = Integer.valueOf((String)iter.next()).intValue();
        GameState.getCurrentCity().cost = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().defense = Integer.valueOf((String)iter.next());
        Building tempBuild;
        // The mills occupy slots 11 to 14; for i = 2 the slot is 13 and the name is Lumber Mill 3.
        for (int i = 0; i < 4; i++) {
            tempBuild = GameState.getCurrentCity().getBuilding(i + 11);
            tempBuild.type = BuildingType.WoodFactory;
            tempBuild.name = "Lumber Mill " + (i + 1);

            tempBuild.level = Integer.valueOf((String)iter.next());

            // Both branches consume exactly eight more tokens after the level, nine per factory,
            // so the stream stays aligned whichever branch runs. At level 20 or above, only level
            // and maxLevel change; finishTime, state and counts keep whatever the slot held
            // before.
            if (tempBuild.level < 20) {
                tempBuild.finishTime = Long.valueOf((String)iter.next());
                tempBuild.counts[4] = Integer.valueOf((String)iter.next());
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                tempBuild.state = Integer.valueOf((String)(iter.next()));
                tempBuild.counts[0] = Integer.valueOf((String)iter.next());

                tempBuild.counts[1] = Integer.valueOf((String)iter.next());
                tempBuild.counts[2] = Integer.valueOf((String)iter.next());
                tempBuild.counts[3] = Integer.valueOf((String)iter.next());
            } else {
                // fully upgraded: only the max level is kept, the other values are skipped
                iter.next();    //finishTime
                iter.next();    //woodUse
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());  //maxLevel
                iter.next();    //state
                iter.next();    //n1
                iter.next();    //n2
                iter.next();    //n3
                iter.next();    //n4
            }
        }
        // Stone group: stoneRate, attack and hp, then the four mines in slots 21 to 24.
        GameState.getCurrentCity().stoneRate = Integer.valueOf((String) iter.next()).intValue();
        GameState.getCurrentCity().attack = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().hp = Integer.valueOf((String)iter.next());

        for (int i = 0; i < 4; i++) {
            tempBuild = GameState.getCurrentCity().getBuilding(i + 21);
            tempBuild.type = BuildingType.StoneFactory;
            tempBuild.name = "Stone Mine " + (i + 1);

            tempBuild.level = Integer.valueOf((String)iter.next());
            if (tempBuild.level < 20) {
                tempBuild.finishTime = Long.valueOf((String)iter.next());
                tempBuild.counts[4] = Integer.valueOf((String)iter.next());
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                tempBuild.state = Integer.valueOf((String)(iter.next()));
                tempBuild.counts[0] = Integer.valueOf((String)iter.next());
                tempBuild.counts[1] = Integer.valueOf((String)iter.next());
                tempBuild.counts[2] = Integer.valueOf((String)iter.next());
                tempBuild.counts[3] = Integer.valueOf((String)iter.next());
            } else {
                // fully upgraded: only the max level is kept, the other values are skipped
                iter.next();    //finishTime
                iter.next();    //stoneUse
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());  //maxLevel
                iter.next();    //state
                iter.next();    //n1
                iter.next();    //n2
                iter.next();    //n3
                iter.next();    //n4
            }
        }
        // Iron group: ironRate, garrison and speed, then the four mines in slots 31 to 34.
        GameState.getCurrentCity().ironRate = Integer.valueOf((String) iter.next()).intValue();
        GameState.getCurrentCity().garrison = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().speed = Integer.valueOf((String)iter.next());

        for (int i = 0; i < 4; i++) {
            tempBuild = GameState.getCurrentCity().getBuilding(i + 31);
            tempBuild.type = BuildingType.IronFactory;
            tempBuild.name = "Iron Mine " + (i + 1);

            tempBuild.level = Integer.valueOf((String)iter.next());

            if (tempBuild.level < 20) {
                tempBuild.finishTime = Long.valueOf((String)iter.next());
                tempBuild.counts[4] = Integer.valueOf((String)iter.next());
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                tempBuild.state = Integer.valueOf((String)(iter.next()));
                tempBuild.counts[0] = Integer.valueOf((String)iter.next());

                tempBuild.counts[1] = Integer.valueOf((String)iter.next());
                tempBuild.counts[2] = Integer.valueOf((String)iter.next());
                tempBuild.counts[3] = Integer.valueOf((String)iter.next());
            } else {
                // Same nine-token skip as the other groups, keeping only maxLevel for a factory at
                // level 20 or above.
                iter.next();
                iter.next();
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                iter.next();
                iter.next();
                iter.next();
                iter.next();
                iter.next();
            }
        }
        // Food group: foodRate, range and wall, then the four croplands in slots 41 to 44.
        GameState.getCurrentCity().foodRate = Integer.valueOf((String) iter.next()).intValue();
        GameState.getCurrentCity().range = Integer.valueOf((String)iter.next());
        GameState.getCurrentCity().wall = Integer.valueOf((String)iter.next());

        for (int i = 0; i < 4; i++) {
            tempBuild = GameState.getCurrentCity().getBuilding(i + 41);
            tempBuild.type = BuildingType.FoodFactory;
            tempBuild.name = "Cropland " + (i + 1);

            tempBuild.level = Integer.valueOf((String)iter.next());

            if (tempBuild.level < 20) {
                tempBuild.finishTime = Long.valueOf((String)iter.next());
                tempBuild.counts[4] = Integer.valueOf((String)iter.next());
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                tempBuild.state = Integer.valueOf((String)(iter.next()));
                tempBuild.counts[0] = Integer.valueOf((String)iter.next());
                tempBuild.counts[1] = Integer.valueOf((String)iter.next());
                tempBuild.counts[2] = Integer.valueOf((String)iter.next());
                tempBuild.counts[3] = Integer.valueOf((String)iter.next());
            } else {
                iter.next();
                iter.next();
                tempBuild.maxLevel = Integer.valueOf((String)iter.next());
                iter.next();
                iter.next();
                iter.next();
                iter.next();
                iter.next();
            }
        }

        // last production time per resource; update times are reset
        for (int i = 0; i < 4; i++) {
            // These are the last four of 210 tokens the method reads. That total is 11 for
            // barback, 12 for government, 9 each for storage, reserve and market, and 39 per
            // resource group (3 city values plus 4 factories of 9).
            GameState.getCurrentCity().lastProductionTimes[i] = Long.valueOf((String)iter.next());
            GameState.getCurrentCity().lastUpdateTimes[i] = 0L;
        }

        // Stamped with the local wall clock in milliseconds only after every token has parsed, so
        // a parse failure leaves it unchanged.
        GameState.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public final void fillMessage(Iterator iter, Response msg) {
        // The cast throws ClassCastException if msg is not a CityInfo. The iterator is not read
        // here, so no tokens are consumed.
        CityInfo response = (CityInfo)msg;
        response.message = ServerProtocol.errorMessage(response.code);
    }

    @Override
    public final void parseResponse(Iterator iter, Response msg, Object... args) {
        // Only the iterator is used; msg and args are ignored, and nothing is written back to the
        // response. loadInitialBuildings is synchronized on this loader, which serializes calls
        // through the same instance but does not lock GameState.
        this.loadInitialBuildings(iter);

    }

}
