/*
 * Posts text to the game server over HTTP and returns the reply body. postWithRetry wraps the
 * Base64 form of the data in a multipart-style body and sends the device id plus a digest header
 * made by md5Hex. It calls itself again after I/O or URL errors. serverUrl lets a system property
 * redirect every request to another server.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.logging.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetRequestSender {


  private NetRequestSender() {
  }

  /**
   * Gets the hex string of an MD5 digest.
   *
   * @param s the input text.
   * @return the hex string.
   */
  private static String md5Hex(String s) {
    // A null input gives null, and if MD5 is not available the empty string is returned.
    if (s == null) {
      return null;
    }
    String SERVER_INFO_00 = "YOUR_SALT_PREFIX";
    String SERVER_INFO_01 = "YOUR_SALT_SUFFIX";
    // The digest is taken over the Base64 bytes of the prefix, input and suffix joined together,
    // not over the raw input.
    s = String.format("%1$s%2$s%3$s", SERVER_INFO_00, s, SERVER_INFO_01);
    try {
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(org.apache.commons.codec.binary.Base64.encodeBase64(s.getBytes()));
      byte messageDigest[] = digest.digest();
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++) {
        // Masking with 0xFF turns negative bytes into values from 0 to 255, and padding to two
        // digits keeps the result at 32 hex characters.
        String hex = Integer.toHexString(0xFF & messageDigest[i]);
        while (hex.length() < 2) {
          hex = "0" + hex;
        }
        hexString.append(hex);
      }
      return hexString.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * The setting kingdom.server (scheme://host:port), when set, takes the place of the scheme, host
   * and port of every server URL, so that runs and tests reach a server on this machine.
   */
  public static String serverUrl(String url) {
    String server = System.getProperty("kingdom.server");
    return server == null ? url : url.replaceFirst("^\\w+://[^/]+", server);
  }

  /**
   * Send request to server in a retry way.
   *
   * @param data    the data to send.
   * @param accUrl  the server url.
   * @param timeout the timeout.
   * @param retry   the retry count.
   * @return the result.
   */
  public static String postWithRetry(String data, String accUrl, int timeout, int retry) {
    // Callers start at retry 0, so at most three attempts are made (retry 0, 1 and 2) before null
    // is returned.
    if (retry > 2)
      return null;
    boolean canRetry = false;
    String result = null;
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    DataOutputStream dos = null;
    try {
      connection = (HttpURLConnection) new URL(serverUrl(accUrl)).openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setConnectTimeout(timeout);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("UDID", Kingdom.deviceId);
      Logger.logInfo("MD5 code is==", md5Hex(data));
      // The header carries md5Hex of the raw data, computed apart from the Base64 encoding of the
      // body.
      connection.setRequestProperty("MD5", md5Hex(data));
      connection.connect();
      dos = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream(), 20 * 1024));
      dos.writeBytes("\r\n" + "--GAMECO-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0" + "\r\n");
      dos.writeBytes("Content-Type: text/plain; charset=\"UTF-8\" \r\n" + "Content-Transfer-Encoding: base64\r\n\r\n");
      // The body is the Base64 form of the data between two boundary lines, matching the
      // Content-Transfer-Encoding declared above; getBytes uses the platform default charset.
      dos.write(org.apache.commons.codec.binary.Base64.encodeBase64(data.getBytes()));
      dos.writeBytes("\r\n" + "--GAMECO-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0" + "--\r\n");
      dos.flush();
      dos.close();
      int responseCode = connection.getResponseCode();
      String message = connection.getResponseMessage();
      // A non-200 reply is not retried and leads to a null result.
      if (responseCode != 200) {
        if (connection.getHeaderField("Error") != null) {
          message += "\n" + connection.getHeaderField("Error");
        }
      } else {
        // A 200 reply with an empty body also gives null.
        char[] buf = new char[20 * 1024];
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()), 20 * 1024);
        int bufferOffset = 0;
        while(true) {
          // Reads the whole body, doubling the buffer whenever it fills.
          if (bufferOffset == buf.length) {
            buf = java.util.Arrays.copyOf(buf, buf.length * 2);
          }
          int readCount = reader.read(buf, bufferOffset, buf.length - bufferOffset);
          if(readCount == -1) break;
          bufferOffset += readCount;
        }
        if (bufferOffset > 0) {
          return new String(buf, 0, bufferOffset);
        }
      }
    } catch (MalformedURLException e) {
      Logger.error(e.toString());
      e.printStackTrace();
      // Both exception paths retry, but only after the finally block has closed the streams and
      // disconnected.
      canRetry = true;
    } catch (IOException e) {
      Logger.error(e.toString());
      canRetry = true;
    } finally {
      if (dos != null) {
        try {
          dos.close();
        } catch (IOException e) {
        }
      }
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    if (canRetry) {
      return postWithRetry(data, accUrl, timeout, retry + 1);
    }
    return result;
  }
}
