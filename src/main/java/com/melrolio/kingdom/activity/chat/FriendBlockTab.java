/*
 * Tab choice between the friend list and the block list.
 */
package com.melrolio.kingdom.activity.chat;

/**
 * 标签枚举。
 */
enum FriendBlockTab {
    FRIEND, BLOCK
}
