/*
 * Collects static request methods for alliance, map and player data. Each one builds a command
 * from a request code, the session token and its arguments, sends it through
 * ServerProtocol.sendRequest, and lets one handler from the static block decode the reply. The
 * reply lands in a new response object whose type depends on the method. Some methods also pass an
 * argument to the handler as an extra parameter so it can interpret the reply. gameState is a
 * single UnionUnit created once and handed out by getGameState.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.UnionUnit;
import com.melrolio.kingdom.protocol.data.response.EventListResponse;
import com.melrolio.kingdom.protocol.data.response.ListResponse;
import com.melrolio.kingdom.protocol.data.response.ListResponse2;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public final class ServerRequests {

    /**
     * Created once in the static block and returned by getGameState, so every caller gets the same
     * instance.
     */
    static UnionUnit gameState;

    /**
     * The field names do not match the handler classes they hold; for example, armyParser holds an
     * AllianceListHandler. Check the static block before picking a handler for a new request.
     */
    private static ResultHandler armyParser;
    private static ResultHandler playerParser;
    private static ResultHandler messageParser;
    private static ResultHandler taskParser;
    private static ResultHandler rankingParser;
    private static ResultHandler squareParser;
    private static ResultHandler historyParser;
    private static ResultHandler tileParser;
    private static ResultHandler profileParser;
    private static ResultHandler battleParser;
    private static ResultHandler routeParser;
    private static ResultHandler statusParser;
    private static ResultHandler eventParser;
    private static ResultHandler noticeParser;
    private static ResultHandler troopParser;
    private static ResultHandler questParser;
    private static ResultHandler reportParser;
    private static ResultHandler rewardParser;
    private static ResultHandler reportDetailParser;
    private static ResultHandler cityParser;
    private static ResultHandler townParser;
    private static ResultHandler summaryParser;
    private static ResultHandler allianceParser;
    
    static {
        gameState = new UnionUnit();
        
        // Each of the 23 fields is assigned exactly once here, and each handler instance is shared
        // by every call of the methods that use it.
        armyParser = new AllianceListHandler();
        playerParser = new AllianceJoinHandler();
        messageParser = new AllianceCreateHandler();
        taskParser = new AllianceMemberCountHandler();
        rankingParser = new AllianceInfoHandler();
        squareParser = new AllianceNoticeHandler();
        historyParser = new AllianceMemberListHandler();
        tileParser = new AllianceMemberActionHandler();
        profileParser = new AllianceModifyHandler();
        battleParser = new AllianceDonationResponseHandler();
        routeParser = new TrainResponseHandler();
        statusParser = new AllianceMemberResponseHandler();
        eventParser = new AllianceBuyResourceResponseHandler();
        noticeParser = new AllianceResourcePackageResponseHandler();
        troopParser = new AllianceRewardResponseHandler();
        questParser = new AllianceListResponseHandler();
        reportParser = new AllianceMineAttackResponseHandler();
        rewardParser = new AllianceMineAbandonResponseHandler();
        reportDetailParser = new AllianceMineReinforceResponseHandler();
        cityParser = new AllianceMineLogHandler();
        townParser = new AllianceSpeedupHandler();
        summaryParser = new AllianceUpgradeHandler();
        
        allianceParser = new ScoutResponseHandler();
    }

    /**
     * Sends policy, then page, under code 213; the EventListResponse is decoded by squareParser,
     * which holds an AllianceNoticeHandler.
     */
    public static EventListResponse fetchSquares(int policy, int page) {
        String cmd = ServerProtocol.buildLog(
            213,
            LoginUtil.getSessionToken(),
            policy, 
            page);

        Iterator iterator = ServerProtocol.sendRequest(cmd);
        EventListResponse result
                = new EventListResponse();
        ServerProtocol.dispatchResponse(result, iterator, squareParser);
        return result;
    }
	
    /**
     * A literal 0 is sent before the union id; the ListResponse2 is decoded by an
     * AllianceListHandler.
     */
    public static ListResponse2 fetchArmies(int unionIdValue) {
        String cmd = ServerProtocol.buildLog(
            235,
            LoginUtil.getSessionToken(),
            0, unionIdValue);
        
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        ListResponse2 result
                = new ListResponse2();
        ServerProtocol.dispatchResponse(result, iterator, armyParser);
        return result;
    }

    /**
     * Sends the five ints in argument order under code 259; the reply goes to reportParser, which
     * holds an AllianceMineAttackResponseHandler.
     */
    public static Response fetchTroops(int cityIdValue, int unionIdValue, int x, int y, int cost) {
        String cmd = ServerProtocol.buildLog(259, LoginUtil.getSessionToken(), cityIdValue,
                unionIdValue, x, y, cost);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, reportParser);
        return result;
    }
    
    /**
     * Appends the current city's x and y from GameState after the six arguments, so
     * GameState.getCurrentCity() must return a city at call time.
     */
    public static Response fetchBattleResult(int sourceUnionId, int sourceCityId, int targetCityId,
            int troopId, int autoRecruit, int autoHealing) {
        String cmd = ServerProtocol.buildLog(264,
                LoginUtil.getSessionToken(), 
                sourceUnionId, sourceCityId, targetCityId, troopId, autoRecruit, autoHealing,
                GameState.getCurrentCity().x, GameState.getCurrentCity().y);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, battleParser);
        return result;
    }
    
    /**
     * The target name goes out as a string argument under code 216, decoded by an
     * AllianceJoinHandler.
     */
    public static Response fetchPlayerInfo(String targetName) {
        String cmd = ServerProtocol.buildLog(
            216,
            LoginUtil.getSessionToken(),
            targetName);      
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, playerParser);
        return result;
    }

    /**
     * tileType goes into the command and is also passed to the handler, so the handler can read
     * the reply according to the tile type.
     */
    public static Response fetchTileInfo(String point, int tileType) {
        String cmd = ServerProtocol.buildLog(217, LoginUtil.getSessionToken(), point, tileType);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, tileParser, tileType);
        return result;
    }

    public static UnionUnit getGameState() {
        return gameState;
    }

    /**
     * Code 272 with the union id; the ListResponse is decoded by an AllianceMineLogHandler.
     */
    public static ListResponse fetchCity(int unionIdValue) {
        String cmd = ServerProtocol.buildLog(
                272,
                LoginUtil.getSessionToken(), unionIdValue);       
            Iterator iterator = ServerProtocol.sendRequest(cmd);
            ListResponse result = new ListResponse();
            ServerProtocol.dispatchResponse(result, iterator, cityParser);
        return result;
    }
    
    /**
     * Sends the point string, then the page number, under code 269, decoded by an
     * AllianceSpeedupHandler.
     */
    public static ListResponse fetchTownList(String point, int pageNo) {
        String cmd = ServerProtocol.buildLog(269, LoginUtil.getSessionToken(), point, pageNo);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        ListResponse result = new ListResponse();
        ServerProtocol.dispatchResponse(result, iterator, townParser);
        return result;
    }
    
    /**
     * Takes no arguments beyond the token; the MemberListResponse is filled by an
     * AllianceMemberCountHandler.
     */
    public static MemberListResponse fetchTasks() {
        String cmd = ServerProtocol.buildLog(232,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        MemberListResponse result = new MemberListResponse();
        ServerProtocol.dispatchResponse(result, iterator, taskParser);
        return result;
    }

    /**
     * POINT_TYPE_POINT is an ordinary argument, sent before line under code 263 and decoded by a
     * TrainResponseHandler.
     */
    public static Response fetchRoute(
            int POINT_TYPE_POINT, int line) {
        String cmd = ServerProtocol.buildLog(263, LoginUtil.getSessionToken(),
                POINT_TYPE_POINT, line);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, routeParser);
        return result;
    }

    /**
     * unionIdValue goes into the command and is also handed to the handler as an extra parameter.
     */
    public static Response fetchReport(int unionIdValue, int cityIdValue, int targetX, int targetY, int reportId) {
        String cmd = ServerProtocol.buildLog(267, LoginUtil.getSessionToken(),
                unionIdValue, cityIdValue, targetX, targetY, reportId);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, reportDetailParser, unionIdValue);
        return result;
    }
    
    /**
     * The nickname is sent under code 215 and decoded by an AllianceCreateHandler.
     */
    public static Response fetchMessages(String nick) {
        String cmd = ServerProtocol.buildLog(215,
                LoginUtil.getSessionToken(), nick);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result
                = new Response();
        ServerProtocol.dispatchResponse(result, iterator, messageParser);
        return result;
    }

    /**
     * Code 257 with only the token, decoded by an AllianceInfoHandler.
     */
    public static Response fetchRanking() {
        String cmd = ServerProtocol.buildLog(
                257,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result
                = new Response();
        ServerProtocol.dispatchResponse(result, iterator, rankingParser);
        return result;
    }

    /**
     * Code 260 with the union id, decoded by allianceParser, which holds a ScoutResponseHandler.
     */
    public static Response fetchAlliance(int unionIdValue) {
        String cmd = ServerProtocol.buildLog(260, LoginUtil.getSessionToken(), unionIdValue);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, allianceParser);
        return result;
    }

    /**
     * Sends page before policy, the reverse of fetchSquares' order, under code 276.
     */
    public static Response fetchEvents(int page, int policy) {
        String cmd = ServerProtocol.buildLog(276, LoginUtil.getSessionToken(), page, policy);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, eventParser);
        return result;
    }
    
    /**
     * nick is sent in the command and also passed to the AllianceModifyHandler.
     */
    public static Response fetchProfile(String nick) {
        String cmd = ServerProtocol.buildLog(234, LoginUtil.getSessionToken(), nick);
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, profileParser, nick);
        return result;
    }

    /**
     * Code 233 with only the token; the MemberListResponse is filled by an
     * AllianceMemberListHandler.
     */
    public static MemberListResponse fetchHistory() {
        String cmd = ServerProtocol.buildLog(233,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        MemberListResponse result = new MemberListResponse();
        ServerProtocol.dispatchResponse(result, iterator, historyParser);
        return result;
    }
    
    /**
     * Code 258, decoded by an AllianceMemberResponseHandler.
     */
    public static Response fetchStatus() {
        String cmd = ServerProtocol.buildLog(258,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, statusParser);
        return result;
    }

    /**
     * Code 271, decoded by an AllianceResourcePackageResponseHandler.
     */
    public static Response fetchNotices() {
        String cmd = ServerProtocol.buildLog(271,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, noticeParser);
        return result;
    }

    /**
     * Code 265, decoded by an AllianceListResponseHandler.
     */
    public static Response fetchQuests() {
        String cmd = ServerProtocol.buildLog(265, LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, questParser);  
        return result;
    }

    /**
     * Code 270, decoded by an AllianceMineAbandonResponseHandler.
     */
    public static Response fetchRewards() {
        String cmd = ServerProtocol.buildLog(270,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result
                = new Response();
        ServerProtocol.dispatchResponse(result, iterator, rewardParser);
        return result;
    }

    /**
     * Code 262; the ListResponse is filled by an AllianceUpgradeHandler.
     */
    public static ListResponse fetchSummary() {
        String cmd = ServerProtocol.buildLog(262,
                LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        ListResponse result = new ListResponse();
        ServerProtocol.dispatchResponse(result, iterator, summaryParser);
        return result;
    }
}
