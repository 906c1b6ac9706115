/*
 * Holds the client's global game state in static fields and issues the requests that load it. Each
 * request method builds a command from a number, the session token from LoginUtil and the
 * coordinates it needs, then sends it through ServerProtocol.sendRequest.
 * ServerProtocol.dispatchResponse then fills a fresh response object, using one of four handlers
 * created in the static block. The current city is an index into the single Kingdom2 object, and
 * most requests need a current city to exist first. Server time is kept as an offset from the
 * local clock, set by setServerTime.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.model.Kingdom2;
import com.melrolio.kingdom.model.ResourceQuad;
import com.melrolio.kingdom.protocol.data.response.CityInfo;
import com.melrolio.kingdom.protocol.data.response.KingdomInfo;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.data.response.TroopInfo;
import com.melrolio.kingdom.task.CityInfoLoadTask;
import com.melrolio.kingdom.task.KingdomInfoLoadTask;
import com.melrolio.kingdom.task.TaskQueueLoadTask;
import com.melrolio.kingdom.equipment.EquipmentAllTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class GameState
{
  public static boolean autoRefresh = true;
  public static boolean busy = false;
  /**
   * Holds 21 rates, indexed 0 to 20. defaultGrowthRate takes entry 0, which is 0.
   */
  public static float[] growthRates = { 0.0F, 0.0F, 0.04F, 0.07F, 0.1F, 0.14F, 0.17F, 0.2F, 0.23F, 0.25F, 0.28F, 0.31F, 0.33F, 0.36F, 0.38F, 0.4F, 0.42F, 0.44F, 0.46F, 0.48F, 0.55F };
  private static final ResourceQuad resources;
  private static int currentCityIndex;
  private static ResultHandler initHandler;
  public static boolean isLoadingKingdomInfo;
  public static long lastUpdateTime = -1L;
  private static long localTimeBase;
  private static long serverTimeBase;
  private static ResultHandler snapshotHandler;
  private static ResultHandler stateHandler;
  public static boolean isLoadingTaskInfo;
  private static ResultHandler valueHandler;

  /**
   * Each handler is built once and reused for every request that needs it. getTaskQueue uses
   * snapshotHandler, getTileInfo uses initHandler, getArmyInfo uses stateHandler and getTroopInfo
   * uses valueHandler.
   */
  static
  {
    currentCityIndex = 0;
    snapshotHandler = new KingdomSnapshotLoader();
    initHandler = new KingdomInitLoader();
    stateHandler = new StateSyncHandler();
    valueHandler = new ValueUpdateHandler();
    resources = new ResourceQuad();
  }

  public static Response getArmyInfo()
  {
    // Command 248 sends the current city's coordinates. getCurrentCity is called once for x and
    // again for y, so a current city must exist.
    Iterator localIterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(248, LoginUtil.getSessionToken(), new Object[] { Integer.valueOf(getCurrentCity().x), Integer.valueOf(getCurrentCity().y) }));
    Response localResponse = new Response();
    ServerProtocol.dispatchResponse(localResponse, localIterator, stateHandler);
    return localResponse;
  }

  public static ArrayList getCityBuildings()
  {
    if (getCurrentCity() != null)
      return getCurrentCity().getAllUnits();
    return null;
  }

  public static CityInfo loadCityInfo(CityDetailUnit paramCityDetailUnit)
  {
    if (paramCityDetailUnit != null)
      return getTileInfo(paramCityDetailUnit.x, paramCityDetailUnit.y);
    return null;
  }

  public static Kingdom2 getCityList()
  {
    return kingdom;
  }

  /**
   * Parses the cityId string. It returns -1 only when cityId is null; a non-numeric id throws
   * NumberFormatException.
   */
  public static int getCityIdValue()
  {
    if (cityId != null)
      return Integer.valueOf(cityId).intValue();
    return -1;
  }

  /**
   * Returns null rather than throwing when the kingdom has no city list or the stored index has no
   * city, so callers must check the result.
   */
  public static CityDetailUnit getCurrentCity()
  {
    CityDetailUnit localCityDetailUnit;
    if ((kingdom != null) && (kingdom.getCities() != null))
    {
      localCityDetailUnit = null;
      try
      {
        localCityDetailUnit = kingdom.getCity(currentCityIndex);
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
        // an index without a city leaves no current city
      }
    }
    else
      localCityDetailUnit = null;
    return localCityDetailUnit;
  }

  public static CityDetailUnit getFirstCity()
  {
    return kingdom.getCity(0);
  }

  public static ResourceQuad getHeroList()
  {
    return resources;
  }

  public static TroopInfo getTroopInfo(int paramInt)
  {
    Iterator localIterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(239, LoginUtil.getSessionToken(), new Object[] { Integer.valueOf(getCurrentCity().x), Integer.valueOf(getCurrentCity().y), Integer.valueOf(paramInt) }));
    TroopInfo localTroopInfo = new TroopInfo();
    ServerProtocol.dispatchResponse(localTroopInfo, localIterator, valueHandler);
    return localTroopInfo;
  }

  public static KingdomInfo getTaskQueue()
  {
    Iterator localIterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(202, LoginUtil.getSessionToken(), new Object[0]));
    KingdomInfo localKingdomInfo = new KingdomInfo();
    ServerProtocol.dispatchResponse(localKingdomInfo, localIterator, snapshotHandler);
    return localKingdomInfo;
  }

  public static CityInfo getTileInfo(int paramInt1, int paramInt2)
  {
    if (getCurrentCity() == null)
      throw new RuntimeException("Current city unit has not been initiate.");
    // The guard checks only that a current city exists. The request itself uses the coordinates
    // passed in, so it can load a tile other than the current city.
    Iterator localIterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(203, LoginUtil.getSessionToken(), new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }));
    CityInfo localCityInfo = new CityInfo();
    ServerProtocol.dispatchResponse(localCityInfo, localIterator, initHandler);
    return localCityInfo;
  }

  /**
   * Returns the local clock minus the offset from setServerTime, which equals the estimated
   * current server time. With server time 10000 set at local time 4000, the base becomes -6000,
   * and 500 ms later this returns 10500. Before setServerTime is called, it returns the local
   * clock.
   */
  public static long getElapsedTime()
  {
    return System.currentTimeMillis() - localTimeBase;
  }

  // Each set bit of the mask selects one data set to reload.
  public static void refreshData(int paramInt)
  {
    // Mask bits 0, 1, 2 and 5 each start one background task; bits 3, 4 and any higher bits are
    // ignored. For example, a mask of 5 (binary 101) reloads kingdom info and the task queue.
    if ((paramInt >> 0 & 1) == 1)
      new KingdomInfoLoadTask(null).execute(new Void[0]);
    if ((paramInt >> 1 & 1) == 1)
      new CityInfoLoadTask(null).execute(new CityDetailUnit[] { getCurrentCity() });
    if ((paramInt >> 2 & 1) == 1)
    {
      Logger.info("reload task queue");
      new TaskQueueLoadTask().execute(new Void[0]);
    }
    if ((paramInt >> 5 & 1) == 1)
    {
      Logger.info("reload hero");
      new EquipmentAllTask(null).execute(new Void[0]);
    }
  }

  public static double round2(double paramDouble)
  {
    // Mode 4 rounds half-up to two decimals. It works on the exact binary value of the double, so
    // 1.005, stored slightly below 1.005, becomes 1.0.
    return new BigDecimal(paramDouble).setScale(2, 4).doubleValue();
  }

  public static void setCurrentCityIndex(int paramInt)
  {
    // The index is not checked here; getCurrentCity copes with an index that has no city.
    currentCityIndex = paramInt;
  }

  public static void setServerTime(long paramLong)
  {
    serverTimeBase = paramLong;
    localTimeBase = System.currentTimeMillis() - serverTimeBase;
  }

  public static String cityId = null;
  public static boolean isLoadingCityInfo = false;
  /**
   * The field is final and never replaced, so getCityList always returns this same object.
   */
  private static final Kingdom2 kingdom = new Kingdom2();
  public static boolean paused = false;
  public static String sessionKey = null;
  public static int selectedCityId = -1;
  public static int selectedTileId = -1;
  public static boolean enabled = true;
  public static boolean dirty = false;
  public static boolean pushEnabled = true;
  public static boolean buzzEnabled = false;
  /**
   * "facebookok" and/or "buzzok" when a saved Facebook or Buzz session was found; null if none.
   */
  public static String socialState = null;
  public static boolean facebookConnected = false;
  public static boolean buzzConnected = false;
  public static float defaultGrowthRate = growthRates[0];
}
