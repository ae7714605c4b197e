/*
 * Base application that tracks created activities through a lifecycle-callback recorder and loads
 * two ID collections from shared preferences: do-not-disturb IDs and diagnosis-serving IDs.
 * onCreate loads both once, and onLoginSuccess reloads only the diagnosis-serving set. That set
 * lives in memory, and each add or remove that changes it rewrites the whole set to preferences as
 * one comma-separated string, keeping the stored string and the set in step. Subclasses supply
 * login state, the launcher and main activity classes, and navigation.
 */
package com.evtario.appbase;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.ActivityRecorder;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AppBaseApplication extends BaseApplication{
    protected final String TAG = getClass().getSimpleName();

    private static final String STRING_SEPARATOR = ",";
    /**
     * In-memory copy of the stored diagnosis-serving IDs. It answers isDiagnosisServing and is
     * written back whole by updateDiagnosisServingIdArray.
     */
    private final Set<String> diagnosisServingIdSet = new HashSet<>();
    private ActivityRecorder activityRecorder;

    public abstract boolean hasLoggedIn();
    public abstract boolean isMyServerLogined();
    public abstract Class getMainActivityClass();
    public abstract Class getAppLauncherClass();
    public abstract void gotoWebViewActivity(String strUrl,String title);
    public abstract void receiptMessage(String OrderId);

    @Override
    public void onCreate(){
        super.onCreate();

        // Registered here and unregistered in onTerminate; until this runs, isActivityCreated
        // reports false.
        activityRecorder = new ActivityRecorder();
        registerActivityLifecycleCallbacks(activityRecorder);

        initDisturbIds();
        initDiagnosisServingIdSet();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化免打扰的Ids
     */
    private void initDisturbIds(){
        String ids = AppSharedPreferencesHelper.getDoNotDisturbIds();
        if (!TextUtils.isEmpty(ids)) {
            String[] groupIds = ids.split(",");
            // IDs are added exactly as split, without trimming, into the set supplied by the base
            // class.
            getDoNotDisturbIds().addAll(Arrays.asList(groupIds));
        }
    }

    @Override
    public void onTerminate(){
        super.onTerminate();

        unregisterActivityLifecycleCallbacks(activityRecorder);
        clearActivityRecorder();

        EventBus.getDefault().unregister(this);
    }


    public void gotoDoctorHomePageActivity(Context context,String strDocGuid){

    }

    public void gotoPatientDetailActivityByXbId(Context context,String xbkp){

    }

    public void onLoginSuccess() {
        initDiagnosisServingIdSet();
    }

    /**
     * 从SharePreference中读取正在诊疗的Id集合
     */
    public void initDiagnosisServingIdSet(){
        // Cleared first so a reload replaces the set rather than merging into it; an empty stored
        // string leaves it empty.
        diagnosisServingIdSet.clear();

        String diagnosisServingIdStr = AppSharedPreferencesHelper.getDiagnosisServingIdArray();
        if(TextUtils.isEmpty(diagnosisServingIdStr)){
            Logger.d(TAG, "diagnosisServingIdStr is empty!");
            return;
        }

        String diagnosisServingIdArray[] = diagnosisServingIdStr.split(STRING_SEPARATOR);
        List<String> idList = new ArrayList<>();
        idList.addAll(Arrays.asList(diagnosisServingIdArray));

        for (String id : idList) {
            // Trimming undoes the space that updateDiagnosisServingIdArray writes after each
            // comma: stored "a, b" splits into "a" and " b", and both are kept as plain IDs.
            diagnosisServingIdSet.add(id.trim());
        }
    }

    public void addDiagnosisServingId(String diagnosisServingId){
        if (TextUtils.isEmpty(diagnosisServingId)){
            Logger.d(TAG, "addDiagnosisServingId: diagnosisServingId is empty!");
            return;
        }

        // Preferences are rewritten only when the set actually changed; a duplicate add or an
        // unknown remove skips the write.
        if(diagnosisServingIdSet.add(diagnosisServingId)){
            updateDiagnosisServingIdArray(diagnosisServingIdSet);
        }
    }

    public void removeDiagnosisServingId(String diagnosisServingId){
        if (TextUtils.isEmpty(diagnosisServingId)){
            Logger.d(TAG, "removeDiagnosisServingId: diagnosisServingId is empty!");
            return;
        }

        if(diagnosisServingIdSet.remove(diagnosisServingId)){
            updateDiagnosisServingIdArray(diagnosisServingIdSet);
        }
    }

    public boolean isDiagnosisServing(String diagnosisServingId){
        return diagnosisServingIdSet.contains(diagnosisServingId);
    }

    private void updateDiagnosisServingIdArray(Set<String> diagnosisServingIdSet){
        String newIdArray = "";

        if(null != diagnosisServingIdSet && !diagnosisServingIdSet.isEmpty()){
            // AbstractCollection.toString gives "[a, b]", and stripping the brackets leaves "a,
            // b". An empty set is stored as an empty string.
            newIdArray = diagnosisServingIdSet.toString();
            newIdArray = newIdArray.substring(1, newIdArray.length() - 1);
        }

        AppSharedPreferencesHelper.setDiagnosisServingIdArray(newIdArray);
    }

    private void clearActivityRecorder(){
        if(null != activityRecorder){
            activityRecorder.clear();
        }
    }

    public boolean isActivityCreated(String name){
        if(null == activityRecorder){
            Logger.e(TAG, "activityRecorder is null!");
            return false;
        } else {
            return activityRecorder.containActivity(name);
        }
    }
}
