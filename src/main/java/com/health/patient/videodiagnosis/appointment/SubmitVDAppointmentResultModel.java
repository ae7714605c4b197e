package com.health.patient.videodiagnosis.appointment;

/**
 * "data" of the submit-appointment reply; no field is read yet.
 */
public class SubmitVDAppointmentResultModel {
}
