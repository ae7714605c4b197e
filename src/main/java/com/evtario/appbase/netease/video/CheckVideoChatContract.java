package com.evtario.appbase.netease.video;

import com.evtario.appbase.bean.CheckVideoChatModel;

/**
 * Checking with the server that a video call with the chat partner may start, and getting both
 * NIM accounts.
 */
public class CheckVideoChatContract {

    public interface View {
        void showProgress();

        /**
         * Called only after showProgress, that is, when the check was started with showProgress
         * true.
         */
        void hideProgress();

        void showErrorResponsePrompt(String error);

        /**
         * The model given here is never null.
         */
        void onCheckVideoChatSuccess(CheckVideoChatModel model);
    }

    public interface Presenter {
        void checkVideoChat(boolean showProgress, String xbId, String orderId);

        void onDestroy();
    }
}
