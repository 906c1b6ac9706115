/*
 * Static request helpers for the game: most build a numbered request with ServerProtocol.buildLog,
 * leading with LoginUtil.getSessionToken(), send it with sendRequest, and pass the reply iterator
 * and a new response object to dispatchResponse together with one of the handler instances held in
 * static fields. sendNotice and publishUpgrade contact the server without dispatching the reply,
 * and restoreSocialState and connectBuzz send nothing. Shared state lives in GameState's static
 * socialState, facebookConnected and buzzConnected fields and in BuzzConnectActivity.callbackUri.
 * publishUpgrade posts only to networks whose connected flags are already set, for example by
 * restoreSocialState.
 */
package com.melrolio.kingdom.protocol;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.a.a.b;
import com.melrolio.kingdom.GiftSteps;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.buzz.BuzzConnectActivity;
import com.melrolio.kingdom.protocol.net.response.DetailedResponse;
import com.melrolio.kingdom.protocol.data.model.PublishInfo;
import com.melrolio.kingdom.protocol.data.model.PublishResponse;
import com.melrolio.kingdom.protocol.data.response.ProductionResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.net.URLEncoder;
import java.util.Iterator;

/**
 * All members are static and the class is final, so it is used without an instance; each handler
 * field is one instance reused by every call of its method.
 */
public final class GameRequests {

    /**
     * gifts connector.
     */
    static GiftSteps connector = new GiftSteps();

    /**
     * default handlers.
     */
    private static ResultHandler resourceListHandler = new SetValueHandler();

    /**
     * default handlers.
     */
    private static ResultHandler levelHandler = new EmptyResultHandler();

    /**
     * default handlers.
     */
    private static ResultHandler detailHandler = new AddVipTimeHandler();

    /**
     * default handlers.
     */
    private static ResultHandler reserveHandler = new ShortenTimeResponseHandler();

    /**
     * default handlers.
     */
    private static ResultHandler marchHandler = new EnhanceProductionResponseHandler();

    /**
     * default handlers.
     */
    private static ResultHandler searchHandler = new InviteFriendsResponseHandler();

    /**
     * default handlers.
     */
    private static ResultHandler rankHandler = new ProductionResponseHandler();

    /**
     * default handlers.
     */
    private static ResultHandler loyaltyHandler = new EnhanceLoyaltyResponseHandler();

    /**
     * load troops.
     * 
     * @param flag the flag sent to the server
     * @return response
     */
    public static DetailedResponse loadTroops(int flag) {
        // get server response
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(244,
                        LoginUtil.getSessionToken(),
                        flag,
                        0));
        // handle server response
        DetailedResponse response = new DetailedResponse();
        // Request 244 carries the caller's flag followed by a fixed 0, and the reply goes to
        // levelHandler, the shared EmptyResultHandler.
        ServerProtocol.dispatchResponse(response, iterator, levelHandler);

