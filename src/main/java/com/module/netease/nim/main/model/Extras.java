/*
 * Collects the key names for extras as shared constants, so writers and readers use the same
 * spelling.
 */
package com.module.netease.nim.main.model;

public interface Extras {
    String EXTRA_ACCOUNT = "account";
    String EXTRA_DATA = "data";
    String EXTRA_FROM = "from";
    String EXTRA_FROM_NOTIFICATION = "from_notification";
    String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
}
