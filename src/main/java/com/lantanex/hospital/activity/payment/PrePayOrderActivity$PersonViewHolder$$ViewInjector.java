/*
 * Binds a PersonViewHolder to one popup row: inject finds the name and card-number text views by
 * id under source and stores them, and reset sets both back to null.
 */
package com.lantanex.hospital.activity.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class PrePayOrderActivity$PersonViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.payment.PrePayOrderActivity.PersonViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.payment.PrePayOrderActivity.PersonViewHolder target, Object source) {
    View view;
    // Each lookup fails if item_chooseperson_listview lacks the id.
    view = finder.findRequiredView(source, R.id.choosePerson_person_name, "field 'personName'");
    target.personName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.choosePerson_cardno, "field 'cardNo'");
    target.cardNo = (android.widget.TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.payment.PrePayOrderActivity.PersonViewHolder target) {
    target.personName = null;
    target.cardNo = null;
  }
}
