/*
 * Wires the search screen's views after the paging base class has bound its own. It looks up the
 * edit box, the no-result text and the content container by id and assigns them to the activity.
 * Cancel-button clicks go through a debouncing listener to onCancelBtnClick. The returned unbinder
 * lets the base class undo its part, then nulls those fields and removes the click listener.
 */
package com.health.patient.videodiagnosis.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity$$ViewBinder;
import com.galberex.center.R;
import com.seldafen.widget.ExEditText;

public class SearchVideoDiagnosisDoctorsActivity$$ViewBinder<T extends SearchVideoDiagnosisDoctorsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base bind runs first so its fields exist. The result is cast to this class's
        // InnerUnbinder, the type createUnbinder builds, so the cancel view can be stored on it.
        InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
        target.searchEditText = (ExEditText) finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
        view = (View) finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'noneTv'");
        target.noneTv = (TextView) finder.castView(view, com.health.im.R.id.none_tv, "field 'noneTv'");
        target.contentView = (View) finder.findRequiredView(source, com.health.im.R.id.content_view, "field 'contentView'");
        view = (View) finder.findRequiredView(source, R.id.search_cancel, "method 'onCancelBtnClick'");
        // Kept on the unbinder because unbind needs this same view to clear its listener.
        unbinder.searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCancelBtnClick();
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SearchVideoDiagnosisDoctorsActivity> extends AbsPatientPagingLoadBaseActivity$$ViewBinder.InnerUnbinder<T> {
        View searchCancelView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        protected void unbind(T target) {
            super.unbind(target);
            target.searchEditText = null;
            target.noneTv = null;
            target.contentView = null;
            searchCancelView.setOnClickListener(null);
        }
    }
}
