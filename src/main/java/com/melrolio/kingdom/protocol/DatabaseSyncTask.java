/*
 * Carries out a treasure-table sync. On a background thread it empties the Treasure provider table
 * and fetches settings from the server. Back on the UI thread it stores the current city id value
 * as the synced version, hides the progress overlay and notifies the Handler.
 */
package com.melrolio.kingdom.protocol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.provider.Treasure;

final class DatabaseSyncTask extends AsyncTask {
    private Context context = null;
    private Handler handler = null;
    private DatabaseKind syncType = null;
    private DatabaseSync sync;

    public DatabaseSyncTask(DatabaseSync sync, Context description,
            DatabaseKind dbSyncType, Handler инструкция) {
        this.sync = sync;
        this.context = description;
        this.syncType = dbSyncType;
        this.handler = инструкция;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Removes rows through the provider with an empty selection before the fetch starts.
        context.getContentResolver().delete(Treasure.CONTENT_URI, "", null);
        // The returned Response becomes onPostExecute's result, which is not read there.
        return DatabaseSync.fetchSettings();
    }
    

    @Override
    protected final void onPostExecute(Object result) {
        Logger.info("finish sync");
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Storing the city id value as the version makes the next syncDatabase check pass while
        // the city id is unchanged and the table has rows. commit writes synchronously on the UI
        // thread.
        editor.putInt(
                DatabaseSync.settingKey(syncType),
                GameState.getCityIdValue());
        editor.commit();
        if (context instanceof KingdomActivty) {
            KingdomActivty act = (KingdomActivty) context;
            act.getProgressOverlay().hide();
        }
        // A null Handler is allowed, because syncIfNeeded passes none.
        if (handler != null) {
            handler.sendEmptyMessage(81);
        }
    }
}
