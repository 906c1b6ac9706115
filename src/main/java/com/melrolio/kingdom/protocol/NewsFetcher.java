/*
 * Downloads a news feed over HTTP GET and turns it into NewsItem objects. fetchNews builds fixed
 * query parameters, and fetchPage appends them as a query string, resolves the address through
 * NetRequestSender.serverUrl and reads at most 20480 characters of text. fetchNews then splits
 * that text into lines and slices it into 13-line records. Network errors and non-200 statuses are
 * logged and yield an empty list.
 */
package com.melrolio.kingdom.protocol;

import android.text.TextUtils;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class NewsFetcher {

  /**
   * Returns the body as a string, or null on a non-200 status, an empty body or any caught
   * exception; the finally block releases the connection and the reader on every path.
   */
  private static String fetchPage(String url, HashMap headParam) {

    String tempStr = null;
    HttpURLConnection urlConn = null;
    BufferedReader en = null;
    try {
      String url2 = url + buildQueryString(headParam);
      URLConnection rulConn = new URL(NetRequestSender.serverUrl(url2)).openConnection();
      urlConn = (HttpURLConnection) rulConn;
      urlConn.setDoInput(true);
      urlConn.setDoOutput(true);
      urlConn.setUseCaches(false);
      urlConn.setReadTimeout(10000);
      urlConn.setConnectTimeout(10000);
      urlConn.setRequestMethod("GET");
      urlConn.connect();

      int resCode = urlConn.getResponseCode();
      if (HttpURLConnection.HTTP_OK == resCode) {
        // The buffer caps the result: a body longer than 20480 characters is cut at that length.
        int len = 20 * 1024, len2 = 0;
        char[] char_in = new char[len];

        en = new BufferedReader(new InputStreamReader(urlConn.getInputStream()), len);

        int temp;

        // Reads until end of stream or until the buffer is full.
        while (len2 < len) {
          // read can return fewer characters than requested, so each call fills the buffer from
          // offset len2 onward.
          temp = en.read(char_in, len2, len - len2);
          if (temp == -1) {
            break;
          }

          len2 += temp;

        }
        // If zero characters are read, tempStr stays null, which fetchNews treats the same as no
        // content.
        if (len2 > 0) {

          tempStr = new String(char_in, 0, len2);

        }

        en.close();

        urlConn.disconnect();

      } else {
        Logger.error(resCode + " --> " + url2);
      }

    } catch (Exception e) {
      Logger.error("NewsCenterUtil-->getData" + e.getMessage());
    } finally {
      if (urlConn != null) {
        urlConn.disconnect();
      }
      if (en != null) {
        try {
          en.close();
        } catch (IOException e) {
          Logger.error("NewsCenterUtil-->getData" + e.getMessage());
        }
      }
    }

    return tempStr;

  }

  /**
   * Builds "?k1=v1&k2=v2" from the map and trims the trailing '&'. HashMap iteration order is
   * unspecified, so the order of the parameters can vary between runs.
   */
  private static String buildQueryString(HashMap headParam) {
    String tempStr = null;
    String key, value;
    if (headParam != null) {
      tempStr = "?";

      for (HashMap.Entry param : (Set<HashMap.Entry>)headParam.entrySet()) {
        key = param.getKey().toString();

        value = param.getValue().toString();

        tempStr += key + "=" + value + "&";

      }
      // With an empty map the string is just "?", so this strips it and returns an empty string.
      tempStr = tempStr.substring(0, tempStr.length() - 1);

    }
    return tempStr;
  }

  public static ArrayList fetchNews() {
    ArrayList tempList = new ArrayList();

    HashMap params = new HashMap();
    // The parameters are fixed apart from the device id, which comes from Kingdom.deviceId.
    params.put("df", "3");
    params.put("ver", "0");
    params.put("lan", "en");
    params.put("gid", "YOUR_GAME_ID");
    params.put("deviceid", Kingdom.deviceId);
    params.put("host_appid", "YOUR_HOST_APP_ID");

    String content = fetchPage("https://news.example/kingdom/news.php", params);
    if (content == null || content.length() == 0)
      return tempList;

    List<String> strList = Arrays.asList(TextUtils.split(content, "\r\n"));

    // Fewer than 16 lines (three header lines plus one full 13-line record) gives an empty list.
    if (strList.size() < 15 + 1) {
      return tempList;
    }

    // After a three-line header, each news entry spans 13 lines.
    List<String> dateList = strList.subList(3, strList.size());
    // Integer division drops a trailing partial record: 30 lines leave 27 after the header, which
    // gives 2 records and ignores the last line.
    int count = dateList.size() / 13;
    for (int i = 0; i < count; i++) {
      NewsItem tempNewsItem = new NewsItem();
      tempNewsItem.setVer(dateList.get(i * 13 + 0));
      tempNewsItem.setStartTime(dateList.get(i * 13 + 1));
      tempNewsItem.setEndTime(dateList.get(i * 13 + 2));

      tempNewsItem.setTitle(dateList.get(i * 13 + 3));
      tempNewsItem.setDescription(dateList.get(i * 13 + 4));
      tempNewsItem.setContent(dateList.get(i * 13 + 5));
      tempNewsItem.setToken(dateList.get(i * 13 + 6));

      tempNewsItem.setButtonText(dateList.get(i * 13 + 7));

      tempNewsItem.setNewsType(dateList.get(i * 13 + 8));
      tempNewsItem.setIsHeadLine(dateList.get(i * 13 + 9));

      tempNewsItem.setParam1(dateList.get(i * 13 + 10));
      tempNewsItem.setParam2(dateList.get(i * 13 + 11));
      tempNewsItem.setParam3(dateList.get(i * 13 + 12));

      // Entries whose start time is exactly "0" are dropped, so the result can be shorter than
      // count.
      if (!tempNewsItem.getStartTime().equals("0")) {
        tempList.add(tempNewsItem);
      }

    }

    return tempList;
  }
}
