package com.evtario.mvp.friendaction;

/**
 * Presenter side of a friend action. Results go to FriendactionView.
 */
public interface FriendactionPresenter {

    /**
     * Sends a friend action (e.g. "apply") from one user to another.
     */
    void friend(String operation, String fromGuid, String toGuid, String fromRole, String toRole,
                String reason, String applyId, String patientGuid, String hospitalGuid);
}
