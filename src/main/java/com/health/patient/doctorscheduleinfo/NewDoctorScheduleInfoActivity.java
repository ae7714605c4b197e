package com.health.patient.doctorscheduleinfo;

/**
 * Registration for one schedule with the new payment flow (config "new_payment"): the booking is
 * the same; the payment is made from the appointment detail it opens. Extras: doctor_info,
 * schedule_info, is_no_doctor_ordinary_number.
 */
public class NewDoctorScheduleInfoActivity extends DoctorScheduleInfoActivity {
}
