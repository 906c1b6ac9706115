/*
 * Holds the player's friend and block lists as shared static state and offers blocking calls that
 * send friend and block requests to the server. Each request method builds a log with a request
 * code and the session token, sends it through ServerProtocol, and has a dedicated handler parse
 * the reply into a fresh Response. The add and remove calls pass the name along so the handler can
 * update the matching list. The fetch methods refill the lists and set the flags reported by
 * isFriendListLoaded and isBlockListLoaded.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendManager
{
    /**
     * Become true only when a list handler has parsed a full list.
     */
    static boolean friendListLoaded = false;
    static boolean blockListLoaded = false;

    /**
     * Raw lists of name strings shared with the handlers, which edit them only while synchronized
     * on the list itself; readers should lock the same object.
     */
    static final ArrayList friendList = new ArrayList();
    static final ArrayList blockList = new ArrayList();

    private static ResultHandler addFriendHandler = new FriendAddHandler();
    private static ResultHandler friendListHandler = new FriendListHandler();
    private static ResultHandler removeFriendHandler = new FriendRemoveHandler();

    private static ResultHandler addBlockHandler = new BlockAddHandler();
    private static ResultHandler blockListHandler = new BlockListHandler();
    private static ResultHandler removeBlockHandler = new BlockRemoveHandler();

    public static Response addFriend(String friendName)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(811, LoginUtil.getSessionToken(), friendName));
        Response response = new Response();
        // friendName is passed after the handler so FriendAddHandler can read it as params[0] and
        // add it on success.
        ServerProtocol.dispatchResponse(response, result, addFriendHandler, friendName);
        return response;
    }

    /**
     * Returns the live list, not a copy, so later replies change what the caller holds.
     */
    public static ArrayList getFriendList()
    {
        return friendList;
    }

    public static Response removeFriend(String friendName)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(813, LoginUtil.getSessionToken(), friendName));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, removeFriendHandler, friendName);
        return response;
    }

    public static ArrayList getBlockList()
    {
        return blockList;
    }

    public static Response addBlock(String blockName)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(816, LoginUtil.getSessionToken(), blockName));
        Response response = new Response();
        // blockName travels the same way, for BlockAddHandler to read as params[0].
        ServerProtocol.dispatchResponse(response, result, addBlockHandler, blockName);
        return response;
    }

    public static boolean isFriendListLoaded()
    {
        return friendListLoaded;
    }

    public static Response removeBlock(String blockName)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(818, LoginUtil.getSessionToken(), blockName));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, removeBlockHandler, blockName);
        return response;
    }

    public static boolean isBlockListLoaded()
    {
        return blockListLoaded;
    }

    public static Response fetchFriendList()
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(812, LoginUtil.getSessionToken()));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, friendListHandler);
        return response;
    }

    public static Response fetchBlockList()
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(815, LoginUtil.getSessionToken()));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, blockListHandler);
        return response;
    }
}
