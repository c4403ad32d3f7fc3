/*
 * Binds the hospital-row holder's title TextView: inject looks up the title id as a required view
 * in the given row and casts it, and reset clears the field to null.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class HospitalChooseActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.appointment.HospitalChooseActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.HospitalChooseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.appointment.HospitalChooseActivity.ViewHolder target) {
    target.title = null;
  }
}
