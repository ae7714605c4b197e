package com.health.patient.videodiagnosis.appointment.order;

/**
 * "data" of the cancel-appointment reply; no field is read yet.
 */
public class CancelVDAppointmentResultModel {
}
