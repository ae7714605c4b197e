/*
 * Shows a group chat of reminder notices with no input box, titled with the group name and member
 * count; the title then follows IM_ChangeGroupChatName events for the same group id. Tapping a
 * message flagged as a remind link parses its content as JSON into a RemindInfo and branches on
 * its business type. Depending on the type, it opens an appointment screen, an appointment detail
 * screen or a web page, and may report a click statistic. mLastTime carries the time of the
 * previous handled tap into each report; other taps go to the base chat handling.
 */
package com.garbenor.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.RemindInfo;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.BaseChatActivity;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;

public class NoticeChatActivity extends BaseChatActivity {
	private static String TAG = NoticeChatActivity.class.getSimpleName();
	/**
	 * Time in milliseconds of the last handled reminder tap. It is zero until the first tap, is
	 * passed to every statistics report and is reset at the end of each handled tap.
	 */
	private long mLastTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setName(mTextViewTitle, mId, mName);
		// Hiding the edit view leaves no way to type replies on this screen.
		mEditView.setVisibility(View.GONE);
		mListView.setBackgroundResource(R.color.default_bg);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mActivityLayoutId= FindIDUtils.getLayoutResIDByName(this, "activity_chat_xbcx");
		attribute.mTitleText = getGroupTitleStr();
	}
	
	public static void launch(Activity activity,String id,String name) {
		Intent intent = new Intent(activity, NoticeChatActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		// If this activity already exists in the task, the activities above it are cleared instead
		// of another chat being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	@Override
	protected boolean isGroupChat() {
		return true;
	}
	
	protected String getGroupTitleStr(){
		String grouptitle = mName;
		int groupCount = AppBaseApplication.getInstance().getGRoupMemberCount(mId);
		// A positive count is appended, so name "Team" with 5 members gives "Team(5)"; zero or
		// less keeps the bare name.
		if(groupCount > 0){
			grouptitle = mName + "(" + groupCount + ")";
		}
		return grouptitle;
	}
	
	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		
		int code = event.getEventCode();
		if(code == EventCode.IM_ChangeGroupChatName){
			if(event.isSuccess()){
				String id = (String)event.getParamAtIndex(0);
				// Only renames when the event's group id, param 0, matches this chat; param 1
				// holds the new name.
				if(mId.equals(id)){
					String name = (String)event.getParamAtIndex(1);
					mTextViewTitle.setText(name);
				}
			}
		}
	}
	
	@Override
	public void onViewClicked(XMessage m, int nViewId) {
		// Remind link messages skip the base click handling whichever view was clicked.
		if(m.isRemindLink()){
			startAppointmentExaminationActvity(m);
		}else{
			super.onViewClicked(m, nViewId);
		}
	}
	
	@Override
	protected String getContextMenuTitle(XMessage message) {
		return message.getUserName();
	}
	
	@Override
	protected int getFromType() {
		return 2;
	}
	
    protected void startAppointmentExaminationActvity(XMessage m) {
        String contentStr = m.getContent();

        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return." + "contentStr:" + contentStr);
            return;
        }
        
        // fastjson throws on malformed content here, unlike the exception-free parse on the next
        // step.
        JSONObject body = JSONObject.parseObject(contentStr);
        if(body != null) {
        	RemindInfo remindInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), RemindInfo.class);
        	if(remindInfo != null) {
        		String type = remindInfo.getBusiness_type();
        		String id = remindInfo.getRemind_id();
        		XApplication xp = (XApplication)getApplication();
        		String url = null;
        		// Types 1, 4, 5, 6 and 7 open native screens, types 2 and 3 only set the url that
        		// is opened after the chain, and any other type just logs. For example, type "3"
        		// reports a physical-visit click, sets the check URL, and gotoH5 opens it with the
        		// remind id.
        		if (TextUtils.equals("1", type)) {
        			StatisticsUtils.reportViewKindlyReminderAppointmentVisitClickEvent(this, mLastTime);
        			gotoAppointment(id);
        		} else if (TextUtils.equals("2", type)) {
        			StatisticsUtils.reportViewKindlyReminderCheckVisitClickEvent(this, mLastTime);
        			url = SystemFunction.getIMInspectUrl();
        		} else if (TextUtils.equals("3", type)) {
        			StatisticsUtils.reportViewKindlyReminderPhysicalVisitClickEvent(this, mLastTime);
        			url = SystemFunction.getIMCheckUrl();
        		} else if (TextUtils.equals("4", type)) {
        			xp.startScheduleAppointmentDetailActivity(id);
        		} else if (TextUtils.equals("5", type)) {
        			xp.startCurrentAppointmentDetailActivity(id);
        		} else if (TextUtils.equals("6", type)) {
        			StatisticsUtils.reportViewKindlyReminderAppointmentSuccessClickEvent(this, mLastTime);
        			xp.startScheduleAppointmentDetailActivity(id);
        		} else if (TextUtils.equals("7", type)) {
        			xp.startCurrentAppointmentDetailActivity(id);
        			StatisticsUtils.reportViewKindlyReminderRegistrationSuccessClickEvent(this, mLastTime);
        		} else {
        			Logger.d("url is null.");
        		}
        		
        		// Types 4 and 5 send no report in the chain above, so they share this stop report.
        		if (TextUtils.equals("4", type) || TextUtils.equals("5", type)) {
        			StatisticsUtils.reportViewKindlyReminderStopClickEvent(this, mLastTime);
        		}
				// Updated after each parsed reminder, including unknown types, so the next report
				// receives this tap's time.
				mLastTime = System.currentTimeMillis();
				if (!StringUtil.isEmpty(url)) {
					gotoH5(url,id);
				}
        	}
        }
    }
    
    /**
     * 跳转到约知诊 
     */
    private void gotoAppointment(String id) {
    	Intent i = new Intent(SystemFunction.launcherAppointmentAction(this));
		Bundle b = new Bundle();
		// A null or empty id leaves the bundle without appointment_id.
		if (!TextUtils.isEmpty(id)) {
			b.putString("appointment_id", id);
		}
		i.putExtras(b);
		startActivity(i);
	}
    
    private void gotoH5(String url, String id) {
    	final StringBuilder urlPrefix = new StringBuilder();
    	// The id is appended as given, so url "U" with id "42" becomes "U?report_id=42".
    	urlPrefix.append(url).append("?report_id=").append(id);
		Intent i = new Intent(SystemFunction.launcherWebAction(this));
		Bundle b = new Bundle();
		b.putString("url", urlPrefix.toString());
		i.putExtras(b);
		// The intent returned by encodeSystemTitle replaces the one built above and is the one
		// started.
		i = com.seldafen.app.BaseActivity.encodeSystemTitle(this, i);
		startActivity(i);
	}
}
