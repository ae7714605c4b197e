package com.evtario.patientbase.event;

/**
 * Posted when a payment started from an H5 page ends, so the page can be called back.
 */
public class ActivateWebPageFeatureEvent {
}
