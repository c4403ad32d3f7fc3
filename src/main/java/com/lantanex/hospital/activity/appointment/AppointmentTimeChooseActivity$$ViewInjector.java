/*
 * Binds AppointmentTimeChooseActivity's title, time, doctor name, doctor type and time-list views.
 * It hooks the time bar to expand and the back icon to backOperation through debouncing click
 * listeners. Each lookup is required, so inject must follow setContentView with the matching
 * layout. reset nulls the five view fields but leaves the listeners attached.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class AppointmentTimeChooseActivity$$ViewInjector implements ButterKnife.Injector<AppointmentTimeChooseActivity> {
  @Override public void inject(ButterKnife.Finder finder, final AppointmentTimeChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    // One view serves as both a field and a click target, so the field is set first and the
    // listener is attached to that same view.
    view = finder.findRequiredView(source, R.id.appointment_time, "field 'time' and method 'expand'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.expand();
        }
      });
    view = finder.findRequiredView(source, R.id.list_item_title, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_content, "field 'doctorType'");
    target.doctorType = (TextView) view;
    view = finder.findRequiredView(source, R.id.appoint_time_listview, "field 'appointTimeListview'");
    target.appointTimeListview = (ListView) view;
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
  }

  @Override public void reset(AppointmentTimeChooseActivity target) {
    target.title = null;
    target.time = null;
    target.doctorName = null;
    target.doctorType = null;
    target.appointTimeListview = null;
  }
}
