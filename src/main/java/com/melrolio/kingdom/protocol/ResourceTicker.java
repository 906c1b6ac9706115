/*
 * Single shared ticker that recomputes the current city's resources from the last server snapshot.
 * Elapsed time is multiplied by per-hour rates, and each result is capped at storage. Those values
 * are then written into eight TextViews. bindViews sets viewsBound, and until then amounts are
 * still recomputed but no view is touched. scheduleUpdate posts one message to uiHandler, which is
 * a TimerHandler built around this instance. GameState.lastUpdateTime is the shared time base for
 * every calculation.
 */
package com.melrolio.kingdom.protocol;

import android.os.Handler;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityInfo;

public final class ResourceTicker {
   /**
    * This is static but assigned in the constructor, which runs only from getInstance's first
    * call.
    */
   static Handler uiHandler;
   private static ResourceTicker instance = null;
   private static double foodRate = 0.0D;
   private static double woodRate = 0.0D;
   private static double stoneRate = 0.0D;
   private static double ironRate = 0.0D;
   private static double goldRate = 0.0D;
   private static double coinRate = 0.0D;
   private static double secondsPerHour = 3600.0D;
   TextView foodText;
   TextView woodText;
   TextView stoneText;
   TextView ironText;
   TextView goldText;
   TextView timeText;
   TextView statusText;
   TextView foodStatusView;
   /**
    * Set by scheduleUpdate and cleared by cancelUpdate, so only the first of repeated
    * scheduleUpdate calls posts a message.
    */
   boolean scheduled = false;
   /**
    * Holds the server update time the food status icon was last set for, so the icon is redrawn
    * only when a new snapshot arrives.
    */
   long lastTickTime = 0L;
   boolean viewsBound = false;

   private ResourceTicker() {
      uiHandler = new TimerHandler(this);
   }

   /**
    * Creates the instance on the first call, which also installs uiHandler, and returns the same
    * one afterwards.
    */
   public static ResourceTicker getInstance() {
      if (instance == null) {
         instance = new ResourceTicker();
      }

      return instance;
   }

   // Recomputes the current amounts from the last server update and refreshes the bound views.
   static void access$100(ResourceTicker ticker) {
      CityInfo current = GameState.getCurrentCity();
      if (current == null) {
         return;
      }
      // Holds the city's monitor while reading base values and writing the computed amounts, so
      // this doesn't interleave with other code synchronized on the same city object.
      synchronized (current) {
         // A lastUpdateTime of 0 or less means there is no snapshot yet, so nothing is computed.
         if (GameState.getCurrentCity() != null && GameState.lastUpdateTime > 0L) {
            if (ticker.viewsBound && ticker.lastTickTime != GameState.lastUpdateTime) {
               if (GameState.getCurrentCity() != null) {
                  Logger.info("reinit");
                  // A positive food rate shows the yellow icon; zero or negative shows the red
                  // one.
                  if (GameState.getCurrentCity().foodRate > 0) {
                     ticker.foodStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                           Kingdom.application.getResources().getDrawable(R.drawable.city_food_status_yellow), null);
                  } else {
                     ticker.foodStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                           Kingdom.application.getResources().getDrawable(R.drawable.city_food_status_red), null);
                  }
               }
               ticker.lastTickTime = GameState.lastUpdateTime;
            }
            CityInfo city = GameState.getCurrentCity();
            // For example, with base wood 1000, a rate of 360 per hour and 600 seconds elapsed,
            // 360 * 600 / 3600 adds 60, giving 1060 unless storageCapacity is lower.
            int elapsedSeconds = (int) ((System.currentTimeMillis() - GameState.lastUpdateTime) / 1000L);
            city.wood = Math.min(city.baseWood + city.woodRate * elapsedSeconds / 3600, city.storageCapacity);
            city.stone = Math.min(city.baseStone + city.stoneRate * elapsedSeconds / 3600, city.storageCapacity);
            city.iron = Math.min(city.baseIron + city.ironRate * elapsedSeconds / 3600, city.storageCapacity);
            city.food = Math.min(city.baseFood + city.foodRate * elapsedSeconds / 3600, city.storageCapacity);
            // Food can fall with a negative rate, so it is floored at 0 after the cap.
            if (city.food < 0) {
               city.food = 0;
            }
            // Gold is capped by goldCapacity, not storageCapacity.
            city.gold = Math.min(city.baseGold + city.goldRate * elapsedSeconds / 3600, city.goldCapacity);
            // Coins grow the same way but have no cap, and the result is truncated to an int.
            GameState.getCityList().coins = (int) (GameState.getCityList().baseCoins
                  + elapsedSeconds * GameState.getCityList().coinGrowthRate / 3600);
            // This check is separate from the computation above, so amounts stay current even
            // before any views are bound.
            if (ticker.viewsBound) {
               ticker.foodText.setText(String.format(" %1$d", Integer.valueOf(GameState.getCurrentCity().wood)));
               ticker.woodText.setText(String.format(" %1$d", Integer.valueOf(GameState.getCurrentCity().stone)));
               ticker.stoneText.setText(String.format(" %1$d", Integer.valueOf(GameState.getCurrentCity().iron)));
               ticker.ironText.setText(String.format(" %1$d", Integer.valueOf(GameState.getCurrentCity().food)));
               ticker.goldText.setText(String.format(" %1$d", Integer.valueOf(GameState.getCurrentCity().gold)));
               ticker.timeText.setText(String.format(" %1$d", Long.valueOf((long) GameState.getCityList().coins)));
               ticker.statusText.setText(" " + String.valueOf(GameState.getCityList().status));
            }
         }
         return;
      }
   }

   public final void bindViews(TextView foodText, TextView woodText, TextView stoneText, TextView ironText, TextView goldText, TextView timeText, TextView statusText, TextView foodStatusView) {
      this.foodText = foodText;
      this.woodText = woodText;
      this.stoneText = stoneText;
      this.ironText = ironText;
      this.goldText = goldText;
      this.timeText = timeText;
      this.statusText = statusText;
      this.foodStatusView = foodStatusView;
      this.viewsBound = true;
   }

   /**
    * The posted message's handling lives in TimerHandler; this method only guards against posting
    * it twice.
    */
   public final void scheduleUpdate() {
      if (!this.scheduled) {
         this.scheduled = true;
         uiHandler.sendEmptyMessage(1048577);
      }
   }

   /**
    * This only clears the flag and removes nothing from uiHandler's queue.
    */
   public final void cancelUpdate() {
      this.scheduled = false;
   }
}
