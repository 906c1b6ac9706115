/*
 * Builds the list of sellable items for a MarketPriceResponse. It reads price records into a map
 * keyed by item type, then keeps only the types the player holds, setting each item's amount from
 * the current city's resources or from the city list's treasure counts. Four resource types come
 * first in a fixed order, followed by treasures in city-list order. When ResourceRequests reports
 * its data as not loaded, it also requests an inventory fetch.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.net.response.MarketPriceResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellItem;
import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class MarketPriceParser implements ResultHandler {

  @Override
  public final void fillMessage(Iterator<String> result, Response response) {
    MarketPriceResponse resp = (MarketPriceResponse) response;
    resp.message = ServerProtocol.errorMessage(resp.code);
  }

  @Override
  public final void parseResponse(final Iterator<String> content, final Response response, final Object... data) {
    MarketPriceResponse resp = (MarketPriceResponse) response;
    HashMap<Integer, MarketSellItem> prices = new HashMap<Integer, MarketSellItem>();
    int count;
    double min, max, red;
    // Each record is four fields: type, min, max and red. A repeated type replaces the earlier
    // record in the map.
    count = Integer.valueOf(content.next());
    Logger.error("count:" + count);
    int itemType;
    for (int i = 0; i < count; i++) {
      itemType = Integer.valueOf(content.next());
      min = Double.valueOf(content.next());
      max = Double.valueOf(content.next());
      red = Double.valueOf(content.next());
      MarketSellItem currentItem = new MarketSellItem(itemType, min, max, red);
      prices.put(itemType, currentItem);

    }
    //set all possible price item

    ArrayList<MarketSellItem> content2 = new ArrayList<MarketSellItem>();
    // Types 1001 to 1004 take their amounts from the city's wood, stone, iron and food, and are
    // added in that order.
    if (prices.containsKey(1001)) {
      MarketSellItem iteItem;
      prices.get(1001).amount = GameState.getCurrentCity().wood;
      iteItem = prices.get(1001);
      content2.add(iteItem);
    }
    if (prices.containsKey(1002)) {
      MarketSellItem iteItem;
      prices.get(1002).amount = GameState.getCurrentCity().stone;
      iteItem = prices.get(1002);
      content2.add(iteItem);
    }
    if (prices.containsKey(1003)) {
      MarketSellItem iteItem;
      prices.get(1003).amount = GameState.getCurrentCity().iron;
      iteItem = prices.get(1003);
      content2.add(iteItem);
    }
    if (prices.containsKey(1004)) {
      MarketSellItem iteItem;
      prices.get(1004).amount = GameState.getCurrentCity().food;
      iteItem = prices.get(1004);
      content2.add(iteItem);
    }

    // When ResourceRequests reports its data as not loaded, a fetch is requested before the
    // treasure amounts are read below.
    if (!ResourceRequests.isLoaded()) {
      com.melrolio.kingdom.protocol.ResourceRequests.fetchInventory();
    }

    if (GameState.getCityList() != null) {
      Logger.info("KingdomUtil.getKingdom().TotalTreasure:" + GameState.getCityList().totalTreasure);
      for (int i = 0; i < GameState.getCityList().totalTreasure; i++) {
        // A treasure is listed only if it has a price record, is not an enhanced treasure and is
        // not id 96, 97 or 98. A priced id that appears twice in treasureIds adds the same item
        // twice, with the later count as its amount.
        if (prices.containsKey(GameState.getCityList().treasureIds[i])
                && !TreasureData.isEnhancedTreasure(GameState.getCityList().treasureIds[i])
                && (GameState.getCityList().treasureIds[i] != 96) && (GameState.getCityList().treasureIds[i] != 97)
                && (GameState.getCityList().treasureIds[i] != 98)) {

          MarketSellItem iteItem;
          prices.get(GameState.getCityList().treasureIds[i]).amount = GameState.getCityList().treasureCounts[i];
          iteItem = prices.get(GameState.getCityList().treasureIds[i]);
          content2.add(iteItem);
        }
      }
    }
    // Priced items the player does not hold never reach this list.
    resp.setItems(content2);
  }

}
