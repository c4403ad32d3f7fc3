/*
 * Binds a ViewHolder to one prescription row: inject finds the department, doctor, date and fee
 * text views by id under source and assigns them, and reset clears all four fields.
 */
package com.lantanex.hospital.activity.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class PrePayOrderActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.payment.PrePayOrderActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.payment.PrePayOrderActivity.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the row layout lacks an id, so item_prepayorder_listview must
    // contain all four.
    view = finder.findRequiredView(source, R.id.prepay_subject_name, "field 'subject_name'");
    target.subject_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prepay_doctor_name, "field 'doctor_name'");
    target.doctor_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prepay_presDate, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prepay_fee, "field 'fee'");
    target.fee = (android.widget.TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.payment.PrePayOrderActivity.ViewHolder target) {
    target.subject_name = null;
    target.doctor_name = null;
    target.date = null;
    target.fee = null;
  }
}
