/*
 * Deletes cached rows from the Treasure provider and fetches account info on a background thread.
 * Back on the UI thread, it stores the current city id under the preference key for the given
 * DatabaseKind, hides the progress overlay when the context is a KingdomActivty, and posts a
 * message with what = 81 to the optional handler.
 */
package com.melrolio.kingdom.protocol;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.provider.Treasure;

final class CacheClearTask extends AsyncTask<Object, Object, Object>
{
    private Context context = null;
    private DatabaseKind kind = null;
    private Handler handler = null;
    private DatabaseSync sync;

    public CacheClearTask(DatabaseSync databaseSync, Context c, DatabaseKind k, Handler h)
    {
        super();
        sync = databaseSync;
        context = c;
        kind = k;
        handler = h;
    }

    @Override
    protected final Object doInBackground(Object... objects)
    {
        // Runs off the UI thread so the delete and the account fetch don't block the interface.
        ContentResolver cr = context.getContentResolver();
        cr.delete(Treasure.CONTENT_URI, "", null);
        return DatabaseSync.fetchAccountInfo();
    }

    @Override
    protected final void onPostExecute(Object msg)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // commit writes synchronously, so the stored city id is saved before the overlay is hidden
        // and the handler is notified.
        editor.putInt(DatabaseSync.settingKey(kind), GameState.getCityIdValue());
        editor.commit();
        if (context instanceof KingdomActivty)
            ((KingdomActivty) context).getProgressOverlay().hide();

        if (handler != null)
        {
            Message setcityMessage = new Message();
            setcityMessage.what = 81;
            handler.sendMessage(setcityMessage);
        }
    }
}
