/*
 * Lists the patient's waiting room cards. onCreate wires up the list and the page status view,
 * then creates the presenter and asks for the room at once. The presenter answers through the View
 * methods: refreshItems replaces every card, while showError and showNoInternetView fall back to
 * full-page states. Each card gets an ItemProvider that holds the same presenter.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 候诊室: one card per appointment waiting for its video call (ItemProvider), or a no-service card.
 */
public class VideoDiagnosisWaitingRoomActivity extends PatientBaseActivity implements VideoDiagnosisWaitingRoomContract.View {
    private MaterialListView listView;
    private PageNullOrErrorView pageStatusView;
    private VideoDiagnosisWaitingRoomPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoDiagnosisWaitingRoomActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.vd_activity_waiting_room);
        decodeSystemTitle(getString(com.galberex.center.R.string.vd_waiting_room_title), backClickListener);
        listView = (MaterialListView) findViewById(com.galberex.center.R.id.vd_waiting_room_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        pageStatusView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        // Reload on the error or no-network page runs the same load again. presenter is already
        // set by then, because clicks are only delivered after onCreate has returned.
        pageStatusView.setReloadClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.getWaitingRoomInfo();
            }
        });
        // The presenter is created after the views are found, because its first load can call
        // showNoInternetView right away, before any request is made.
        presenter = new VideoDiagnosisWaitingRoomPresenter(this, this);
        presenter.getWaitingRoomInfo();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshItems(List<VideoDiagnosisWaitingRoomItem> items) {
        // Hides the status page and shows the list before filling it. An empty item list therefore
        // leaves a blank list in view rather than a status page.
        PageNullOrErrorView.hide(pageStatusView, listView);
        // Old cards are removed first, so reloading after a call-again does not duplicate them.
        listView.getAdapter().clearAll();
        for (VideoDiagnosisWaitingRoomItem item : items) {
            // The order id becomes the card's tag and the item its data. Each card gets its own
            // ItemProvider, but all of them share the one presenter.
            Card card = new Card.Builder(this)
                    .setTag(item.getOrderId())
                    .withProvider(new ItemProvider(presenter))
                    .setData(item)
                    .setLayout(com.galberex.center.R.layout.vd_waiting_room_item)
                    .endConfig()
                    .build();
            listView.getAdapter().add(card);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.getInstance(this).makeText(msg);
        // The error page covers only a blank list. When cards are already shown, they stay, and
        // only the toast appears.
        if (listView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(pageStatusView);
        }
    }

    @Override
    public void showNoInternetView() {
        // The presenter calls this before any request when offline, so no progress indicator was
        // shown and none needs hiding.
        PageNullOrErrorView.showNoInternetView(pageStatusView);
    }
}
