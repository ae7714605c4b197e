/*
 * Holds the logged-in patient's account data: the account id and login, the session token and its
 * expiry, credentials for the messaging and video services, linked assistant and customer-service
 * ids, and basic profile fields. It has only getters and setters and no logic of its own, so the
 * caller decides what each value means. The class is Serializable but not Parcelable, so it
 * travels only through Java serialization, which also serializes the TimeInfo and NimAccount
 * objects it refers to.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.netease.NimAccount;
import com.evtario.mvp.articlelist.model.TimeInfo;

import java.io.Serializable;

public class PatientAccount
        implements Serializable {

    /**
     * Fixed so that a serialized account stays readable after compatible changes to the class;
     * changing it makes previously saved accounts fail to deserialize.
     */
    private static final long serialVersionUID = -1498732214176481108L;

    private String user_guid;//账号id
    private String login;
    private String token;
    /**
     * Kept as a raw long; nothing here interprets its unit or compares it against the current
     * time.
     */
    private long expire;
    private String easemob_user;
    private String easemob_password;
    private String hospital_guid;
    private String name;
    private String assistant_guid;
    private String assistant_easemob_user;
    private String customer_service_guid;
    private String customer_service_easemob_user;
    /**
     * Only 0 and 1 are given a meaning; other ints are stored as set.
     */
    private int gender;//0代表男, 1代表女
    /**
     * Because this class is Serializable, TimeInfo and the NimAccount in video_account must also
     * be serializable, or writing a PatientAccount fails.
     */
    private TimeInfo birthdate;
    /**
     * Stored separately from birthdate; nothing here derives one from the other, so the two can
     * disagree if only one is set.
     */
    private int age;

    // xbkp 相关账号和密码
    private String xbkp_user;
    private String xbkp_pwd;
    private String customer_service_xbkp_user;
    /**
     * Its getter is isENABLE_XBKP and its setter setENABLE_XBKP, following the field name as
     * written; the default is false.
     */
    private boolean ENABLE_XBKP;

    // 视频会诊相关变量
    private NimAccount video_account;


    /**
     * Leaves every field at its default: null objects, 0 for the numbers and false for the flag.
     */
    public PatientAccount() {
        super();
    }

    public String getUser_guid() {
        return user_guid;
    }

    public void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getEasemob_user() {
        return easemob_user;
    }

    public void setEasemob_user(String easemob_user) {
        this.easemob_user = easemob_user;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssistant_guid() {
        return assistant_guid;
    }

    public void setAssistant_guid(String assistant_guid) {
        this.assistant_guid = assistant_guid;
    }

    public String getAssistant_easemob_user() {
        return assistant_easemob_user;
    }

    public void setAssistant_easemob_user(String assistant_easemob_user) {
        this.assistant_easemob_user = assistant_easemob_user;
    }

    public String getCustomer_service_guid() {
        return customer_service_guid;
    }

    public void setCustomer_service_guid(String customer_service_guid) {
        this.customer_service_guid = customer_service_guid;
    }

    public String getCustomer_service_easemob_user() {
        return customer_service_easemob_user;
    }

    public void setCustomer_service_easemob_user(String customer_service_easemob_user) {
        this.customer_service_easemob_user = customer_service_easemob_user;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public TimeInfo getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(TimeInfo birthdate) {
        this.birthdate = birthdate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public String getXbkp_pwd() {
        return xbkp_pwd;
    }

    public void setXbkp_pwd(String xbkp_pwd) {
        this.xbkp_pwd = xbkp_pwd;
    }

    public String getCustomer_service_xbkp_user() {
        return customer_service_xbkp_user;
    }

    public void setCustomer_service_xbkp_user(String customer_service_xbkp_user) {
        this.customer_service_xbkp_user = customer_service_xbkp_user;
    }

    public boolean isENABLE_XBKP() {
        return ENABLE_XBKP;
    }

    public void setENABLE_XBKP(boolean ENABLE_XBKP) {
        this.ENABLE_XBKP = ENABLE_XBKP;
    }

    public NimAccount getVideo_account() {
        return video_account;
    }

    public void setVideo_account(NimAccount video_account) {
        this.video_account = video_account;
    }
}
