/*
 * Static helpers for market trading and treasure items. Each fetch method builds a request with
 * ServerProtocol.buildLog from a request code, the session token and its arguments, sends it, and
 * hands the reply and a fresh Response to one shared ResultHandler. Item ids below 10000 are plain
 * types; larger ids are the type times 10000 plus an enhance level, which packTreasureKey builds
 * and getTreasureType and getEnhanceLevel split. Type ranges such as 6–15, 16–30, 31–45, 46–60 and
 * 61–75 drive the name, icon, index and enhancement lookups, while entries and initialized are
 * shared static state.
 */
package com.melrolio.kingdom.protocol;

import android.database.Cursor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.net.response.MarketPriceResponse;
import com.melrolio.kingdom.protocol.base.response.ListResponse3;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.provider.Treasure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class TreasureData {

    /**
     * getEntries returns this very instance, so every caller sees and can change the same list.
     */
    final static ArrayList entries = new ArrayList();
    /**
     * Only onSaleListUpdated assigns this, setting it to true, and nothing in this class sets it
     * back to false.
     */
    static boolean initialized = false;


    /**
     * There is one handler instance per reply shape, reused by every call of the matching fetch
     * method.
     */
    private static ResultHandler purchaseParser = new PurchaseResultParser();
    private static ResultHandler treasureListHandler = new TreasureListHandler();
    private static ResultHandler longTreasureListHandler = new LongTreasureListHandler();
    private static ResultHandler marketPriceParser = new MarketPriceParser();
    private static ResultHandler listEntryParser = new ListEntryParser();

    private static ResultHandler tradeMessageHandler = new TradeMessageHandler();
    private static ResultHandler tradeMessageHandlerB = new TradeMessageHandlerB();
    private static ResultHandler purchaseResultHandler = new PurchaseResultHandler();
    private static ResultHandler sellResultHandler = new SellResultHandler();
    private static ResultHandler enhanceTreasureHandler = new EnhanceTreasureHandler();

    /**
     * Each of these four tables holds 20 entries. enhancePercents and slotCapacities are read at
     * index level minus one, so callers must keep the level within 1–20.
     */
    public final static int[] enhanceValues = {4, 5, 6, 8, 9, 11, 13, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38};
    public final static int[] enhancePercents = {2, 5, 7, 10, 15, 18, 22, 25, 29, 33, 38, 43, 48, 54, 60, 67, 75, 82, 91, 100};
    public final static int[] dropChances = {100, 95, 90, 85, 80, 75, 74, 72, 69, 64, 57, 51, 41, 34, 30, 28, 26, 24, 20, 18};
    private static int[] slotCapacities = {4, 9, 15, 23, 32, 43, 56, 70, 86, 104, 124, 146, 170, 195, 223, 253, 285, 319, 355, 393};

    /**
     * Maps a category, level and name to a type id. Category 1 picks by exact name (Nugget gives
     * 1, Crown gives 5), and categories 2–8 add a fixed offset to the level, so category 3 at
     * level 4 gives 19. Category 9 always gives 96 and category 10 gives 97 or 98 by name. Unknown
     * names and categories give -1.
     */
    public static int getTreasureCode(int category, int level, String name) {
        switch (category) {
            case 1:
                // A compareTo result of 0 means an exact, case-sensitive match, and a null name
                // throws NullPointerException here and in category 10.
                if (name.compareTo("Nugget") == 0)
                    return 1;
                else if (name.compareTo("Gemstone") == 0)
                    return 2;
                else if (name.compareTo("Medal") == 0)
                    return 3;
                else if (name.compareTo("Scepter") == 0)
                    return 4;
                else if (name.compareTo("Crown") == 0)
                    return 5;
                else
                    return -1;
            case 2:
                return level + 5;
            case 3:
                return level + 15;
            case 4:
                return level + 30;
            case 5:
                return level + 45;
            case 6:
                return level + 60;
            case 7:
                return level + 75;
            case 8:
                return level + 85;
            case 9:
                return 96;
            case 10:
                // A name that matches neither box falls through into default and returns -1.
                if (name.compareTo("Silver Box") == 0)
                    return 97;
                if (name.compareTo("Gold Box") == 0)
                    return 98;
            default:
                return -1;
        }
    }

    /**
     * Sends price and quality and collects the reply as OnSaleUnit entries. TreasureListHandler
     * parses the index and the amount as int.
     */
    public static ListResponse3 fetchTreasureList(int price, int quality) {
        final Iterator response = ServerProtocol.sendRequest(
                ServerProtocol.buildLog(
                        987,
                        LoginUtil.getSessionToken(),
                        price, quality));
        ListResponse3 result = new ListResponse3();
        ServerProtocol.dispatchResponse(result, response, treasureListHandler);
        return result;
    }

    /**
     * Sends only the quality, and enhanceTreasureHandler fills a plain Response.
     */
    public static Response fetchRecords(int quality) {
        final String log = ServerProtocol.buildLog(256, LoginUtil.getSessionToken(), quality);
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, enhanceTreasureHandler);
        return ret;
    }

    /**
     * Sends the current city's coordinates with price, quality and ratio. The ratio is formatted
     * with Locale.US to two decimals, so 1.5 is sent as 1.50 with a dot whatever the device
     * locale.
     */
    public static Response fetchPriceOffers(int price, int quality, double ratio) {
        final String log = ServerProtocol.buildLog(
                995,
                LoginUtil.getSessionToken(),
                GameState.getCurrentCity().x,
                GameState.getCurrentCity().y,
                price, quality,
                String.format(Locale.US, "%1$.2f", ratio));
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, tradeMessageHandlerB);
        return ret;
    }

    public static Response fetchTradeById(long key) {
        final String log = ServerProtocol.buildLog(988, LoginUtil.getSessionToken(), key);
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, tradeMessageHandler);
        return ret;
    }

    /**
     * The current city's coordinates go before the key and the quantity, and purchaseParser
     * handles the reply.
     */
    public static Response fetchTreasureByKey(long key, int quantity) {
        final String log = ServerProtocol.buildLog(
                992,
                LoginUtil.getSessionToken(),
                GameState.getCurrentCity().x,
                GameState.getCurrentCity().y,
                key, quantity);
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, purchaseParser);
        return ret;
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static ArrayList getEntries() {
        return entries;
    }

    /**
     * Marks the on-sale list (entries) as loaded once ListEntryParser has refilled it.
     */
    static void onSaleListUpdated() {
        initialized = true;
    }

    /**
     * A market purchase (992) answers with the same result codes as a trade, so the trade
     * handler's texts are used.
     */
    static String purchaseResultMessage(int code) {
        // No request is sent here: the code travels as a single string token, so 2 becomes "2" and
        // comes back as the insufficient_money text.
        Response result = new Response();
        tradeMessageHandler.parseResponse(Arrays.asList(String.valueOf(code)).iterator(), result);
        return result.message;
    }

    /**
     * Sends only the session token, and the reply fills a MarketPriceResponse.
     */
    public static MarketPriceResponse fetchAuctions() {
        final Iterator response = ServerProtocol.sendRequest(
                ServerProtocol.buildLog(
                        990,
                        LoginUtil.getSessionToken()));
        MarketPriceResponse result = new MarketPriceResponse();
        ServerProtocol.dispatchResponse(result, response, marketPriceParser);
        return result;
    }


    /**
     * Uses the same request shape as fetchTreasureList with its own request code, but
     * LongTreasureListHandler parses the index and the amount as long.
     */
    public static ListResponse3 fetchTreasureGroup(int price, int quality) {
        final Iterator response = ServerProtocol.sendRequest(
                ServerProtocol.buildLog(
                        986,
                        LoginUtil.getSessionToken(),
                        price, quality));
        ListResponse3 result = new ListResponse3();
        ServerProtocol.dispatchResponse(result, response, longTreasureListHandler);
        return result;
    }

    /**
     * Looks up Treasure rows by type and returns the first match, or null when none match. The
     * finally block closes the cursor on every path, including when fromCursor throws.
     */
    public static Treasure queryTreasureType(int type) {
        Cursor cursor = null;
        try {
            cursor = Kingdom.application.
                    getContentResolver().query(Treasure.CONTENT_URI,
                            null, "type=?", new String[]{String.valueOf(type)}, null);
            Treasure treasure;
            // Only the first row is read, even when several rows share the type.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                treasure = Treasure.fromCursor(cursor);
            } else {
                treasure = null;
            }
            return treasure;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Sends only the session token, and listEntryParser fills a plain Response.
     */
    public static Response fetchAllRecords() {
        final String log = ServerProtocol.buildLog(989, LoginUtil.getSessionToken());
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, listEntryParser);
        return ret;
    }

    /**
     * Sends the current city's coordinates with price and quality, and PurchaseResultHandler turns
     * the reply's quantity into the message.
     */
    public static Response fetchMarketTrades(int price, int quality) {
        final String log = ServerProtocol.buildLog(
                251,
                LoginUtil.getSessionToken(),
                GameState.getCurrentCity().x,
                GameState.getCurrentCity().y,
                price, quality);
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, purchaseResultHandler);
        return ret;
    }

    /**
     * Splits the id into type and level, loads the base Treasure, and raises its bonuses by the
     * percentage for that level. Example: id 310004 is type 31 at level 4, where
     * enhancePercents[3] is 10, so a propertyAdd[0] of 40 becomes 40 + 40*10/100 = 44. The product
     * is taken before dividing by 100. Level 0 and types outside 6–75 return the row unchanged,
     * and a missing row logs an error and returns null.
     */
    public static Treasure getEnhancedTreasure(int id) {
        int baseId = getTreasureType(id);
        int baseLevel = getEnhanceLevel(id);
        Treasure treasure = queryTreasureType(baseId);
        if (treasure != null) {
            // each treasure group raises one attribute by the enhance percentage; manuals raise all four
            if (baseLevel > 0)
                if (baseId >= 6
                        && baseId <= 15) {
                    treasure.propertyAdd[3] +=
                            treasure.propertyAdd[3]
                                    * enhancePercents[baseLevel - 1] / 100;
                } else if (baseId >= 16
                        && baseId <= 30) {
                    treasure.propertyAdd[1]
                            += treasure.propertyAdd[1]
                            * enhancePercents[baseLevel - 1] / 100;
                } else if (baseId >= 31
                        && baseId <= 45) {
                    treasure.propertyAdd[0]
                            += treasure.propertyAdd[0]
                            * enhancePercents[baseLevel - 1] / 100;
                } else if (baseId >= 46
                        && baseId <= 60) {
                    treasure.propertyAdd[2]
                            += treasure.propertyAdd[2]
                            * enhancePercents[baseLevel - 1] / 100;
                } else if (baseId >= 61
                        && baseId <= 75) {
                    for (int i = 0; i < 4; i++)
                        treasure.propertyAdd[i]
                                += treasure.propertyAdd[i]
                                * enhancePercents[baseLevel - 1] / 100;
                }
        } else {
            Logger.error("Not correct treasure id at getEnhanceTreasureInfo(" + id + ")");
        }
        return treasure;
    }

    /**
     * Picks a small icon for a type id. Resources 1001–1005 and the single types 1–5 and 96–98 are
     * checked before the ranges, so 96 gets the stone icon and the key branch answers only for
     * 86–95. Any other type gives -1.
     */
    public static int getTreasureIcon24(int type) {
        if (type == 1001)
            return R.drawable.wood24;
        else if (type == 1002)
            return R.drawable.stone24;
        else if (type == 1003)
            return R.drawable.iron24;
        else if (type == 1004)
            return R.drawable.food24;
        else if (type == 1005)
            return R.drawable.money24;
        else if (type == 96)
            return R.drawable.enhancestone24;
        else if (type == 97)
            return R.drawable.silverchest24;
        else if (type == 98)
            return R.drawable.goldenchest24;
        else if (type == 1)
            return R.drawable.gold24;
        else if (type == 2)
            return R.drawable.gemstone24;
        else if (type == 3)
            return R.drawable.medal24;
        else if (type == 4)
            return R.drawable.scepter24;
        else if (type == 5)
            return R.drawable.crown24;

        else if (type >= 6 && type <= 15)
            return R.drawable.ring24;
        else if (type >= 16 && type <= 30)
            return R.drawable.armor24;
        else if (type >= 31 && type <= 45)
            return R.drawable.sword24;
        else if (type >= 46 && type <= 60)
            return R.drawable.horse24;
        else if (type >= 61 && type <= 75)
            return R.drawable.manual24;

        else if (type >= 76 && type <= 85)
            return R.drawable.chest24;
        else if (type >= 86 && type <= 96)
            return R.drawable.key24;
        else
            return -1;
    }

    /**
     * Sends quantity and coins, and SellResultHandler turns the reply's quantity into the message.
     */
    public static Response fetchTradeRecords(int quantity, int coins) {
        final String log = ServerProtocol.buildLog(
                228,
                LoginUtil.getSessionToken(),
                quantity, coins);
        Iterator response = ServerProtocol.sendRequest(log);
        Response ret = new Response();
        ServerProtocol.dispatchResponse(ret, response, sellResultHandler);
        return ret;
    }

    /**
     * Full-size counterpart of getTreasureIcon24: it makes the same type checks in the same order
     * and returns -1 for unknown types.
     */
    public static int getTreasureIcon(int type) {
        if (type == 1001)
            return R.drawable.resource_wood;
        else if (type == 1002)
            return R.drawable.resource_stone;
        else if (type == 1003)
            return R.drawable.resource_iron;
        else if (type == 1004)
            return R.drawable.resource_crop;
        else if (type == 1005)
            return R.drawable.resource_money;
        else if (type == 96)
            return R.drawable.treasure_stone;
        else if (type == 97)
            return R.drawable.treasure_silver;
        else if (type == 98)
            return R.drawable.treasure_golden;
        else if (type == 1)
            return R.drawable.treasure_goldbar;
        else if (type == 2)
            return R.drawable.treasure_ruby;
        else if (type == 3)
            return R.drawable.treasure_disc;
        else if (type == 4)
            return R.drawable.treasure_septer;
        else if (type == 5)
            return R.drawable.treasure_crown;

        else if (type >= 6 && type <= 15)
            return R.drawable.treasure_ring;
        else if (type >= 16 && type <= 30)
            return R.drawable.treasure_armor;
        else if (type >= 31 && type <= 45)
            return R.drawable.treasure_sword;
        else if (type >= 46 && type <= 60)
            return R.drawable.treasure_horse;
        else if (type >= 61 && type <= 75)
            return R.drawable.treasure_book;

        else if (type >= 76 && type <= 85)
            return R.drawable.treasure_chest;
        else if (type >= 86 && type <= 96)
            return R.drawable.treasure_key;
        else
            return -1;
    }

    /**
     * Adds slotCapacities[level - 1] * 2000 to rawId, taking the level from the other id. Example:
     * enhancedTreasureId 460003 has level 3, where slotCapacities[2] is 15, so rawId 50 becomes 50
     * + 30000 = 30050. Level 0 returns rawId unchanged.
     */
    public static int encodeTreasureId(int rawId, int enhancedTreasureId) {
        int enhanceLevel = TreasureData.getEnhanceLevel(enhancedTreasureId);
        int id = enhanceLevel > 0 ? rawId + slotCapacities[enhanceLevel - 1] * 2000 : rawId;
        return id;
    }

    // enhanced ids keep the enhance level in the low four digits
    public static int packTreasureKey(int treasureId, int level) {
        // Example: type 31 at level 7 gives 310007, which getTreasureType and getEnhanceLevel
        // split back into 31 and 7. A level of 10000 or more would spill into the type digits.
        return treasureId * 10000 + level;
    }

    /**
     * Gives the display name for a type id, with the same checks and order as the icon methods. 96
     * gets the enhance-stone name before the key range is reached, and unknown types get an empty
     * string.
     */
    public static String getTreasureName(int type) {
        if (type == 1001)
            return Kingdom.application.getString(R.string.wood);
        else if (type == 1002)
            return Kingdom.application.getString(R.string.stone);
        else if (type == 1003)
            return Kingdom.application.getString(R.string.iron);
        else if (type == 1004)
            return Kingdom.application.getString(R.string.crop);
        else if (type == 1005)
            return Kingdom.application.getString(R.string.money);
        else if (type == 96)
            return Kingdom.application.getString(R.string.market_buy_activity_enhance_stone);
        else if (type == 97)
            return Kingdom.application.getString(R.string.market_buy_activity_silver_box);
        else if (type == 98)
            return Kingdom.application.getString(R.string.market_buy_activity_golden_box);
        else if (type == 1)
            return Kingdom.application.getString(R.string.market_buy_activity_gold);
        else if (type == 2)
            return Kingdom.application.getString(R.string.market_buy_activity_gemstone);
        else if (type == 3)
            return Kingdom.application.getString(R.string.market_buy_activity_medal);
        else if (type == 4)
            return Kingdom.application.getString(R.string.market_buy_activity_scepter);
        else if (type == 5)
            return Kingdom.application.getString(R.string.market_buy_activity_crown);
        else if (type >= 6 && type <= 15)
            return Kingdom.application.getString(R.string.market_buy_activity_ring);
        else if (type >= 16 && type <= 30)
            return Kingdom.application.getString(R.string.market_buy_activity_armor);
        else if (type >= 31 && type <= 45)
            return Kingdom.application.getString(R.string.market_buy_activity_sword);
        else if (type >= 46 && type <= 60)
            return Kingdom.application.getString(R.string.market_buy_activity_horse);
        else if (type >= 61 && type <= 75)
            return Kingdom.application.getString(R.string.market_buy_activity_manual);
        else if (type >= 76 && type <= 85)
            return Kingdom.application.getString(R.string.market_buy_activity_chest);
        else if (type >= 86 && type <= 96)
            return Kingdom.application.getString(R.string.market_buy_activity_key);
        else
            return "";
    }


    /*
         Treasure ids:
             a. NUGGET 1 GOLD
             b. GEMSTONE 2 RUBY
             c. MEDAL 3 DISC
             d. SCEPTER 4 SEPTER
             e. CROWN 5 CROWN
             f. RING 6 - 15
             g. ARMOR 16 - 30
             h. SWORD 31 - 45
             i. HORSE 46 - 60
             j. MANUAL 61 - 75
             k. CHEST 76 - 85
             l. KEY 86 - 95
             m. STONE 96
             n. SILVER 97
             o. GOLDEN 98
     */
    public static int getBaseTreasureIndex(int type) {
        // Returns the 1-based position within the type's group, so 33 gives 3 and 76 gives 1.
        // Single types 1–5 and 96–98, as well as resources, give -1.
        if (type >= 6 && type <= 15)
            return type - 5;
        else if (type >= 16 && type <= 30)
            return type - 15;
        else if (type >= 31 && type <= 45)
            return type - 30;
        else if (type >= 46 && type <= 60)
            return type - 45;
        else if (type >= 61 && type <= 75)
            return type - 60;
        else if (type >= 76 && type <= 85)
            return type - 75;
        else if (type >= 86 && type <= 95)
            return type - 85;
        else
            return -1;
    }

    /**
     * True only for 1001–1004; 1005 does not count as a resource here.
     */
    public static boolean isResourceId(int type) {
        return (type == 1001
                || type == 1002
                || type == 1003
                || type == 1004);
    }

    /**
     * True for every id except 1001–1004, so 1005 and all treasure types pass.
     */
    public static boolean isTradable(int type) {
        return (!isResourceId(type) || type == 1005);
    }

    /**
     * Ids below 10000 are already a type, and larger ids drop their low four digits, so 310007
     * gives 31. Negative ids come back unchanged.
     */
    public static int getTreasureType(int id) {
        if (id < 10000)
            return id;
        else
            return id / 10000;
    }

    /**
     * For ids of 10000 and up this equals id % 10000, so 310007 gives 7 and 310000 gives 0.
     */
    public static int getEnhanceLevel(int id) {
        if (id < 10000)
            return 0;
        else {
            int treasureType = getTreasureType(id);
            return id - treasureType * 10000;
        }
    }

    public static int getEnhanceColor(int id) {
        int level = getEnhanceLevel(id);
        return getColorForLevel(level);
    }

    /**
     * Levels of 0 or less are white, 1–8 bright green, 9–15 blue and 16–20 purple.
     */
    public static int getColorForLevel(int level) {
        if (level <= 0)
            return Kingdom.application.getResources().getColor(R.color.white);
        else if (level > 0 && level <= 8)
            return Kingdom.application.getResources().getColor(R.color.bright_green);
        else if (level >= 9 && level <= 15)
            return Kingdom.application.getResources().getColor(R.color.blue);
        else if (level >= 16 && level <= 20)
            return Kingdom.application.getResources().getColor(R.color.purple);

        // This line is reached only for levels above 20, which fall back to white.
        return Kingdom.application.getResources().getColor(R.color.white);
    }

    /**
     * Needs a type in 6–75 and an id above 10000, so a plain type id never counts, while 310000 at
     * level 0 still does.
     */
    public static boolean isEnhancedTreasure(int id) {
        return getTreasureType(id) >= 6
                && getTreasureType(id) <= 75
                && id > 10000;
    }

    /**
     * Also true for unenhanced types 6–75 at level 0, and false once the level reaches 20.
     */
    public static boolean isBasicEnhanced(int id) {
        return getTreasureType(id) >= 6
                && getTreasureType(id) <= 75
                && getEnhanceLevel(id) < 20;
    }
}
