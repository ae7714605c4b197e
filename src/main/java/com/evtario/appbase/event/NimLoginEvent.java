package com.evtario.appbase.event;

import com.evtario.appbase.netease.NimAccount;

/**
 * Asks for a NIM login with the given account.
 */
public class NimLoginEvent {
    /**
     * The account to log in with, fixed when the event is posted.
     */
    private final NimAccount nimAccount;

    public NimLoginEvent(NimAccount nimAccount) {
        this.nimAccount = nimAccount;
    }

    public NimAccount getNimAccount() {
        return nimAccount;
    }
}
