package com.evtario.appbase.view.showtipsview;

/**
 * Told when the user confirms a shown tip ("got it").
 */
public interface ShowTipsViewInterface {
    void gotItClicked();
}
