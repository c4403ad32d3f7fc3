/*
 * Fills CityViewHolder.cityName from a city row view by id, and reset clears it again.
 */
package com.lantanex.hospital.activity.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class AllHospitalActivity$CityViewHolder$$ViewInjector implements ButterKnife.Injector<AllHospitalActivity.CityViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, AllHospitalActivity.CityViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = (TextView) view;
  }

  @Override public void reset(AllHospitalActivity.CityViewHolder target) {
    target.cityName = null;
  }
}
