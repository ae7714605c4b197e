/*
 * Binds FillInConditionActivity's content container and list view once the parent binder has bound
 * its own views, and sets both fields back to null on unbind.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.health.im.R;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;

public class FillInConditionActivity$$ViewBinder<T extends FillInConditionActivity>
		extends AbsPatientParentActivity$$ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The cast holds because createUnbinder below returns an InnerUnbinder, and the parent's
		// bind hands back what createUnbinder made.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

		View view;
		// Required lookup, so a layout without this id fails here, and the message names the
		// field.
		view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
		view = finder.findRequiredView(source, com.galberex.center.R.id.main_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, com.galberex.center.R.id.main_view, "field 'recyclerView'");
		return unbinder;
	}

	@Override
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends FillInConditionActivity>
			extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
		protected InnerUnbinder(T target) {
			super(target);
		}

		@Override protected void unbind(T target) {
			// The parent clears its fields first, then this screen's two views are nulled so the
			// activity no longer holds them.
			super.unbind(target);

			target.contentView = null;
			target.recyclerView = null;
		}
	}
}
