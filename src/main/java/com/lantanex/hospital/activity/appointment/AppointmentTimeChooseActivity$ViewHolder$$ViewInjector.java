/*
 * Binds a time-slot row's ViewHolder to its time-block and time-type text views in the row passed
 * as source; reset nulls both. It runs from the ViewHolder constructor, once for each newly
 * inflated row.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class AppointmentTimeChooseActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<AppointmentTimeChooseActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final AppointmentTimeChooseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_block, "field 'timeBlock'");
    target.timeBlock = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_type, "field 'timeType'");
    target.timeType = (TextView) view;
  }

  @Override public void reset(AppointmentTimeChooseActivity.ViewHolder target) {
    target.timeBlock = null;
    target.timeType = null;
  }
}
