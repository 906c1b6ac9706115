/*
 * Runs the login flow against a single portal endpoint and keeps the outcome in process-wide
 * static state. Each login, registration and device call builds a request with
 * ServerProtocol.buildLog from a numeric request code, posts it, and dispatches the reply into the
 * one shared loginResult through a handler chosen for that call. The token and account getters
 * read that same object, so they reflect whichever call last filled it. The two account queries go
 * through sendRequest with the session token and return a fresh Response. A saved login is kept as
 * an encrypted auth key in a private app file.
 */
package com.melrolio.kingdom.protocol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.utils.DesCrypto;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public final class LoginUtil {
   static String sessionId;
   /**
    * The reference never changes, so every caller that got it back holds the same object that
    * later calls dispatch into.
    */
   static final ServerMessage loginResult;
   /**
    * Set from the loginType of the most recent login call: 1 gives true, any other value gives
    * false.
    */
   private static boolean loggedInManually;
   private static ResultHandler deviceHandler;
   private static ResultHandler loginHandler;
   private static ResultHandler passportHandler;
   private static ResultHandler accountQueryHandler;
   private static ResultHandler queryHandler;

   static {
      loginResult = new ServerMessage();
      loggedInManually = false;
      deviceHandler = new LoginSuccessHandler();
      loginHandler = new LoginResultHandler();
      passportHandler = new AccountLoginResultHandler();
      accountQueryHandler = new RenameResultHandler();
      queryHandler = new CreateAccountResultHandler();
   }

   /**
    * Logs in with a stored auth key instead of a password. The username and password slots of
    * request 101 stay empty and the key goes in the fourth slot; platform is fixed at 2 and the
    * app version code is sent along with the device ID.
    */
   public static ServerMessage loginWithAccount(Account2 account, int loginType) {
      String username = account.getUsername();
      String authKey = account.getUserAuthKey();
      String imei = ((TelephonyManager) Kingdom.application
            .getSystemService("phone")).getDeviceId();
      Integer platform = Integer.valueOf(2);
      Integer versionCode = Integer.valueOf(getVersionCode());

      Iterator iterator = ServerProtocol.postToUrl(
            ServerProtocol.buildLog(101, "", "", authKey, "",
                  Integer.valueOf(loginType), imei, "", "", platform, versionCode),
            "https://www.login-service.example/portal/port_device.php");
      ServerProtocol.dispatchResponse(loginResult, iterator, loginHandler,
            username);

      // The flag is updated after dispatch whatever the reply was, so a failed attempt with
      // loginType 1 still reads as manual.
      if (loginType == 1) {
         loggedInManually = true;
      } else {
         loggedInManually = false;
      }

      return loginResult;
   }

   /**
    * Sends the same request 101 as loginWithAccount, but with username and password filled in and
    * the auth key slot left empty.
    */
   public static ServerMessage loginManually(final String username,
                                             final String password, int loginType) {
      String imei = ((TelephonyManager) Kingdom.application
            .getSystemService("phone")).getDeviceId();
      Integer platform = Integer.valueOf(2);
      Integer versionCode = Integer.valueOf(getVersionCode());

      String data = ServerProtocol.buildLog(101, username, password, "", "",
            Integer.valueOf(loginType), imei, "", "", platform, versionCode);
      Logger.info("manual login sendData");
      Iterator<String> iterator = ServerProtocol.postToUrl(data,
            "https://www.login-service.example/portal/port_device.php");

      new ServerMessage();

      ServerProtocol.dispatchResponse(loginResult, iterator, loginHandler,
            username);

      if (loginType == 1) {
         loggedInManually = true;
      } else {
         loggedInManually = false;
      }

      return loginResult;
   }

   /**
    * Request 100 carries username, password, email, referral and nickname in that order, which
    * differs from the parameter order; the reply goes into loginResult through passportHandler.
    */
   public static ServerMessage registerAccount(String username, String password,
                                               String email, String nickname, String referral) {
      Iterator iterator = ServerProtocol.postToUrl(ServerProtocol.buildLog(100,
            username, password, email, referral, nickname),
            "https://www.login-service.example/portal/port_device.php");
      ServerProtocol.dispatchResponse(loginResult, iterator, passportHandler, username);
      return loginResult;
   }

   /**
    * Request 281 leads with the session token, which is read from loginResult, so it depends on an
    * earlier login having filled that object.
    */
   public static Response queryServerInfo(String username, String password) {
      Iterator iterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(281,
            getSessionToken(), username, password));
      Response response = new Response();
      ServerProtocol.dispatchResponse(response, iterator, queryHandler);
      return response;
   }

   public static Account2 readSavedLogin(Context context) {
      Logger.logInfo("LoginUtil", "Reading file.");
      // Only one read of at most 2048 bytes is used, so any bytes past that are never decrypted.
      byte[] buffer = new byte[2048];
      FileInputStream stream;
      try {
         stream = context.openFileInput("___melrolio_kingdom");
      } catch (FileNotFoundException e) {
         Logger.logInfo("LoginUtil", "File not found.");
         return null;
      }

      byte[] data;
      Account2 account;
      try {
         // On an empty file read returns -1, the array allocation then throws, and the general
         // catch below returns null.
         int read = stream.read(buffer);
         data = new byte[read];

         for (int i = 0; i < read; ++i) {
            data[i] = buffer[i];
         }
         String decrypted = DesCrypto.decrypt(data);
         Logger.logInfo("LoginUtil", "decryptedStr");
         // The decrypted text is what saveLogin encrypted, which is the auth key alone.
         account = new Account2(decrypted);
         return account;
      } catch (IOException e) {
         Logger.logInfo("LoginUtil", "Reading file error.");
         return null;
      } catch (Exception e) {
         Logger.logInfo("LoginUtil", "Decrypt data failed.");
         e.printStackTrace();
         return null;
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               Logger.logInfo("LoginUtil", "Could not close file.");
            }
         }
      }
   }

   public static void saveLogin(Context context, Account2 account) {
      Logger.logInfo("LoginUtil", "Writing file.");
      FileOutputStream stream;
      try {
         // Mode 0 is Context.MODE_PRIVATE, so each save replaces the previous file instead of
         // appending to it.
         stream = context.openFileOutput("___melrolio_kingdom", 0);
      } catch (FileNotFoundException e) {
         Logger.logInfo("LoginUtil", "File not found.");
         return;
      }

      try {
         // Only the auth key is persisted; readSavedLogin later rebuilds an Account2 from that
         // single string.
         String authKey = account.getUserAuthKey();

         byte[] encrypted = DesCrypto.encrypt(authKey);
         stream.write(encrypted);
         stream.flush();
         return;
      } catch (IOException e) {
         Logger.logInfo("LoginUtil", "Writing file error.");
      } catch (Exception e) {
         Logger.logInfo("LoginUtil", "Encrypt data failed.");
         return;
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               Logger.logInfo("LoginUtil", "Could not close file.");
            }
         }

      }

   }

   public static boolean isLoggedInManually() {
      return loggedInManually;
   }

   /**
    * Request 280 sends the session token followed by account, old and new password, email and
    * phone; the reply lands in a new Response, not in loginResult.
    */
   public static Response queryAccountInfo(final String account, String password, String newPassword, String email, String phone) {
      Iterator iterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(280, getSessionToken(), account, password, newPassword, email, phone));
      Response response = new Response();
      ServerProtocol.dispatchResponse(response, iterator, accountQueryHandler);
      return response;
   }

   /**
    * Reads from the shared loginResult, so the value changes whenever any login or device call
    * dispatches into it.
    */
   public static String getSessionToken() {
      return loginResult.getAccount().getUserAuthKey();
   }

   public static String getAccountId() {
      return loginResult.getAccount().getActionUrl();
   }

   public static String getDeviceToken() {
      return loginResult.getDeviceToken();
   }

   /**
    * Request 103 sends the device ID, version code and platform 2 with no credentials; its reply
    * also goes into loginResult, through deviceHandler.
    */
   public static ServerMessage sendDeviceInfo() {
      String imei = ((TelephonyManager) Kingdom.application.getSystemService("phone")).getDeviceId();
      String data = ServerProtocol.buildLog(103, imei, Integer.valueOf(getVersionCode()), Integer.valueOf(2));
      Logger.logInfo("send data", data);
      Iterator iterator = ServerProtocol.postToUrl(data, "https://www.login-service.example/portal/port_device.php");
      ServerProtocol.dispatchResponse(loginResult, iterator, deviceHandler);
      return loginResult;
   }

   /**
    * Falls back to 0 if the package lookup fails, and every request built afterwards then sends 0
    * as the version.
    */
   private static int getVersionCode() {
      PackageManager pm = Kingdom.application.getPackageManager();
      PackageInfo pi = null;

      try {
         pi = pm.getPackageInfo(Kingdom.application.getPackageName(), 0);
         return pi.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         Logger.error("Could not get versioncode.");
         return 0;
      }
   }
}
