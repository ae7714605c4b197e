package com.garbenor.event;

/**
 * Posted when a message draft was saved or deleted, so conversation lists reload their drafts.
 */
public class RefreshMessageDraftEvent {
}
