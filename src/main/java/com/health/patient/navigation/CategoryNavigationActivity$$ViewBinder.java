/*
 * Looks up three views in the activity's content by id, stores them in the target's fields and
 * sends debounced clicks on the floating button to onFabButtonClicked. bind returns an
 * InnerUnbinder that holds the target and the button view. Calling unbind clears those fields and
 * the click listener, then drops the target so that a second call throws.
 */
package com.health.patient.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class CategoryNavigationActivity$$ViewBinder<T extends CategoryNavigationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field and is only used by the finder to describe a
        // failed lookup.
        view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        // The loading view's id comes from the com.health.im R class, not from this app's R.
        view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
        target.mFabButton = view;
        // The button view is also kept on the unbinder, so unbind can remove its listener without
        // going through the target's field.
        unbinder.fabButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabButtonClicked();
            }
        });
        return unbinder;
    }

    /**
     * Subclass binders can override this factory to return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CategoryNavigationActivity> implements Unbinder {
        private T target;
        View fabButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The target is nulled only after the fields are cleared, and the null check above
            // turns any later unbind into an IllegalStateException.
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mFirstPageItemGv = null;
            target.mLoadingView = null;
            fabButtonView.setOnClickListener(null);
            target.mFabButton = null;
        }
    }
}
