/*
 * Holds request helpers that each build a command from a request code and the session token, send
 * it, and let a handler made once in the static block fill a new Response. fetchDetail and
 * fetchUnits share fetchUnitSlots, which sends five slot flags followed by four unit counts. A
 * static loaded flag is set by markLoaded and read by isLoaded, and nothing here clears it.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public final class ResourceRequests {

    /**
     * Package-private; within this class it is only ever set to true.
     */
    static boolean loaded = false;

    private static ResultHandler inventoryParser;
    private static ResultHandler catalogParser;
    private static ResultHandler unitParser;
    private static ResultHandler buildingParser;
    private static ResultHandler categoryParser;

    static {
        inventoryParser = new PlayerInfoHandler();
        catalogParser = new ResetPointsHandler();
        unitParser = new AddPointsHandler();
        categoryParser = new TreasureEquipHandler();
        buildingParser = new OpenChestHandler();
    }

    public static Response fetchInventory() {
        String cmd = ServerProtocol.buildLog(222, LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, inventoryParser);
        return result;
    }

    /**
     * packageCount is used as a slot index: 0 to 4 raises that one flag and the four unit counts
     * go out as zeros. Example: 2 sends flags 0,0,1,0,0.
     */
    public static Response fetchDetail(int packageCount) {
        return fetchUnitSlots(packageCount, 0, 0, 0, 0);
    }

    /**
     * Sends chestId after the token under code 238, decoded by buildingParser.
     */
    public static Response fetchBuildings(int chestId) {
        String cmd = ServerProtocol.buildLog(238,
                LoginUtil.getSessionToken(), chestId);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, buildingParser);
        return result;
    }

    /**
     * Index -1 leaves all five flags at 0, so only the four counts carry meaning.
     */
    public static Response fetchUnits(int foot, int cavalry, int archer, int catapult) {
        return fetchUnitSlots(-1, foot, cavalry, archer, catapult);
    }

    private static Response fetchUnitSlots(int treasureId, int foot, int cavalry,
            int archer, int catapult) {
        // a valid index selects one of the five slots; others leave all unset
        int[] slots = new int[5];
        // An index outside 0 to 4, such as -1 or 5, leaves every flag at 0 and raises no error.
        if (treasureId >= 0 && treasureId < 5) {
            slots[treasureId] = 1;
        }
        String cmd = ServerProtocol.buildLog(
            223, LoginUtil.getSessionToken(),
            slots[0], slots[1], slots[2], slots[3], slots[4], foot, cavalry, archer, catapult);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, unitParser);
        return result;
    }

    /**
     * Sends cityId under code 224, decoded by catalogParser.
     */
    public static Response fetchCatalog(int cityId) {
        String cmd = ServerProtocol.buildLog(
                224,
                LoginUtil.getSessionToken(),
                cityId);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, catalogParser);
        return result;
    }

    /**
     * Page goes before category in the command, the reverse of the parameter order, and category
     * is also handed to the handler as an extra parameter.
     */
    public static Response fetchItemsByCategory(int category, int page) {
        String cmd = ServerProtocol.buildLog(225, LoginUtil.getSessionToken(), page, category);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, categoryParser, category);
        return result;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Package-private, so only code in this package can mark the data as loaded.
     */
    static void markLoaded() {
        loaded = true;
    }

}
