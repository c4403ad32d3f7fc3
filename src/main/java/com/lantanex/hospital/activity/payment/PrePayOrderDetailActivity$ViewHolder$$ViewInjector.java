/*
 * Binds a ViewHolder's three TextViews from a row view; inject requires each id to exist in the
 * inflated item layout and casts it to TextView, and reset drops the references.
 */
package com.lantanex.hospital.activity.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class PrePayOrderDetailActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<PrePayOrderDetailActivity.ViewHolder> {
  /**
   * source here is the row view given to ButterKnife.inject(this, view) in the ViewHolder
   * constructor.
   */
  @Override public void inject(ButterKnife.Finder finder, final PrePayOrderDetailActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_medical_name, "field 'medicalName'");
    target.medicalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_medical_quantity, "field 'medicalQuantity'");
    target.medicalQuantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_medical_cost, "field 'medicalCost'");
    target.medicalCost = (TextView) view;
  }

  @Override public void reset(PrePayOrderDetailActivity.ViewHolder target) {
    target.medicalName = null;
    target.medicalQuantity = null;
    target.medicalCost = null;
  }
}
