package com.evtario.appbase.share;

/**
 * Fetches the app's share config (func shareApp) and offers the ways to share it.
 */
public interface GetShareConfigContract {
    interface View {
        void showProgress();

        void hideProgress();

        /** False once the screen is finishing; answers then are dropped. */
        boolean isActive();

        /**
         * error may be null when the answer could not be read.
         */
        void showErrorResponsePrompt(String error);

        /**
         * The model's url is never null here.
         */
        void showShareWay(ShareConfigModel shareConfigModel);
    }

    interface Presenter {
        void getShareConfig();
    }
}
