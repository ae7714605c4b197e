package com.evtario.appbase.bean;

import com.evtario.appbase.netease.NimAccount;

import java.io.Serializable;

/**
 * Reply of the video-call check: the NIM accounts of the callee (mt) and of the caller (mo).
 */
public class CheckVideoChatModel implements Serializable {
    /**
     * Kept fixed; changing it makes instances serialized before the change fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 5755912240747357806L;

    private NimAccount mt_account;
    private NimAccount mo_account;

    public CheckVideoChatModel() {
    }

    public NimAccount getMt_account() {
        return mt_account;
    }

    public void setMt_account(NimAccount mt_account) {
        this.mt_account = mt_account;
    }

    public NimAccount getMo_account() {
        return mo_account;
    }

    public void setMo_account(NimAccount mo_account) {
        this.mo_account = mo_account;
    }
}
