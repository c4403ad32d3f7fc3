/*
 * Binds the title, office, doctor and time text views from the source and attaches debounced
 * listeners that call backOperation and confirmAppointmentOperation. The back icon and confirm
 * button are looked up only to attach listeners, so reset clears just the four text fields.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class AppointmentConfirmChooseActivity$$ViewInjector implements ButterKnife.Injector<AppointmentConfirmChooseActivity> {
  @Override public void inject(ButterKnife.Finder finder, final AppointmentConfirmChooseActivity target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id bound here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.office_name, "field 'officeName'");
    target.officeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.appointment_time, "field 'appointmentTime'");
    target.appointmentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Debounced, so a rapid second tap does not call the handler twice.
        @Override public void doClick(View p0) {
          target.backOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirmAppointmentOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Starts the pay screen and finishes this activity; without debouncing, a double tap
          // could start the pay screen twice.
          target.confirmAppointmentOperation();
        }
      });
  }

  @Override public void reset(AppointmentConfirmChooseActivity target) {
    target.title = null;
    target.officeName = null;
    target.doctorName = null;
    target.appointmentTime = null;
  }
}
