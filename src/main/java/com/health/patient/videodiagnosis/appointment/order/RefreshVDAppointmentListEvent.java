package com.health.patient.videodiagnosis.appointment.order;

/**
 * EventBus event: the video diagnosis appointment list should reload.
 */
public class RefreshVDAppointmentListEvent {
}
