/*
 * Binds the doctor-row holder's two TextViews from the row view. list_item_title goes to
 * doctorName and list_item_content to doctorNum; each is fetched as a required view and cast
 * before it is assigned. reset clears both fields to null.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class DoctorChooseActivity$ViewHolderDoctor$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolderDoctor> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolderDoctor target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_title, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_content, "field 'doctorNum'");
    target.doctorNum = (TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.appointment.DoctorChooseActivity.ViewHolderDoctor target) {
    target.doctorName = null;
    target.doctorNum = null;
  }
}