        return response;
    }

    /**
     * send march.
     * 
     * @param x
     *            x coordinate
     * @param y
     *            y coordinate
     * @return result
     */
    public static Response sendMarch(int x, int y) {
        // Only x is offset: sendMarch(10, 7) sends the target (14, 7), while the current city's
        // own x and y go out unchanged ahead of it.
        x += 4;
        // get server response
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(246,
                        LoginUtil.getSessionToken(),
                        GameState.getCurrentCity().x,
                        GameState.getCurrentCity().y,
                        x,
                        y));
        // handle server response
        Response response = new Response();
        // The march reply is handled by marchHandler, the shared EnhanceProductionResponseHandler
        // instance.
        ServerProtocol.dispatchResponse(response, iterator, marchHandler);

        return response;
    }

    /**
     * restore the social state.
     * 
     * @param pref
     *            SharePreferences.
     * @param session
     *            Session
     * @return resposne
     */
    public static Response restoreSocialState(SharedPreferences pref,
            b session) {
        // get the key
        GameState.socialState = null;

        // handle server response
        Response response = new Response();
        // The preference key joins user id, server id and a suffix with no separator, so user 12
        // on server 3 reads "123_facebook". socialState was cleared above, so it holds only
        // markers set during this call.
        String key = String.valueOf(GameState.getCityList().userId)
                + GameState.getCityList().serverId
                + "_facebook";
        // A null preference store or a missing key leaves the flag at whatever value GameState
        // already held, so a flag set earlier in the process survives.
        if (pref != null && pref.contains(key)) {
            GameState.facebookConnected = pref.getBoolean(key, false);
        }
        if (GameState.facebookConnected) {
            // The facebookok marker is set only when the flag is true and the session's a() check
            // returns false.
            if (!session.a()) {
                GameState.socialState = "facebookok";
            }
        }
        key = String.valueOf(GameState.getCityList().userId)
                + GameState.getCityList().serverId
                + "_buzz";
        // The buzz flag follows the same rule as the Facebook one, using the "_buzz" key, e.g.
        // "123_buzz".
        if (pref != null && pref.contains(key)) {
            GameState.buzzConnected = pref.getBoolean(key, false);
        }
        if (GameState.buzzConnected) {
            if (BuzzConnectActivity.callbackUri == null) {
                // String concatenation appends to whatever socialState holds: after the Facebook
                // branch it becomes "facebookokbuzzok", and if that branch did not run it becomes
                // "nullbuzzok".
                GameState.socialState = GameState.socialState + "buzzok";
            }
        }
        // Nothing is sent to the server here, so the code is 0 whatever the preferences held.
        response.code = 0;
        return response;
    }

    /**
     * search player.
     * 
     * @param player
     *            the palyer name
     * @return sucess or not
     */
    public static Response searchPlayer(String player) {
        // get session iterator
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(950,
                        LoginUtil.getSessionToken(),
                        player));
        // dispatch result
        Response response = new Response();
        // Request 950 sends the player name as given; the reply goes to searchHandler, the shared
        // InviteFriendsResponseHandler.
        ServerProtocol.dispatchResponse(response, iterator, searchHandler);

        return response;
    }

    /**
     * reserve.
     * 
     * @param key
     *            the key
     * @param index
     *            index
     * @return response message
     */
    public static Response reserveSlot(String key, int index) {
        // Request 247 carries the key and index; reserveHandler, a ShortenTimeResponseHandler,
        // handles the reply.
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(247,
                        LoginUtil.getSessionToken(),
                        key,
                        index));

        // dispatch result
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, iterator, reserveHandler);

        return response;
    }

    /**
     * publish message.
     * 
     * @param session
     *            the Facebook session
     * @param message
     *            the message
     * @param image
     *            the image address
     * @param title
     *            the title
     * @param buzzActivity
     *            the Buzz activity
     * @param msgBuzz
     *            the Buzz message
     * @return response
     */
    public static PublishResponse publishUpgrade(b session,
            String message, String image, String title,
            BuzzConnectActivity buzzActivity, String msgBuzz) {
        // Request 255 is sent first, the same code listRanks uses; here its reply iterator only
        // decides whether posting happens and is not dispatched.
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(255,
                        LoginUtil.getSessionToken()));
        // Saved Buzz tokens are loaded before callbackUri is checked, and a non-null callbackUri
        // starts authorization whether or not the server replied.
        buzzActivity.loadSavedTokens();
        if (BuzzConnectActivity.callbackUri != null) {
            buzzActivity.startAuthorization();
        }
        // dispatch result
        PublishResponse publishResponse = new PublishResponse();
        PublishInfo info = new PublishInfo();

        // When sendRequest returns null, no posting is tried and the response is returned without
        // its code being set here.
        if (iterator != null) {
            try {
                // A Buzz post needs both the buzz flag and a non-null callbackUri. It runs before
                // the Facebook post, so an exception here skips Facebook entirely.
                if (GameState.buzzConnected) {
                    if (BuzzConnectActivity.callbackUri != null) {
                        BuzzConnectActivity.postToBuzz(message, image, title,
                                msgBuzz);
                    }
                }
                // If Facebook is not connected or session.a() is false, this block leaves the code
                // as it was, so a Buzz-only post returns without code 0 being set here.
                if (GameState.facebookConnected) {
                    // Facebook publish
                    if (session.a()) {
                        Bundle bundle = new Bundle();
                        // The Facebook call is described entirely by the bundle: a method name
                        // plus a URL-encoded JSON attachment with the title, message and image
                        // spliced in.
                        bundle.putString("method", "stream.publish");
                        bundle.putString(
                                "attachment",
                                URLEncoder.encode("{"
                                        + "\"name\":\"Castle Realm\","
                                        + "\"href\":\"http://itunes.apple.com/us/app/idAPP_STORE_ID?mt=8\","
                                        + "\"caption\":\"AttachName:" + title
                                        + "\"" + ","
                                        + "\"description\":\"Upgrade:"
                                        + message + "\"" + ","
                                        + "\"media\":"
                                        + "["
                                        + "{"
                                        + "\"type\":\"image\","
                                        + "\"src\":\""
                                        + image
                                        + "\","
                                        + "\"href\":\"http://www.game-studio.example/\""
                                        + "}"
                                        + "]"
                                        + ","
                                        + "\"properties\":"
                                        +
                                        "{"
                                        + "\"Homepage\":"
                                        + "{"
                                        + "\"text\":\"Game homepage\","
                                        + "\"href\":\"http://www.game-studio.example\""
                                        + "}" + "}" + "}"));
                        String result = session.a(bundle);
                        // A null, empty or "false" result counts as failure with code 1; any other
                        // string counts as success with code 0.
                        if (result == null || result.equals("")
                                || result.equals("false")) {
                            publishResponse.code = 1;
                        } else {
                            publishResponse.code = 0;
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from either post, including a runtime error from
                // session.a(bundle), is printed and yields code 1.
                e.printStackTrace();
                publishResponse.code = 1;
            }
        }
        return publishResponse;
    }

    /**
     * get connector.
     * 
     * @return connector
     */
    public static GiftSteps getConnector() {
        // Returns the single GiftSteps created when the class loaded, so every caller shares the
        // same instance.
        return connector;
    }

    /**
     * list resources.
     * 
     * 
     * @return the response
     */
    public static DetailedResponse listResources() {
        // get server response
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(245,
                        LoginUtil.getSessionToken()));
        // handle server response
        DetailedResponse response = new DetailedResponse();
        // Request 245 takes only the session token; resourceListHandler, a SetValueHandler,
        // handles the reply.
        ServerProtocol.dispatchResponse(response, iterator, resourceListHandler);

        return response;
    }

    /**
     * load detail.
     * 
     * @param index
     *            index
     * @return response
     */
    public static Response loadDetail(int index) {
        // Request 249 sends the index; detailHandler, an AddVipTimeHandler, handles the reply.
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(249,
                        LoginUtil.getSessionToken(),
                        index));

        // dispatch result
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, iterator, detailHandler);

        return response;
    }

    /**
     * connect buzz.
     * 
     * @param type
     *            connect buzz or facebook
     * @return the response, or null for any type other than buzz
     */
    public static Response connectBuzz(String type) {
        Response response = new Response();
        // The match ignores case, so "Buzz" and "BUZZ" both store the authorize URL. Any other
        // type, including "facebook", returns null, and a null type throws NullPointerException.
        if (type.equalsIgnoreCase("buzz")) {
            BuzzConnectActivity.storeAuthorizeUrl();
            response.code = 0;
        } else {
            response = null;
        }
        return response;
    }

    /**
     * list rank.
     * 
     * 
     * @return the response
     */
    public static ProductionResponse listRanks() {
        // get server response
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(255,
                        LoginUtil.getSessionToken()));
        // handle server response
        ProductionResponse response = new ProductionResponse();
        // Uses the same request code 255 as publishUpgrade, but here the reply is dispatched to
        // rankHandler, a ProductionResponseHandler, into a ProductionResponse.
        ServerProtocol.dispatchResponse(response, iterator, rankHandler);

        return response;
    }

    /**
     * send notice to server.
     * 
     * @param msg
     *            the msg
     * @return Response
     */
    public static Response sendNotice(String msg) {
        // get server response
        ServerProtocol.sendRequest(ServerProtocol.buildLog(303,
                LoginUtil.getSessionToken(),
                msg));
        // handle server response
        Response response = new Response();
        // The reply to request 303 is discarded, so code 0 is returned whatever the server
        // answered and whether or not a reply arrived.
        response.code = 0;

        return response;
    }

    /**
     * method to get title.
     * 
     * @param index
     *            index
     * @return the title
     */
    public static String getTitle(int index) {
        // Indexes outside 1 to 20, such as 0 or 21, match no branch and return this empty string.
        String title = "";
        // Indexes run upward in groups of three per rank, from 3rd to 1st class, civilian through
        // duke, then 19 and 20 for the two king titles; for example index 8 is the middle of the
        // viscount group, viscount_2nd.
        if (index == 1) {
            title = Kingdom.application
                    .getString(R.string.civilian_3rd);
        } else if (index == 2) {
            title = Kingdom.application
                    .getString(R.string.civilian_2nd);
        } else if (index == 3) {
            title = Kingdom.application
                    .getString(R.string.civilian_1st);
        } else if (index == 4) {
            title = Kingdom.application
                    .getString(R.string.baron_3rd);
        } else if (index == 5) {
            title = Kingdom.application
                    .getString(R.string.baron_2nd);
        } else if (index == 6) {
            title = Kingdom.application
                    .getString(R.string.baron_1st);
        } else if (index == 7) {
            title = Kingdom.application
                    .getString(R.string.viscount_3rd);
        } else if (index == 8) {
            title = Kingdom.application
                    .getString(R.string.viscount_2nd);
        } else if (index == 9) {
            title = Kingdom.application
                    .getString(R.string.viscount_1st);
        } else if (index == 10) {
            title = Kingdom.application
                    .getString(R.string.earl_3rd);
        } else if (index == 11) {
            title = Kingdom.application
                    .getString(R.string.earl_2nd);
        } else if (index == 12) {
            title = Kingdom.application
                    .getString(R.string.earl_1st);
        } else if (index == 13) {
            title = Kingdom.application
                    .getString(R.string.marquis_3rd);
        } else if (index == 14) {
            title = Kingdom.application
                    .getString(R.string.marquis_2nd);
        } else if (index == 15) {
            title = Kingdom.application
                    .getString(R.string.marquis_1st);
        } else if (index == 16) {
            title = Kingdom.application
                    .getString(R.string.duke_3rd);
        } else if (index == 17) {
            title = Kingdom.application
                    .getString(R.string.duke_2nd);
        } else if (index == 18) {
            title = Kingdom.application
                    .getString(R.string.duke_1st);
        } else if (index == 19) {
            title = Kingdom.application
                    .getString(R.string.king);
        } else if (index == 20) {
            title = Kingdom.application
                    .getString(R.string.king_of_kings);
        }
        return title;
    }

}
