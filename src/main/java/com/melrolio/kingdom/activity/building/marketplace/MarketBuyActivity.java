package com.melrolio.kingdom.activity.building.marketplace;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.R;

/**
 * Tabbed buy screen with four resource tabs and one treasure tab, each opening MarketGoodsList
 * with a different buy type.
 */
public class MarketBuyActivity extends TabActivity implements com.melrolio.kingdom.views.StatusProvider {
    /**
     * Static so child tab activities can reach it through getPanel(); it holds the latest instance
     * created.
     */
    private static com.melrolio.kingdom.views.InfoPanel panel;

    public static com.melrolio.kingdom.views.InfoPanel getPanel() {
        return panel;
    }

    private com.melrolio.kingdom.views.ActivityStatus status = com.melrolio.kingdom.views.ActivityStatus.STOP;
    /**
     * Static flag checked on every resume; this class never clears it, so once set the panel
     * refreshes on each resume.
     */
    public static boolean needsRefresh = false;

    private void setStatus(com.melrolio.kingdom.views.ActivityStatus status) {
        com.melrolio.kingdom.logging.Logger.info("set status:" + status);
        this.status = status;
    }

    @Override
    public final com.melrolio.kingdom.views.ActivityStatus getStatus() {
        com.melrolio.kingdom.logging.Logger.info("current status:" + status);
        return status;
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional data
     * from it. The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured.
     * Otherwise, it is null.
     * <p/>
     * <p>Always followed by onStart().
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the tabs so child activities started by the tab host find a panel.
        panel = new com.melrolio.kingdom.views.InfoPanel(this, this);

        Intent intent;
        TabHost tabHost = getTabHost();
        intent = new Intent(this, MarketGoodsList.class);

        // The layout is inflated into the tab content view before any tab is added.
        LayoutInflater.from(this).inflate(R.layout.market_buy, tabHost
                        .getTabContentView(), true);

        // Wood
        intent.putExtra("buy type", 1001);
        tabHost.addTab(tabHost
                .newTabSpec("wood")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.imageview_wood,
                                null))
                .setContent(intent));
        // Stone
        Intent stoneIntent = new Intent(this, MarketGoodsList.class);
        stoneIntent.putExtra("buy type", 1002);
        tabHost.addTab(tabHost
                .newTabSpec("stone")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.imageview_stone, null))
                .setContent(stoneIntent));

        Intent ironIntent = new Intent(this, MarketGoodsList.class);
        ironIntent.putExtra("buy type", 1003);
        tabHost.addTab(tabHost
                .newTabSpec("iron")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.imageview_iron, null)).setContent(
                        ironIntent));

        Intent cropIntent = new Intent(this, MarketGoodsList.class);
        cropIntent.putExtra("buy type", 1004);
        tabHost
                .addTab(tabHost
                        .newTabSpec("crop")
                        .setIndicator(
                                LayoutInflater.from(this).inflate(
                                        R.layout.imageview_crop, null))
                        .setContent(cropIntent));
        // treasure
        Intent treasureIntent = new Intent(this, MarketGoodsList.class);
        treasureIntent.putExtra("buy type", 1);
        tabHost.addTab(tabHost
                .newTabSpec("treasure")
                .setIndicator(
                        LayoutInflater.from(this).inflate(
                                R.layout.imageview_treasure,
                                null)).setContent(treasureIntent));

        // Status is RUN only between create or resume and pause, stop or destroy.
        setStatus(com.melrolio.kingdom.views.ActivityStatus.RUN);
    }

    /**
     * Perform any final cleanup before an activity is destroyed.  This can
     * happen either because the activity is finishing (someone called
     * {@link #finish} on it, or because the system is temporarily destroying
     * this instance of the activity to save space.  You can distinguish
     * between these two scenarios with the {@link #isFinishing} method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setStatus(com.melrolio.kingdom.views.ActivityStatus.STOP);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setStatus(com.melrolio.kingdom.views.ActivityStatus.STOP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus(com.melrolio.kingdom.views.ActivityStatus.RUN);
        if (needsRefresh) {
            getPanel().refresh();
        }
    }

    /**
     * Called when you are no longer visible to the user.
     */
    @Override
    protected void onStop() {
        super.onStop();
        setStatus(com.melrolio.kingdom.views.ActivityStatus.STOP);
    }
}
