/*
 * Sends letter-related requests and holds the shared list of letter headers. The paged list,
 * name-check and result requests go through ServerProtocol and a ResultHandler, passing along the
 * extra data each handler needs. fetchTaskDetail instead builds its own CRLF-separated message,
 * posts it with NetRequestSender.postWithRetry and reads the reply fields by position into a
 * LetterDetailResponse.
 */
package com.melrolio.kingdom.protocol;

import android.text.TextUtils;

import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.net.response.LetterDetailResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class TaskRequests {

  /**
   * Cleared when page 0 is requested and read directly through getTasks.
   */
  final static ArrayList<LetterHeaderItem> tasks = new ArrayList<LetterHeaderItem>();
  /**
   * Set by markTasksLoaded.
   */
  static boolean tasksLoaded = false;

  private final static Comparator taskComparator = new ObjectOrderComparator();
  private static ResultHandler taskListParser = new CityInfoListHandler();
  private static ResultHandler taskResultParser = new RemoveNotifyHandler();
  private static ResultHandler nameCheckParser = new SendLetterResultParser();

  public static Response requestTaskList(int offset) {
    String request = ServerProtocol.buildLog(998, LoginUtil.getSessionToken(), offset);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    // Only page 0 empties the list before parsing, so other offsets are parsed while earlier
    // entries are still present.
    if (offset == 0) {
      tasks.clear();
    }
    ServerProtocol.dispatchResponse(response, results, taskListParser, offset);
    return response;
  }

  public static Response requestNameCheck(boolean mIsGuild, String uid, String name, String content) {
    String request;
    if (mIsGuild) {
      request = ServerProtocol.buildLog(985, LoginUtil.getSessionToken(), uid, name, content);
    } else {
      request = ServerProtocol.buildLog(996, LoginUtil.getSessionToken(), uid, name, content);
    }
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    // uid and mIsGuild are passed in this order because SendLetterResultParser reads them as
    // data[0] and data[1].
    ServerProtocol.dispatchResponse(response, results, nameCheckParser, uid, mIsGuild);
    return response;
  }

  public static ArrayList<LetterHeaderItem> getTasks() {
    return tasks;
  }

  public static LetterDetailResponse fetchTaskDetail(int taskId) {
    final String dataSplitor = "\r\n";
    // The message is opcode 997, the current time, the session token and the task id, each
    // followed by CRLF.
    String message = "997" + dataSplitor + System.currentTimeMillis() + dataSplitor + LoginUtil.getSessionToken() + dataSplitor + taskId + dataSplitor;
    // Posts to the URL returned by LoginUtil.getAccountId with a 10000 ms connect timeout,
    // starting at retry 0.
    String response = NetRequestSender.postWithRetry(message, LoginUtil.getAccountId(), 10000, 0);
    if (response != null) {
      String[] resList = TextUtils.split(response, dataSplitor);
      LetterDetailResponse detailfb = null;
      // A reply with fewer than ten fields returns null. Field 0 is the header and field 2 the
      // status; status 1 means success and is stored as 0, while any other status is returned with
      // the letter left unset.
      if (resList.length > 9) {
        detailfb = new LetterDetailResponse();
        detailfb.header = resList[0];
        detailfb.code = Integer.valueOf(resList[2]);
        Logger.info("detailfb.mAction_confirm:" + detailfb.code);
        if (detailfb.code == 1) {
          detailfb.code = 0;
          int i = 3;
          // Entries start at field 3 and span eight fields, and the scan stops at the entry whose
          // first field equals taskId.
          while (i < resList.length - 1) {
            int curTaskId = Integer.valueOf(resList[i]);
            if (curTaskId == taskId) {
              int letterId = Integer.valueOf(resList[i + 1]);
              String from = resList[i + 2];
              String timestamp = resList[i + 3];
              String title = resList[i + 4];
              String content = resList[i + 5];
              i += 6;
              // Content may span several lines: fields up to the fourth-from-last are appended,
              // each followed by CRLF, and the next two are the action tag and the note. With 12
              // fields and a match at field 3, content is field 8, field 9 is the tag and field 10
              // the note; field 11 is not read.
              for (; i < (resList.length - 3); ++i) {
                content = "" + content + resList[i] + dataSplitor;
              }
              String actionTag = resList[i++];
              String note = resList[i];
              detailfb.letter.version = curTaskId;
              detailfb.letter.type = letterId;
              detailfb.letter.from = from;
              detailfb.letter.sendTime = timestamp;
              detailfb.letter.subject = title;
              // Asterisks are stripped from the whole content.
              content = content.replace("*", "");
              detailfb.letter.content = content;
              detailfb.letter.pic = actionTag;
              detailfb.letter.fromId = note;
              break;
            }
            // each entry spans eight fields
            i += 8;
          }
        }
      }
      // If no entry matches, the response keeps code 0 and an unfilled letter.
      return detailfb;
    }
    return null;
  }

  public static Response requestTaskResult(int taskId) {
    String request = ServerProtocol.buildLog(984, LoginUtil.getSessionToken(), taskId);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    // taskId is handed to the handler as data.
    ServerProtocol.dispatchResponse(response, results, taskResultParser, taskId);
    return response;
  }

  static void markTasksLoaded() {
    tasksLoaded = true;
  }

}
