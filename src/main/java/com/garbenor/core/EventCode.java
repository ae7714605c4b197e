package com.garbenor.core;

/**
 * Codes of the IM events run through EventManager.
 */
public class EventCode {

    /** Stores the message given as parameter 0 in the message database. */
    public static final int DB_SaveMessage = 1;
    /** A group chat was renamed: parameter 0 the group id, parameter 1 the new name. */
    public static final int IM_ChangeGroupChatName = 2;
}
