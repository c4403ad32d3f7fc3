/*
 * Binds AppointmentPayActivity's title, hospital name and pay-type list views from the layout. It
 * also wires the back icon to backOperation and the pay button to payForAppointment through
 * debouncing click listeners. Every lookup is a required view, so inject must run after the
 * matching layout is set. reset clears only the three view fields and leaves the click listeners
 * on their views.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class AppointmentPayActivity$$ViewInjector implements ButterKnife.Injector<AppointmentPayActivity> {
  @Override public void inject(ButterKnife.Finder finder, final AppointmentPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_type_listview, "field 'payTypeListView'");
    target.payTypeListView = (ListView) view;
    // The same local is reused for click targets; these views are not stored on the activity, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.backOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'payForAppointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.payForAppointment();
        }
      });
  }

  @Override public void reset(AppointmentPayActivity target) {
    target.title = null;
    target.hospitalName = null;
    target.payTypeListView = null;
  }
}
