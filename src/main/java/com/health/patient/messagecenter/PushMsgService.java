/*
 * Routes incoming push messages to system notifications for the logged-in user. handleMessage
 * drops messages addressed to another account, then branches on the numeric type: 100 and 101 go
 * through IndividualizationMessageProcessor, while types that index into MessageType go through
 * MessageProcessor, which picks an H5, web view or native PushProcessor subclass. The concrete
 * processors build an Intent for their target screen in handleMessage and pass it to
 * startupNotification, which posts a notification that opens that Intent when tapped. Processors
 * hold their Context through a WeakReference and return without doing anything once it has been
 * collected. When IntentUtils reports the login as expired, H5 and native intents are replaced by
 * a relogin intent that carries the target in its extras.
 */
package com.health.patient.messagecenter;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.main.MainActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.garbenor.im.ui.simpleimpl.NoticeChatActivity;
import com.seldafen.messagecenter.IPushMsgService;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.UiUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class PushMsgService extends IPushMsgService {

	private static final String TAG = PushMsgService.class.getSimpleName();

	@Override
	public void handleMessage(Context context, PushMessage message) {

		if (message == null) {
			Logger.d(TAG, "推送消息 is null");
			return;
		}

		// An empty telephone on the message means it is shown to whoever is logged in; a non-empty
		// one must equal the last login account exactly, otherwise the message is dropped.
		String appUser = IntentUtils.getLastLoginAccount();
		String pushUser = message.getInformation().getTelephone();
		Logger.d(TAG, "push_user: " + pushUser + ", app_user:" + appUser + ", message:" + JSONObject.toJSONString(message));
		if (!TextUtils.isEmpty(pushUser) && !TextUtils.equals(appUser, pushUser)) {
			Logger.d(TAG, "推送消息不属于当前用户");
			return;
		}

		// Computed up front but consulted only in the MessageType branch; types 100 and 101 notify
		// whether or not the app is in front.
		boolean isAppBackgroud = isCurrentAppBackground(context);
		
		// 100/101 为个性化消息, 前后台均显示通知
		if (100 == message.getInformation().getType() || 101 == message.getInformation().getType()) {
			IMessageProcessor messageProcessor = new IndividualizationMessageProcessor(context, message);
			IPushProcessor processor = messageProcessor.getPushProcessor();
			if (processor != null) {
				Logger.d(TAG, "应用处于前台后台,显示个性化通知消息");
				processor.handleMessage();
			}
		} else if (message.getInformation().getType() >= 0 && message.getInformation().getType() <= (MessageType.values().length - 1)) {
			IMessageProcessor messageProcessor = new MessageProcessor(context, message);
			IPushProcessor processor = messageProcessor.getPushProcessor();
			Logger.d(TAG, "push_processor: " + processor);
			// A null processor means either the Context was already collected or the type has no
			// case in MessageProcessor.initProcessor.
			if (processor == null) {
				return;
			}

			// Drug order and video diagnosis messages always post a notification; every other type
			// does so only in the background and, in the foreground, just refreshes the red-point
			// badge through IntentUtils.getRedPoint.
			if (message.isDrugOrderV2Message() || message.isVideoDiagnosisPatientMsg()) {
				processor.handleMessage();
			} else {
				if (isAppBackgroud) {
					Logger.d(TAG, "应用处于后台,显示通知消息");
					processor.handleMessage();
				} else {
					Logger.d(TAG, "应用处于前台,显示更新消息");
					IntentUtils.getRedPoint(context);
				}
			}

		} else {
			Logger.d(TAG, "Can not handle the message");
		}
		
	}

	/**
	 * 判断当前app是否处于后台
	 */
	private boolean isCurrentAppBackground(Context context) {
		// Looks at the single top task: it returns true only when that task's top activity belongs
		// to another package, and false when the task list is null or empty.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks != null && !tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps a MessageType to the PushProcessor subclass that builds its Intent; construction does
	 * all the work, and the getters only hand back the result.
	 */
	public static class MessageProcessor implements IMessageProcessor {

		protected PushMessage mMessage;
		protected IPushProcessor mPushProcessor;
		protected IMessageConfig mMessageConfig;
		protected MessageType mMessageType;
		private WeakReference<Context> mContextWeakReference;

		public MessageProcessor(Context context, PushMessage message) {
			this(context, message, null);
		}

		/**
		 * The message type must already be range-checked by the caller, since the array lookup
		 * below throws for a type outside MessageType. The two-argument constructor leaves the
		 * config null.
		 */
		public MessageProcessor(Context context, PushMessage message, IMessageConfig messageConfig) {
			mContextWeakReference = new WeakReference<Context>(context);
			mMessage = message;
			mMessageType = MessageType.values()[mMessage.getInformation().getType()];
			mMessageConfig = messageConfig;
			initProcessor();
		}

		/**
		 * Types not listed here, or a collected Context, leave mPushProcessor null, which
		 * handleMessage treats as nothing to do.
		 */
		private void initProcessor() {
			Context context = mContextWeakReference.get();
			if (context == null) {
				return;
			}

			switch (mMessageType) {
				case YUYUETIJIANJILU:
				case JIANYANBAOGAO:
				case JIANCHABAOGAO:
					mPushProcessor = new H5Processor(context, mMessage);
					break;
				case GONGGAOZIXUN:
					mPushProcessor = new WebviewProcessor(context, mMessage);
					break;
				case ZAIXIANGJIAOFEI:
				case YUYUEJIANCHAJILU:
				case JIANGKANGDANGAN:
				case DRUG_ORDER_V2:
				case PATIENT_VIDEO_ROOM:
				case WARM_REMINDER:
					mPushProcessor = new NativitePushProcessor(context, mMessage);
					break;
			default:
				break;
			}
		}

		@Override
		public IPushProcessor getPushProcessor() {
			return mPushProcessor;
		}

		@Override
		public IMessageConfig getMessageConfig() {
			return mMessageConfig;
		}

		@Override
		public MessageType getMessageType() {
			return mMessageType;
		}

	}

	/**
	 * Base for processors that open a screen; handleMessage is empty here and subclasses override
	 * it to build an Intent and call startupNotification.
	 */
	public static class PushProcessor implements IPushProcessor {

		protected PushMessage mPushMessage;
		protected MessageType mMessgeType;
		protected String mFunctionId;
		protected WeakReference<Context> mContextWeakReference;

		public PushProcessor(Context context, PushMessage message) {
			mContextWeakReference = new WeakReference<Context>(context);
			mPushMessage = message;
			mMessgeType = MessageType.values()[message.getInformation().getType()];
			// 健康档案FunctionId就是服务器返回的type.
			mFunctionId = mMessgeType.toString().toLowerCase(Locale.getDefault());
			Logger.d(TAG, "context: " + mContextWeakReference.get() + ", PushMessage: " + mPushMessage + ", mMessgeType: " + mMessgeType + ", mFunctionId: " + mFunctionId);
		}

		@Override
		public void handleMessage() {
		}

		/**
		 * A null intent or a collected Context returns silently, so subclasses may pass through a
		 * null from their intent builders.
		 */
		public void startupNotification(Intent intent) {
			Context context = mContextWeakReference.get();
			if (intent == null || context == null) {
				return;
			}

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

			// A request code taken from the current time gives each notification its own
			// PendingIntent slot, so a newer push with the same action does not overwrite
			// the extras of an earlier one still in the tray, and tapping an older notification
			// opens its own data.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(pendingIntent);
			// An empty title in the aps block falls back to the application name as the
			// notification title; the alert text is always the body.
			if (TextUtils.isEmpty(mPushMessage.getAps().getTitle())) {
				mBuilder.setContentTitle(UiUtils.getAppName(context)).setContentText(mPushMessage.getAps().getAlert()).setSmallIcon(context.getApplicationInfo().icon);
			} else {
				mBuilder.setContentTitle(mPushMessage.getAps().getTitle()).setContentText(mPushMessage.getAps().getAlert()).setSmallIcon(context.getApplicationInfo().icon);
			}
			Notification notification = mBuilder.build();
			// Auto-cancel removes the notification from the tray once it is tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Using the truncated current time as the notification id gives each push a new id, so
			// successive notifications stack instead of replacing one another; two posted within
			// the same millisecond would share an id.
			mNotificationManager.notify((int) System.currentTimeMillis(), notification);
		}

		/**
		 * 从健康档案对应的FunctionId.根据FunctionId 从请求的数据中找到对应功能的数据
		 * 
		 * @param topFunctionId
		 *            顶层FunctionId
		 * @return 找到则返回, 找不到则返回Null
		 */
		public FirstPageItemInfo findFirstPageItemInfo(String topFunctionId) {
			// Returns null when the Context is gone, the top id is empty, or no nested entry
			// matches mFunctionId.
			FirstPageItemInfo fpii = null;
			Context context = mContextWeakReference.get();
			if (context == null || TextUtils.isEmpty(topFunctionId)) {
				return fpii;
			}

			List<FirstPageItemListModel> items = PatientUtil.loadPageItem(context, topFunctionId);
			// The labelled break leaves both loops at the first match, so when several entries
			// share the function id the earliest one found wins.
			main: for (FirstPageItemListModel item : items) {
				List<FirstPageItemInfo> fpis = item.getFirst_page_array();
				for (FirstPageItemInfo fpi : fpis) {
					if (TextUtils.equals(fpi.getFuncionid(), mFunctionId)) {
						fpii = fpi;
						break main;
					}
				}
			}
			return fpii;
		}

	}

	/**
	 * Opens the announcement as a web page: the title is the alert text and the URL is the API
	 * host followed by the message params.
	 */
	public static class WebviewProcessor extends PushProcessor {

		private final PushMessage mMessage;

		public WebviewProcessor(Context context, PushMessage message) {
			super(context, message);
			mMessage = message;
		}

		@Override
		public void handleMessage() {
			String title = mMessage.getAps().getAlert();
			String url = SystemFunction.getAPIHost() + mPushMessage.getInformation().getParams();
			Intent intent = createWebviewIntent(title, url);
			startupNotification(intent);
		}

		/**
		 * Returns null once the Context has been collected, which startupNotification then
		 * ignores.
		 */
		private Intent createWebviewIntent(String title, String url) {
			Context context = mContextWeakReference.get();
			if (context == null) {
				return null;
			}

			Intent intent = new Intent(SystemFunction.launcherWebAction(context));

			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("url", url);
			intent.putExtras(bundle);

			return intent;
		}

	}

	public static class H5Processor extends PushProcessor {
		protected FirstPageItemInfo mFirstPageItemInfo;
		protected String mH5Url;

		/**
		 * The URL is resolved at construction: appointment types look under "wodeyuyue", report
		 * types under "wodebingli", and the host stays the default when no item is found.
		 */
		public H5Processor(Context context, PushMessage message) {
			super(context, message);
			String topFunctionId = null;
			switch (mMessgeType) {
				case YUYUETIJIANJILU:
				case YUYUEJIANCHAJILU:
					topFunctionId = "wodeyuyue";
					break;
				case JIANYANBAOGAO:
				case JIANCHABAOGAO:
					topFunctionId = "wodebingli";
					break;
				default:
					break;
			}
			mH5Url = SystemFunction.getHost();// 默认到主页
			if (!TextUtils.isEmpty(topFunctionId)) {
				mFirstPageItemInfo = findFirstPageItemInfo(topFunctionId);
			}

			if (mFirstPageItemInfo != null) {
				mH5Url = mFirstPageItemInfo.getWebURL();
				// The item exists but has no web URL, so a navigation URL is derived from the
				// native H5 item with the same function id.
				if (TextUtils.isEmpty(mH5Url)) {
					// 没有h5ulr地址,跳转到原生地址
					mH5Url = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(context, mFirstPageItemInfo.getFuncionid()));
				}
			}
		}

		@Override
		public void handleMessage() {
			Context context = mContextWeakReference.get();
			if (context == null || TextUtils.isEmpty(mH5Url)) {
				return;
			} else if (!mH5Url.toLowerCase(Locale.getDefault()).startsWith("http://") && !mH5Url.toLowerCase(Locale.getDefault()).startsWith("https://")) {
				return;
			}

			// The item title is used only when the item is flagged to reuse a fixed title;
			// otherwise the title extra is an empty string.
			String title = mFirstPageItemInfo != null && mFirstPageItemInfo.isItem_reuse_fix_title() ? FirstPageItemInfo.getTitle(context, mFirstPageItemInfo.getTitle()) : "";
			// 推送消息带参数时追加到url末尾
			String params = mPushMessage.getInformation().getParams();
			if (!TextUtils.isEmpty(params)) {
				// Params are appended verbatim, so they must already carry any separator the URL
				// needs.
				mH5Url += params;
			}
			Logger.d(TAG, "H5 url: " + mH5Url);
			Intent intent = createH5Intent(context, title, mH5Url);
			startupNotification(intent);
		}

		private Intent createH5Intent(Context context, String title, String url) {
			if (context == null) {
				return null;
			}

			Intent intent = new Intent(SystemFunction.launcherWebAction(context));
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("url", url);

			// When the login has expired, the web action is recorded as the destination and the
			// relogin intent receives the same bundle, including title and url.
			if (IntentUtils.isLoginExpired(context, AppSharedPreferencesHelper.getCurrentUid())) {
				bundle.putString("notification_goto", SystemFunction.launcherWebAction(context));
				bundle.putBoolean("notification_relogin", true);

				intent = IntentUtils.getReLoginActivityIntentByNotification(context, bundle);
			}
			intent.putExtras(bundle);
			return intent;
		}
	}

	/**
	 * Builds intents for screens inside the app; the cases it handles match those MessageProcessor
	 * assigns to it, so other types post nothing.
	 */
	public static class NativitePushProcessor extends PushProcessor {
		public NativitePushProcessor(Context context, PushMessage message) {
			super(context, message);
		}

		@Override
		public void handleMessage() {
			Intent intent = null;
			switch (mMessgeType) {
				case ZAIXIANGJIAOFEI:
				case YUYUEJIANCHAJILU:
				case JIANGKANGDANGAN:
				case DRUG_ORDER_V2:
				case PATIENT_VIDEO_ROOM:
				case WARM_REMINDER:
					intent = createNativiIntent();
					break;
				default:
					break;
			}

			if (intent != null) {
				startupNotification(intent);
			}
		}

		/**
		 * 创建推送信息需要的intent
		 */
		private Intent createNativiIntent() {
			Intent intent = null;
			Context context = mContextWeakReference.get();
			if (context == null) {
				return intent;
			}

			Bundle bundle = new Bundle();

			String action;
			// Every case except WARM_REMINDER stores its action under "notification_goto", so a
			// relogin intent built from the bundle knows where to continue.
			switch (mMessgeType) {
				case ZAIXIANGJIAOFEI:
					action = SystemFunction.launcherPaymentAction(context);
					intent = new Intent(action);
					bundle.putString("notification_goto", action);
					intent.putExtras(bundle);
					break;
				case YUYUEJIANCHAJILU:
					action = SystemFunction.launcherAppointmentAction(context);
					intent = new Intent(action);
					bundle.putString("notification_goto", action);
					String id = mPushMessage.getInformation().getParams();
					Logger.d(TAG, "预约挂号Id： " + id);
					if (!TextUtils.isEmpty(id)) {
						bundle.putString("appointment_id", id);
					}
					intent.putExtras(bundle);
					break;
				case JIANGKANGDANGAN:
					action = SystemFunction.launcherMedicalFootprintAction(context);
					intent = new Intent(action);
					bundle.putString("notification_goto", action);

					String personId = mPushMessage.getInformation().getPersonId();
					Logger.d(TAG, "personId： " + personId);
					if (!TextUtils.isEmpty(personId)) {
						bundle.putString("person_id", personId);
					}
					intent.putExtras(bundle);

					break;
				case DRUG_ORDER_V2:
					action = SystemFunction.launchDrugOrderV2Action();
					intent = new Intent(action);
					// Restricting the intent to this package makes the action resolve only to this
					// app's own activities; the video room case below does the same.
					intent.setPackage(context.getPackageName());
					bundle.putString("notification_goto", action);
					intent.putExtras(bundle);
					break;
				case PATIENT_VIDEO_ROOM:
					action = SystemFunction.launchVideoDiagnosisAppointmentDetail();
					intent = new Intent(action);
					String orderId = mPushMessage.getInformation().getId();
					intent.setPackage(context.getPackageName());
					bundle.putString("notification_goto", action);
					bundle.putString("order_id", orderId);
					intent.putExtras(bundle);
					break;
				case WARM_REMINDER:
					// Targets the chat activity by class rather than action; the id goes straight
					// onto the intent, not into the shared bundle, and CLEAR_TOP reuses an
					// existing instance of it in the task.
					intent = new Intent(context, NoticeChatActivity.class);
					intent.putExtra("id", mPushMessage.getInformation().getId());
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					break;
				default:
					break;
			}

			// Runs after the switch for every case, so an expired login replaces whichever intent
			// was built with a relogin intent made from the bundle plus the relogin flag.
			if (IntentUtils.isLoginExpired(context, AppSharedPreferencesHelper.getCurrentUid())) {
				bundle.putBoolean("notification_relogin", true);

				intent = IntentUtils.getReLoginActivityIntentByNotification(context, bundle);
			}

			return intent;
		}
	}

	/**
	 * Handles the individualised types 100 and 101, which have no MessageType constant, so
	 * getMessageType and getMessageConfig both return null.
	 */
	public static class IndividualizationMessageProcessor implements IMessageProcessor {

		private final WeakReference<Context> mContextWeakReference;

		protected PushMessage mMessage;
		protected IPushProcessor mPushProcessor;
		protected int mMessageType;

		public IndividualizationMessageProcessor(Context context, PushMessage message) {
			mContextWeakReference = new WeakReference<Context>(context);
			mMessage = message;
			mMessageType = mMessage.getInformation().getType();
			initProcessor();
		}

		private void initProcessor() {
			switch (mMessageType) {
				case 100:
				case 101:
					// The Context may already be null here; the push processor then returns early
					// from its own handleMessage.
					mPushProcessor = new IndividualizationPushProcessor(mContextWeakReference.get(), mMessage);
					break;
				default:
					break;
			}
		}

		@Override
		public IMessageConfig getMessageConfig() {
			return null;
		}

		@Override
		public IPushProcessor getPushProcessor() {
			return mPushProcessor;
		}

		@Override
		public MessageType getMessageType() {
			return null;
		}

	}
	
	/**
	 * 个性化消息处理器,对应发送消息是一个提示消息
	 */
	public static class IndividualizationPushProcessor implements IPushProcessor {

		protected PushMessage mPushMessage;
		protected int mMessageType;
		protected WeakReference<Context> mContextWeakReference;

		public IndividualizationPushProcessor(Context context, PushMessage message) {
			mContextWeakReference = new WeakReference<Context>(context);
			mPushMessage = message;
			mMessageType = message.getInformation().getType();
			Logger.d(TAG, "context: " + mContextWeakReference.get() + ", PushMessage: " + mPushMessage + ", mMessageType: " + mMessageType);
		}

		@Override
		public void handleMessage() {
			Intent intent = null;
			Context context = mContextWeakReference.get();
			if (context == null) {
				return;
			}

			switch (mMessageType) {
			case 100:
				intent = new Intent(SystemFunction.launcherWebAction(context));
				Bundle bundle = new Bundle();
				// Type 100 opens a web page at the host followed by the message params, with no
				// title extra; type 101 just opens the main screen.
				bundle.putString("url", SystemFunction.getHost() + mPushMessage.getInformation().getParams());
				intent.putExtras(bundle);
				break;
			case 101:
				intent = new Intent(context, MainActivity.class);
				break;
			default:
				break;
			}

			// Any other type leaves the intent null, which startupNotification ignores.
			startupNotification(intent);
		}

		public void startupNotification(Intent intent) {
			Context context = mContextWeakReference.get();
			if (intent == null || context == null) {
				return;
			}

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

			// As in PushProcessor, a time-based request code keeps each PendingIntent separate so
			// the extras of an earlier notification are not overwritten.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(pendingIntent);
			// With no title in the aps block, the app name is used as the title and the alert text
			// as the body.
			if (TextUtils.isEmpty(mPushMessage.getAps().getTitle())) {
				mBuilder.setContentTitle(UiUtils.getAppName(context)).setContentText(mPushMessage.getAps().getAlert()).setSmallIcon(context.getApplicationInfo().icon);
			} else {
				mBuilder.setContentTitle(mPushMessage.getAps().getTitle()).setContentText(mPushMessage.getAps().getAlert()).setSmallIcon(context.getApplicationInfo().icon);
			}
			Notification notification = mBuilder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The truncated current time serves as the notification id, so each push gets its own
			// tray entry unless two arrive within the same millisecond.
			mNotificationManager.notify((int) System.currentTimeMillis(), notification);
		}

	}

}
