/*
 * Holds the process-wide application instance, sets up image loading and shared preferences at
 * startup, and turns each connectivity broadcast into a connected or disconnected event posted on
 * an event bus. onCreate stores the instance first, so getInstance works for whatever is set up
 * afterwards. The receiver registered in onCreate is unregistered, and pending HTTP requests are
 * cancelled, in onTerminate. Most public methods are empty hooks or fixed defaults that subclasses
 * override to supply navigation, drafts, group counts and configuration, and getAppToken must be
 * supplied. Three static string lists are shared by all instances and handed out directly by their
 * getters.
 */
package com.seldafen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.seldavio.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {

	private static final String TAG = BaseApplication.class.getSimpleName();

	/**
	 * Static, so shared by every instance; the getters below return these same list objects, so a
	 * change made through one caller is seen by all.
	 */
	static final List<String> DO_NOT_DISTURB_IDS = new ArrayList<String>();

	static final List<String> ALL_SEND_MSG_IDS = new ArrayList<String>();

	static final List<String> ALL_AT_ME_GROUP = new ArrayList<String>();

	private static BaseApplication mInstance = null;

	private ConnectionChangeReceiver mNetworkStateReceiver;
	
	/**
	 * Last state seen by the receiver; stays null until the first connectivity broadcast arrives.
	 */
	private NetworkInfo.State mCurrentNetWorkState;

	/**
	 * Fixed to true here; subclasses override it to report their own role.
	 */
	public boolean isDoctor() {
		return true;
	};

	public void onCreate() {
		super.onCreate();
		// Stored before any other setup, so code run during the later steps can reach the instance
		// through getInstance.
		setApplication(this);
		setDebugConfig();
		checkInitDebugTools();

		initImageLoader();
		SharedPrefUtil.init(getApplicationContext());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mNetworkStateReceiver = new ConnectionChangeReceiver();
		// This receiver stays registered until onTerminate unregisters it.
		registerReceiver(mNetworkStateReceiver, intentFilter);
	}
	
	@Override
	public void onTerminate() {
		unregisterReceiver(mNetworkStateReceiver);
		HttpRequestUtil.cancelPendingRequests(this);
		super.onTerminate();
	}
	
	public class ConnectionChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager
						.getActiveNetworkInfo();
				// With no active network the state is set to DISCONNECTED, so a false event is
				// still posted.
				if (activeNetInfo == null) {
					mCurrentNetWorkState = NetworkInfo.State.DISCONNECTED;
				} else {
					mCurrentNetWorkState = activeNetInfo.getState();
				}
				
				// Only CONNECTED yields true; states such as CONNECTING or SUSPENDED all post a
				// false event.
				if (NetworkInfo.State.CONNECTED == mCurrentNetWorkState) {
					NetWorkChangedEvent event = new NetWorkChangedEvent(true);
					EventBusUtils.postEventBus(event);
				} else {
					NetWorkChangedEvent event = new NetWorkChangedEvent(false);
					EventBusUtils.postEventBus(event);
				}
			} catch (Exception e) {
				Logger.e("ConnectionChangeReceiver, meet exception : "
						+ e.getMessage());
			}
		}

	}

	@SuppressLint("NewApi")
	private void initImageLoader() {

		ImageUtils.initImageLoader(this);
	}

	private static void setApplication(BaseApplication application) {
		mInstance = application;
	}

	public static BaseApplication getInstance() {
		return mInstance;
	}

	public abstract String getAppToken();

	/*---------------------- configuration switch -----------------------*/

	private void checkInitDebugTools() {

		if (!SystemFunction.checkHackFlag()) {
			Logger.v(TAG,
					"checkInitDebugTools, disabled with release version");
			return;
		}
	}

	public void saveMessageDraft(String xbId,String draft){}

	/**
	 * The default returns an empty string rather than null, so callers can use the result without
	 * a null check.
	 */
	public String getMessageDraft(String xbId){return "";}

	public void initXBIMConfig(){}

	public void toWebViewActivity(String title,String url){}

	public void gotoAppointmentDetailActivity(Activity context,String appointmentId,String doctorId){}

	public void gotoResendSelectOtherPeople(Activity activity, String resendFromChatId) {}
	public void gotoResendSelectPeople(Activity activity, String resendFromChatId)  {}

	public void updateGroupMemberCount(String xbId, int count) {}

	/**
	 * The default reports zero members until a subclass tracks counts.
	 */
	public int getGRoupMemberCount(String xbId) {return 0;}

	public List<String> getActivityConfigs(Context context, String key) {
		// A new empty list is returned on each call, so changes to it affect no shared state.
		return new ArrayList<String>();
	}

	public boolean isDebugBuild() {
		return true;
	}

	/**
	 * 用于配置是否是debug模式
	 */
	public void setDebugConfig() {}

	public List<String> getAllAtMeGroup() {
		return ALL_AT_ME_GROUP;
	};

	public List<String> getAllSendMsgIds() {
		return ALL_SEND_MSG_IDS;
	};

	public List<String> getDoNotDisturbIds() {
		return DO_NOT_DISTURB_IDS;
	};

	public void startPrescriptionActivity(Context context, Bundle bundle){}

	public void gotoDrugOrderPayActivity(Activity activity, Bundle bundle){}

	public void gotoDrugOrderSubmitActivity(Activity activity, Bundle bundle){}

	/*----------------------- message to client ----------------------*/
	public boolean isOnlyShowCards(Context context) {
		// Defaults to false unless a subclass overrides it.
		return false;
	}
}
