/*
 * Mutable record for one map spot, filled through update from server data. When it is filled, it
 * sorts the spot's owner against the player's own kingdom and alliance in GameState into state 0
 * (no owner), 1 (own kingdom), 2 (same alliance) or 3 (anyone else).
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.protocol.GameState;

public final class SpotInfo {

    public final int getLevel() {
        return level;
    }

    public final void update(int positionX, int positionY, String ownerName, int level, String desc, int type, String ownerAlliance) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.ownerName = ownerName;
        this.level = level;
        description = desc;
        this.type = type;
        this.ownerAlliance = ownerAlliance;
        // The owner checks run in order, so a spot owned by the player's own kingdom gets state 1
        // even if its alliance would also match.
        if (this.ownerName.compareTo("") == 0) {
            state = 0;
        } else if (GameState.getCityList().kingdomName.equals(ownerName)) {
            state = 1;
        } else if (!GameState.getCityList().allianceName.equals("") && GameState.getCityList().allianceName.equals(ownerAlliance)) {
            state = 2;
        } else {
            state = 3;
        }
        // getCount returns this copy of type, taken when update runs.
        count = this.type;
    }

    public int state;
    private int positionX;
    private int positionY;
    private int level;
    private String ownerName;
    private String ownerAlliance;
    private String description;
    private int count;
    private int type;

    public SpotInfo() {
        state = 0;
    }

    public final int getPositionX() {
        return positionX;
    }

    public final int getPositionY() {
        return positionY;
    }

    public final String getDescription() {
        return description;
    }

    public final int getCount() {
        return count;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final String getOwnerAlliance() {
        return ownerAlliance;
    }
}
