/*
 * Finds the city_name TextView in one city row and stores it in the holder's cityName field, and
 * reset sets it back to null. findRequiredView fails with an error naming the field when the row
 * lacks that id.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class IndexFragment$CityViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.fragment.IndexFragment.CityViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.fragment.IndexFragment.CityViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = (TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.fragment.IndexFragment.CityViewHolder target) {
    target.cityName = null;
  }
}
