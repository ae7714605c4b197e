/*
 * Serializable bean of integer counters, one per message category, with plain getters and setters
 * and no logic; every counter is 0 until its setter runs.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

public class RedPointInfo implements Serializable{

	/**
	 * Fixed so that previously serialized instances still deserialize after fields are added;
	 * changing it breaks that compatibility.
	 */
	private static final long serialVersionUID = -6665876833587790091L;
	
	private int medicalExam;//体检记录
	private int medicalLab;//检查记录
	private int outPayment;//缴费信息
	private int consultation;//图文咨询
    private int videoConsult;//视频问诊
    private int question;    //咨询的问题回复

	public int getMedicalExam() {
		return medicalExam;
	}
	
	public int getMedicalLab() {
		return medicalLab;
	}
	
	public int getOutPayment() {
		return outPayment;
	}

	public void setMedicalExam(int medicalExam) {
		this.medicalExam = medicalExam;
	}

	public void setMedicalLab(int medicalLab) {
		this.medicalLab = medicalLab;
	}

	public void setOutPayment(int outPayment) {
		this.outPayment = outPayment;
	}

	public int getConsultation() {
		return consultation;
	}

	public int getVideoConsult() {
		return videoConsult;
	}

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }


    public void setConsultation(int consultation) {
		this.consultation = consultation;
	}

	public void setVideoConsult(int videoConsult) {
		this.videoConsult = videoConsult;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

    /**
     * Declared below its accessors, which Java allows; like the other counters it stays 0 until
     * set.
     */
    private int commentCount;

    private int drugOrder;
    public int getDrugOrder() {
        return drugOrder;
    }

    public void setDrugOrder(int drugOrder) {
        this.drugOrder = drugOrder;
    }
}
