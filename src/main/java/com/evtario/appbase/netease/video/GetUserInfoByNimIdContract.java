package com.evtario.appbase.netease.video;

import com.evtario.appbase.netease.NimAccount;

/**
 * Looks up the app user behind a NetEase IM account (the caller of an incoming video call).
 */
public class GetUserInfoByNimIdContract {

    public interface View {

        void showErrorResponsePrompt(String error);

        void onGetUserInfoSuccess(NimAccount account);
    }

    public interface Presenter {

        void getUserInfoByNimId(String nimId);
    }
}
