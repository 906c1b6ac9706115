package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.PurchaseResponse;
import com.melrolio.kingdom.protocol.data.response.ServerResponse;

import java.util.Iterator;

/**
 * Static request helpers; each builds a log with a request number and the session token, sends it,
 * then lets a handler fill the response.
 */
public final class AccountRequests {

    /**
     * gets the default result handler.
     */
    private static ResultHandler defaultHandler = new EntryListParser();

    /**
     * gets login result handler.
     */
    private static ResultHandler loginHandler = new ShopResultParser();

    /**
     * login.
     * 
     * @param username
     *            the username
     * @param password
     *            the password
     * @param deviceInfo
     *            the device information
     * @return the account information
     */
    public static PurchaseResponse login(String username, String password,
            String deviceInfo) {
        // get server response
        Iterator<String> iterator = ServerProtocol
                .sendRequest(ServerProtocol.buildLog(302,
                        LoginUtil.getSessionToken(),
                        GameState.getCityList().userId, username,
                        Integer.valueOf(1), password, deviceInfo));
        // handle server response
        PurchaseResponse response = new PurchaseResponse();
        // The password is passed as the extra argument so the handler receives it in its varargs.
        ServerProtocol.dispatchResponse(response, iterator, loginHandler,
                password);

        return response;
    }

    /**
     * list accounts.
     * 
     * 
     * @return the response
     */
    public static ServerResponse listAccounts() {
        // get server response
        Iterator<String> iterator = ServerProtocol.sendRequest(ServerProtocol
                .buildLog(304, LoginUtil.getSessionToken()));
        // handle server response
        ServerResponse response = new ServerResponse();
        // No extra arguments are passed, so the handler must not read from its varargs here.
        ServerProtocol.dispatchResponse(response, iterator, defaultHandler);

        return response;
    }

}
