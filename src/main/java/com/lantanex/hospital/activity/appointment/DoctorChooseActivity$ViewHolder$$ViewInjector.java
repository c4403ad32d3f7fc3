/*
 * Binds the day-cell holder's one field: inject finds the title id in the given cell view as a
 * required view, casts it to TextView and stores it in dayTitle, and reset clears it to null.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class DoctorChooseActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'dayTitle'");
    target.dayTitle = (TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolder target) {
    target.dayTitle = null;
  }
}
