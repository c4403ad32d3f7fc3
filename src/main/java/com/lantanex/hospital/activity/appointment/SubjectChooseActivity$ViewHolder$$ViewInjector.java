/*
 * Looks up the required title view in a list row and stores it in the ViewHolder; reset nulls it
 * again, so title must not be used after reset.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class SubjectChooseActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<SubjectChooseActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final SubjectChooseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
  }

  @Override public void reset(SubjectChooseActivity.ViewHolder target) {
    target.title = null;
  }
}
