package com.health.im.event;

/**
 * A group chat was created from a single chat; the single chat screen closes.
 */
public class CreateGroupChatSuccessEvent {
}
