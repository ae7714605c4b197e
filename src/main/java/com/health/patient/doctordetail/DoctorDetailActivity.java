package com.health.patient.doctordetail;

/**
 * The doctor's home page under its older name, which the config picks when it lacks
 * "doctor_detail_v2": the same screen as DoctorDetailActivityV2. Extras: doctor_info (DoctorInfo),
 * from_type (int), QR_CODE_FLAG (boolean).
 */
public class DoctorDetailActivity extends DoctorDetailActivityV2 {
}
