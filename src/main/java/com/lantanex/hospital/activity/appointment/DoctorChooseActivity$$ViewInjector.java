/*
 * Binds DoctorChooseActivity's title, day grid and doctor list from a source found through the
 * Finder, and wires the back button. inject looks up each id, casts the view to the field's widget
 * type and assigns it, then sends backicon clicks to backOperation through a debouncing listener.
 * reset sets the three view fields back to null.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class DoctorChooseActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.appointment.DoctorChooseActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.DoctorChooseActivity target, Object source) {
    View view;
    // findRequiredView never hands back null; the quoted description names the member in the error
    // raised when the id is missing.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.day_gridview, "field 'dayGridView'");
    target.dayGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.doctor_listview, "field 'doctorListView'");
    target.doctorListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.backOperation();
        }
      }
    );
  }

  @Override public void reset(com.lantanex.hospital.activity.appointment.DoctorChooseActivity target) {
    target.title = null;
    target.dayGridView = null;
    target.doctorListView = null;
  }
}
