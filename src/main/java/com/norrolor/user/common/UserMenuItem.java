/*
 * Names the user menu entries that presenters toggle or query.
 */
package com.norrolor.user.common;

public enum UserMenuItem {
    START_GAME_AFTER_BOOST,

    VIP,
    COMMON_QUESTION,

    CHECK_UPGRADE,
    ABOUT_US
}
