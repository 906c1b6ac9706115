/*
 * Tabbed market buy screen with five tabs: wood, stone, iron, crop and treasure. Each tab hosts a
 * MarketGoodsList started with a "buy type" extra: 1001 to 1004 for the four resources and 1 for
 * treasure. The market_buy layout is inflated into the tab content view before any tab is added.
 * Each tab's indicator is an image layout inflated on its own.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.R;

public class MarketBuyList extends TabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        TabHost.TabSpec woodSpec;
        TabHost.TabSpec stoneSpec;
        TabHost.TabSpec ironSpec;
        TabHost.TabSpec cropSpec;
        TabHost.TabSpec treasureSpec;
        Intent woodIntent = new Intent(this,MarketGoodsList.class);
        // Attaches the market_buy layout to the tab content container, so the tab host has its
        // content area.
        LayoutInflater.from(this).inflate(R.layout.market_buy, tabHost.getTabContentView(),true);
        View woodView = LayoutInflater.from(this).inflate(R.layout.imageview_wood, null);
        // MarketGoodsList fetches offers only for a positive type.
        woodIntent.putExtra("buy type", 1001);
        // The "wood" tag identifies this tab within the host; the Intent becomes the tab's
        // content.
        woodSpec = tabHost.newTabSpec("wood").setIndicator(woodView).setContent(woodIntent);
        tabHost.addTab(woodSpec);

        Intent stoneIntent = new Intent(this,MarketGoodsList.class);
        View stoneView = LayoutInflater.from(this).inflate(R.layout.imageview_stone, null);
        stoneIntent.putExtra("buy type", 1002);
        stoneSpec = tabHost.newTabSpec("stone").setIndicator(stoneView).setContent(stoneIntent);
        tabHost.addTab(stoneSpec);

        Intent ironIntent = new Intent(this,MarketGoodsList.class);
        View ironView = LayoutInflater.from(this).inflate(R.layout.imageview_iron, null);
        ironIntent.putExtra("buy type", 1003);
        ironSpec = tabHost.newTabSpec("iron").setIndicator(ironView).setContent(ironIntent);
        tabHost.addTab(ironSpec);

        Intent cropIntent = new Intent(this,MarketGoodsList.class);
        View cropView = LayoutInflater.from(this).inflate(R.layout.imageview_crop, null);
        cropIntent.putExtra("buy type", 1004);
        cropSpec = tabHost.newTabSpec("crop").setIndicator(cropView).setContent(cropIntent);
        tabHost.addTab(cropSpec);

        Intent treasureIntent = new Intent(this,MarketGoodsList.class);
        View treasureView = LayoutInflater.from(this).inflate(R.layout.imageview_treasure, null);
        // Type 1 is the only type for which MarketGoodsList shows its panel for picking a treasure
        // type.
        treasureIntent.putExtra("buy type", 1);
        treasureSpec = tabHost.newTabSpec("treasure").setIndicator(treasureView).setContent(treasureIntent);
        tabHost.addTab(treasureSpec);
    }
}
