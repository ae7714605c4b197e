package com.seldafen.event;

/**
 * Posted when the list of the user's doctors must be reloaded.
 */
public class RefreshMyDoctorEvent {
}
