package com.evtario.patientbase.event;

/**
 * Posted when the family-doctor signing state has changed.
 */
public class RefreshFamilyDoctorStateEvent {
}
