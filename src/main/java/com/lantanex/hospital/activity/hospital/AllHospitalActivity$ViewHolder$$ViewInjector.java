/*
 * Fills ViewHolder's name and logo fields from a hospital row view by id, failing with the named
 * field when an id is absent; reset sets both fields back to null.
 */
package com.lantanex.hospital.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class AllHospitalActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<AllHospitalActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, AllHospitalActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_hospital_name, "field 'hospitalName'");
    target.hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_hospital_logo, "field 'hospitalLogo'");
    target.hospitalLogo = (ImageView) view;
  }

  @Override public void reset(AllHospitalActivity.ViewHolder target) {
    target.hospitalName = null;
    target.hospitalLogo = null;
  }
}
