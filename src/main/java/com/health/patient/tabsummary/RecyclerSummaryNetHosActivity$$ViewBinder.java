/*
 * Attaches the view with id ly_top to the activity's mTopView field and returns an unbinder that
 * later clears that field again; bind must run before unbind, and each unbinder can clear its
 * target once.
 */
package com.health.patient.tabsummary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the top search bar of the net-hospital home screen.
 */
public class RecyclerSummaryNetHosActivity$$ViewBinder<T extends RecyclerSummaryNetHosActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error raised when source holds no view
        // with this id.
        view = finder.findRequiredView(source, R.id.ly_top, "field 'mTopView'");
        target.mTopView = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RecyclerSummaryNetHosActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already nulled and throws, rather than silently
            // repeating the clearing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Dropping the reference releases the activity and marks this unbinder as used.
            target = null;
        }

        protected void unbind(T target) {
            target.mTopView = null;
        }
    }
}
