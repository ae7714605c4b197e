package com.seldafen.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldafen.R;
import com.seldafen.util.Utils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments: keeps the host activity in mActivity, binds views with
 * ButterKnife when the view is created, receives EventBus events on the main thread while alive
 * and shows a loading overlay.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    /**
     * The loading overlay while it exists; null before the first showLoadingView.
     */
    protected View loadingView;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // null until the fragment is attached.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events still arrive between onDestroyView and
        // onDestroy, while the views are unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The overlay may sit in the activity's content, so it is removed with this fragment's
        // view.
        dismissLoadingView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every event posted on the EventBus while this fragment is alive. Subclasses
     * override it and pass on the events they do not handle.
     */
    public void onEventMainThread(Object event) {
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(mActivity);
    }

    /**
     * Shows a progress overlay over the given view when it is a FrameLayout, otherwise over the
     * whole screen, until dismissLoadingView.
     */
    public void showLoadingView(View parent) {
        ViewGroup container;
        // Only a FrameLayout parent is used as the overlay's container; any other view puts it
        // over the whole screen.
        if (parent instanceof FrameLayout) {
            container = (ViewGroup) parent;
        } else {
            container = (ViewGroup) mActivity.findViewById(android.R.id.content);
        }
        if (loadingView == null) {
            // Inflated once. While it is still attached, a call with another container leaves it
            // where it is.
            loadingView = LayoutInflater.from(mActivity).inflate(R.layout.loading_view, container, false);
        }
        if (loadingView.getParent() == null) {
            container.addView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingView() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
