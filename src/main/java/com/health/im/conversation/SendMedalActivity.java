/*
 * Shows the medals the server lists and returns the one the user taps. onCreate records the open
 * time, shows the doctor line, sets up an empty list and sends the request. The success callback
 * keeps the JSON array in mMedals and adds each medal_name in order, so a tapped position picks
 * the matching JSON object. A tap reports the send to statistics, using mStartTime, before it
 * answers.
 */
package com.health.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Picks a medal for the doctor named in "doctor_name" from the medals the server offers
 * ("doctorMedal"); answers RESULT_OK with "send_medal_content", the medal (medal_name, medal_icon)
 * as JSON.
 */
public class SendMedalActivity extends BaseActivity {

    /**
     * Null until the list arrives; the adapter is empty until then, so no tap can reach it
     * earlier.
     */
    private JSONArray mMedals;
    /**
     * Time the screen opened, passed to the statistics report when a medal is sent.
     */
    private long mStartTime;

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.send_medal;
        attribute.mTitleText = getString(R.string.chat_send_medal_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartTime = System.currentTimeMillis();
        ((TextView) findViewById(R.id.send_medal_doctor)).setText(
                getString(R.string.chat_send_medal_to, getIntent().getStringExtra("doctor_name")));
        ListView list = (ListView) findViewById(R.id.send_medal_list);
        // Final so that the request callback below can fill it.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsUtils.reportViewSendMedalSend(SendMedalActivity.this, mStartTime);
                // The whole JSON object of the tapped medal is returned as text; position 2, for
                // example, returns the third entry with all of its fields.
                setResult(RESULT_OK, new Intent().putExtra("send_medal_content", mMedals.getJSONObject(position).toJSONString()));
                finish();
            }
        });
        // The chat hands on the doctor's name only, so the medals are asked for without a doctor.
        new EvtarioHttpRequestUtil(this).getDoctorMedalList("", AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The response is expected to have the form
                        // {"data":{"list":[{"medal_name":..}]}}.
                        mMedals = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < mMedals.size(); i++) {
                            adapter.add(mMedals.getJSONObject(i).getString("medal_name"));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        // On failure the message is toasted and the list stays empty.
                        ToastUtil.getInstance(SendMedalActivity.this).makeText(msg);
                        return true;
                    }
                });
    }
}
