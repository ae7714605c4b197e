package com.evtario.mvp.friendaction;

/**
 * View of a friend action (关注/申请医生): gets the server reply or the error message.
 */
public interface FriendactionView {

    /**
     * result is the raw reply text, and the view parses it itself.
     */
    void refreshFriendAction(String result);

    void setHttpException(String error);
}
