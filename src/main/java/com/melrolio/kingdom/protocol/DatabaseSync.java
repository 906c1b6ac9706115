/*
 * Decides whether a local content-provider table must be refreshed from the server, and if so
 * starts a background task that refreshes it. It also offers two request helpers whose replies are
 * decoded by handlers created once in the static block. syncDatabase reads a per-kind version from
 * the default SharedPreferences, compares it with GameState.getCityIdValue() and checks the
 * table's row count. The task it starts later writes the version back under the same settingKey,
 * so both sides must build the key through settingKey. A Handler, when given, receives message 81
 * either at once or after the task ends.
 */
package com.melrolio.kingdom.protocol;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.provider.Troop;

import java.util.Iterator;
import java.util.Objects;

/**
 * 資料庫同步工具。
 * 
 */
public final class DatabaseSync {

    private static DatabaseSync instance = null;

    /**
     * Both handlers are built once in the static block and reused by every fetchAccountInfo and
     * fetchSettings call.
     */
    private static ResultHandler accountParser;
    private static ResultHandler settingsParser;

    static {
        accountParser = new TroopSyncHandler();
        settingsParser = new ResourceSyncHandler();
    }

    private DatabaseSync() {
        super();
    }
    
    /**
     * Sends request code 206 with the current session token and lets accountParser fill a new
     * plain Response.
     */
    public static Response fetchAccountInfo() {
        String cmd = ServerProtocol.buildLog(206, LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, accountParser);
        return result;
    }

    /**
     * Runs the same check without a Handler, so the caller learns only from the return value
     * whether a sync was started.
     */
    public static boolean syncIfNeeded(Context context, DatabaseKind syncType) {
        return syncDatabase(context, syncType, null);
    }
    
    /** 
     * 同步資料庫。
     */
    public static boolean syncDatabase(Context context, DatabaseKind syncType, Handler инструкция) {
        boolean needSync = false;
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        int myApppSettingVersion = 0;
        // A missing key leaves the version at 0, which forces a sync in the check below.
        if (sp != null && sp.contains(settingKey(syncType))) {
            myApppSettingVersion = sp.getInt(
                    settingKey(syncType), 0);
        }
        Logger.logInfo("SyncDatabaseUtil", "myApppSettingVersion:" + myApppSettingVersion);
        ContentResolver cr = context.getContentResolver();

        int count = 0;

        // Counts rows by querying only _id with an empty selection; for any other kind the count
        // stays 0.
        if (syncType == DatabaseKind.TREASURES_DATABASE) {
            Cursor cursor = cr.query(Treasure.CONTENT_URI,
                    new String[] { "_id" }, "", null, null);
            count = cursor.getCount();
            cursor.close();
        } else if (syncType == DatabaseKind.BARRACKS_DATABASE) {
            Cursor cursor = cr.query(Troop.CONTENT_URI,
                    new String[] { "_id" }, "", null, null);
            count = cursor.getCount();
            cursor.close();
        }

        // Syncs when the stored version differs from the current city id value, is zero or
        // negative, or the table is empty. Example: stored 12, city id 12, 30 rows gives no sync;
        // stored 12 with city id 15 gives a sync.
        if (myApppSettingVersion != GameState.getCityIdValue() || myApppSettingVersion<=0 || count<=0) {
            Logger.info("Need update.");
            needSync = true;
        } else {
            Logger.info("Don't need update.");
            needSync = false;
        }

        if (needSync) {
            // The overlay is shown only for a KingdomActivty context, and DatabaseSyncTask hides
            // it again in onPostExecute.
            if (context instanceof KingdomActivty) {
                KingdomActivty act = (KingdomActivty)context;
                act.getProgressOverlay().show();
            }

            // Treasure syncs use DatabaseSyncTask and barracks syncs use CacheClearTask; any other
            // kind starts no task.
            switch (syncType) {
                case TREASURES_DATABASE:
                    new DatabaseSyncTask(Objects.requireNonNull(getInstance()), context, syncType, инструкция).execute(new Void[0]);
                    break;
                case BARRACKS_DATABASE:
                    new CacheClearTask(Objects.requireNonNull(getInstance()), context, syncType, инструкция).execute(new Void[0]);
                    break;
                default:
                    break;
            }
        } else {
            // When no sync is needed the Handler gets 81 at once, the same message
            // DatabaseSyncTask sends when it finishes, so callers can treat both paths alike.
            if (инструкция != null) {
                инструкция.sendEmptyMessage(81);
            }
        }
        
        return needSync;

    }

    /**
     * Request code 227, parsed by settingsParser; DatabaseSyncTask calls this on its background
     * thread after clearing the Treasure table.
     */
    public static Response fetchSettings() {
        String cmd = ServerProtocol.buildLog(227, LoginUtil.getSessionToken());
        Iterator iterator = ServerProtocol.sendRequest(cmd);
        Response result = new Response();
        ServerProtocol.dispatchResponse(result, iterator, settingsParser);
        return result;
    }

    /**
     * Builds one key per kind from the enum constant's name, e.g.
     * TREASURES_DATABASE_SettingVersion, so renaming a constant orphans its stored version and
     * forces one sync.
     */
    static String settingKey(DatabaseKind syncType) {
        return syncType.name() + "_SettingVersion";
    }

    private static DatabaseSync getInstance() {
        return instance == null ? new DatabaseSync() : instance;
    }

}
