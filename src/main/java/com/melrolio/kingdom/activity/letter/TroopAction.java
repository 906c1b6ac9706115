/*
 * Holds one unit's action from a war-report turn record, as WarReportActivity parses it. Troop
 * types default to -1, meaning none was read. Counts, distance and level default to 0, so fields
 * the record does not carry keep these values. The two fortification positions are Point objects
 * created once and updated in place, and their getters hand out those same instances.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.utils.Point;
import com.melrolio.kingdom.logging.Logger;

public final class TroopAction {
  private int myTroopType;
  private int killTroopType;
  private int killAmount;
  private int loseAmount;
  private int troopCount;
  private int forwardDistance;
  private int fortificationLevel;
  /**
   * Changed in place by setMyFortifyPosition and never replaced, so a reference from
   * getMyFortifyPosition follows later updates.
   */
  private Point myFortifyPosition;
  private Point enemyFortifyPosition;
  private boolean isAttacker;

  public TroopAction() {
    myFortifyPosition = new Point();
    enemyFortifyPosition = new Point();
    isAttacker = false;
    myTroopType = -1;
    killTroopType = -1;
    loseAmount = 0;
    killAmount = 0;
    troopCount = 0;
    forwardDistance = 0;
    fortificationLevel = 0;
  }

  /**
   * The wire flag maps in reverse of its value: 0 sets isAttacker to true and 1 sets it to false.
   * Any other value is logged as an error, and the previous value (false from the constructor)
   * stays.
   */
  public final void setAttacker(int isAttacker) {
    if (isAttacker == 0) {
      this.isAttacker = true;
    } else if (isAttacker == 1) {
      this.isAttacker = false;
    } else {
      Logger.error("error setting isAttacker.");
    }
  }

  /**
   * Writes into the existing Point instead of creating a new one.
   */
  public final void setMyFortifyPosition(int x, int y) {
    myFortifyPosition.x = x;
    myFortifyPosition.y = y;
  }

  public final boolean isAttacker() {
    return isAttacker;
  }

  /**
   * Returns the internal Point, not a copy, so changes made through it alter this object.
   */
  public final Point getMyFortifyPosition() {
    return myFortifyPosition;
  }

  public final void setMyTroopType(int myTroopType) {
    this.myTroopType = myTroopType;
  }

  /**
   * Like setMyFortifyPosition, this updates the held Point in place.
   */
  public final void setEnemyFortifyPosition(int x, int y) {
    enemyFortifyPosition.x = x;
    enemyFortifyPosition.y = y;
  }

  public final Point getEnemyFortifyPosition() {
    return enemyFortifyPosition;
  }

  public final void setKillTroopType(int killTroopType) {
    this.killTroopType = killTroopType;
  }

  public final int getMyTroopType() {
    return myTroopType;
  }

  /**
   * The parameter name differs from the field: this sets the amount killed.
   */
  public final void setKillAmount(int killTroopCount) {
    this.killAmount = killTroopCount;
  }

  public final int getKillTroopType() {
    return killTroopType;
  }

  public final void setLoseAmount(int loseTroopCount) {
    this.loseAmount = loseTroopCount;
  }

  public final int getKillAmount() {
    return killAmount;
  }

  public final void setTroopCount(int troopCount) {
    this.troopCount = troopCount;
  }

  public final int getLoseAmount() {
    return loseAmount;
  }

  public final void setForwardDistance(int forwardDistance) {
    this.forwardDistance = forwardDistance;
  }

  public final int getTroopCount() {
    return troopCount;
  }

  public final void setFortificationLevel(int fortificationLevel) {
    this.fortificationLevel = fortificationLevel;
  }

  public final int getForwardDistance() {
    return forwardDistance;
  }

  public final int getFortificationLevel() {
    return fortificationLevel;
  }

  /**
   * Lists every field except isAttacker.
   */
  @Override
  public final String toString() {
    return "TroopAction [myTroopType=" + myTroopType + ", killTroopType="
        + killTroopType + ", killAmount=" + killAmount
        + ", loseAmount=" + loseAmount + ", troopCount=" + troopCount
        + ", forwardDistance=" + forwardDistance
        + ", fortificationLevel=" + fortificationLevel
        + ", myFortifyPosition=" + myFortifyPosition
        + ", enemyFortifyPosition=" + enemyFortifyPosition + "]";
  }
}
