package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.KingdomInfo;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.model.CityStats;
import com.melrolio.kingdom.model.FortifiedData;
import java.util.Iterator;

/**
 * The kingdom info, the current city info and the city details 
 */
final class KingdomSnapshotLoader implements ResultHandler {
    @Override
    public final void fillMessage(Iterator iter, Response msg) {
        KingdomInfo response = (KingdomInfo)msg;
        response.message = ServerProtocol.errorMessage(response.code);
    }

    @Override
    public final void parseResponse(Iterator iter, Response msg, Object... args) {
        KingdomInfo response = (KingdomInfo)msg;
        //CityId
        if (iter.hasNext()) {
            // Every top-level field is guarded by hasNext, so a shorter response leaves later
            // fields untouched. Counted sections are guarded only at their count; a truncated
            // section throws NoSuchElementException inside its loop.
            GameState.cityId = (String) iter.next();
        }
        //kingdomName
        if (iter.hasNext()) {
            GameState.getCityList().kingdomName = (String) iter.next();
        }
        //kingdomLevel
        if (iter.hasNext()) {
            // The level arrives as a decimal string and is truncated toward zero, so for example
            // "3.7" becomes 3.
            GameState.getCityList().kingdomLevel = Double.valueOf((String) iter.next()).intValue();
            // The same decimal is the player's gold, which market buys and techs are checked
            // against (move city shows it beside its cost); nothing else sets it.
            GameState.getCityList().gold = GameState.getCityList().kingdomLevel;
        }
        //coins
        if (iter.hasNext()) {
            GameState.getCityList().coins = Integer.valueOf((String) iter.next());
        }
        //serverTime(in seconds)
        if (iter.hasNext()) {
            response.serverTime = Long.valueOf((String) iter.next());
            // The server sends seconds and the game state is set in milliseconds, so 1700 becomes
            // 1700000.
            GameState.setServerTime(response.serverTime * 1000);
        }
        //allianceName
        if (iter.hasNext()) {
            GameState.getCityList().allianceName = (String) iter.next();
        }
        //allianceTag
        if (iter.hasNext()) {
            String t = (String) iter.next();
            // A "#" tag stands for no alliance and is stored as an empty string. The null check is
            // evaluated after equals, but equals on a string literal already returns false for
            // null.
            if ("#".equals(t) || t == null) {
                GameState.getCityList().allianceTag = "";
            } else {
                GameState.getCityList().allianceTag = t;
            }
        }

        //city detail
        if (iter.hasNext()) {
            GameState.getCityList().cityDetailCount = Integer.valueOf((String) iter.next());

            CityDetailUnit reportCD = null;
            // Existing entries are reused by index. When getCity throws
            // IllegalArgumentException, a new entry is appended. This assumes that happens only at
            // the first index past the end, so each appended entry lands at position i. Extra old
            // entries beyond the count are left in the list.
            for (int i = 0; i < GameState.getCityList().cityDetailCount; i++) {
                try {
                    reportCD = GameState.getCityList().getCity(i);
                } catch (IllegalArgumentException exception) {
                    reportCD = new CityDetailUnit();
                    synchronized (GameState.getCityList().getCities()) {
                        GameState.getCityList().getCities().add(reportCD);
                    }
                }
                // Each entry takes exactly thirteen tokens, and the name is the fourth of them.
                synchronized (reportCD) {
                    reportCD.x = Integer.valueOf(((String) iter.next()));
                    reportCD.y = Integer.valueOf(((String) iter.next()));
                    reportCD.buildingCount = Integer.valueOf(((String) iter.next()));
                    reportCD.name = (String) iter.next();
                    reportCD.food = Integer.valueOf(((String) iter.next()));
                    reportCD.population = Integer.valueOf(((String) iter.next()));
                    reportCD.wood = Integer.valueOf((String) iter.next());
                    reportCD.stone = Integer.valueOf((String) iter.next());
                    reportCD.iron = Integer.valueOf((String) iter.next());

                    reportCD.barracks = Integer.valueOf((String) iter.next());
                    reportCD.stable = Integer.valueOf((String) iter.next());
                    reportCD.armory = Integer.valueOf((String) iter.next());
                    reportCD.market = Integer.valueOf((String) iter.next());
                }
            }
        }

        //city stats
        if (iter.hasNext()) {
            GameState.getCityList().cityStatsCount = Integer.valueOf(((String) iter.next()));
            CityStats s = null;
            // Each stats entry is five numbers, four soldier counts, then the name: ten tokens in
            // all.
            for (int i = 0; i < GameState.getCityList().cityStatsCount; i++) {
                try {
                    s = GameState.getCityList().getCityStats(i);
                } catch (IllegalArgumentException exception) {
                    s = new CityStats();
                    synchronized (GameState.getCityList().getCityStatsList()) {
                        GameState.getCityList().getCityStatsList().add(s);
                    }
                }

                synchronized (s) {
                    s.level = Integer.valueOf(((String) iter.next()));
                    s.population = Integer.valueOf(((String) iter.next()));
                    s.troops = Integer.valueOf(((String) iter.next()));
                    s.capacity = Integer.valueOf(((String) iter.next()));
                    s.wall = Integer.valueOf((String) iter.next());

                    for (int j = 0; j < 4; j++) {
                        s.soldiers[j] = Integer.valueOf((String) iter.next());
                    }

                    s.name = (String) iter.next();
                }
            }
        }

        //fortified cities
        FortifiedData fd = null;
        if (iter.hasNext()) {
            GameState.getCityList().fortifiedCount = Integer.valueOf((String) iter.next());
            // The total is rebuilt from scratch on every load as the sum of each entry's population.
            // For example, populations of 10 and 25 give 35.
            GameState.getCityList().fortifiedTotal = 0;
            for (int i = 0; i < GameState.getCityList().fortifiedCount; i++) {
                try {
                    fd = GameState.getCityList().getFortified(i);
                } catch (IllegalArgumentException exception) {
                    fd = new FortifiedData();
                    synchronized (GameState.getCityList().getFortifiedList()) {
                        GameState.getCityList().getFortifiedList().add(fd);
                    }
                }

                // Each fortified entry takes nine tokens: x, y, level, wall, population, then four
                // soldier counts (the list shows the position and calls back or resigns by it).
                synchronized (fd) {
                    fd.x = Integer.valueOf((String) iter.next());
                    fd.y = Integer.valueOf((String) iter.next());
                    fd.level = Integer.valueOf((String) iter.next());
                    fd.wall = Integer.valueOf((String) iter.next());
                    fd.population = Integer.valueOf((String) iter.next());
                    GameState.getCityList().fortifiedTotal += fd.population;
                    for (int j = 0; j < 4; j++) {
                        fd.soldiers[j] = Integer.valueOf((String) iter.next());
                    }
                }
            }
        }

        //last save time
        if (iter.hasNext()) {
            GameState.getCityList().lastSaveTime = Long.valueOf((String) iter.next());
        }

        //player role in the alliance
        if (iter.hasNext()) {
            GameState.getCityList().memberState = Integer.valueOf((String) iter.next());
            Logger.info("KingdomUtil.getKingdom().MemberState:" + GameState.getCityList().memberState);
            // Any nonzero role sets inAlliance to 1 and a zero role leaves it at 0. isLeader,
            // isElite and isOfficer are reset first, so values from an earlier load do not
            // remain.
            GameState.getCityList().inAlliance = 0;
            GameState.getCityList().isLeader = false;
            GameState.getCityList().isElite = false;
            GameState.getCityList().isOfficer = false;
            if (GameState.getCityList().memberState != 0) {
                GameState.getCityList().inAlliance = 1;
            }
            if (GameState.getCityList().memberState == 2) {
                GameState.getCityList().isLeader = true;
            } else if (GameState.getCityList().memberState == 3) {
            } else {
                if (GameState.getCityList().memberState == 4) {
                    GameState.getCityList().isElite = true;
                } else if (GameState.getCityList().memberState == 5) {
                    GameState.getCityList().isOfficer = true;
                }
            }
        }

        //alliance join time
        if (iter.hasNext()) {
            GameState.getCityList().allianceJoinTime = Long.valueOf((String) iter.next());
        }

        // These five copies run even when the iterator was empty, so the source fields must
        // already hold data from an earlier load. The resource, city list and transport screens
        // read them: troops is wood, workers stone, gold iron, tax food and taxRate population.
        GameState.getCurrentCity().troops = GameState.getCurrentCity().wood;
        GameState.getCurrentCity().tax = GameState.getCurrentCity().food;
        GameState.getCurrentCity().gold = GameState.getCurrentCity().iron;
        GameState.getCurrentCity().workers = GameState.getCurrentCity().stone;
        GameState.getCurrentCity().taxRate = GameState.getCurrentCity().population;

    }

}
