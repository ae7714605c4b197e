/*
 * Binds FillInDiseaseInfoActivity's three views by id and wires the next button to onNextClick,
 * returning an Unbinder that undoes these bindings. The pager id comes from a different R class
 * than the other two ids. The unbinder keeps its own reference to the button view so it can clear
 * the click listener independently of the target's fields.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.im.R;

public class FillInDiseaseInfoActivity$$ViewBinder<T extends FillInDiseaseInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names the field
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = view;
    view = (View) finder.findRequiredView(source, com.galberex.center.R.id.disease_info_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, com.galberex.center.R.id.disease_info_view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.button_text_view, "field 'nextStepView' and method 'onNextClick'");
    target.nextStepView = (TextView) finder.castView(view, R.id.button_text_view, "field 'nextStepView'");
    unbinder.nextStepView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onNextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FillInDiseaseInfoActivity> implements Unbinder {
    private T target;

    View nextStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentView = null;
      target.viewPager = null;
      // Uses the stored view rather than target.nextStepView, which is cleared on the following
      // line.
      nextStepView.setOnClickListener(null);
      target.nextStepView = null;
    }
  }
}
