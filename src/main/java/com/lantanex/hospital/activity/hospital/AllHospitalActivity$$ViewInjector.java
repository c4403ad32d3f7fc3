/*
 * Binds AllHospitalActivity's annotated fields to views found by id and wires the back icon and
 * city label to goBack and popupCitysWindows. The description strings name the field or method in
 * the error raised when an id is missing. reset clears only the four view fields and leaves the
 * click listeners in place.
 */
package com.lantanex.hospital.activity.hospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class AllHospitalActivity$$ViewInjector implements ButterKnife.Injector<AllHospitalActivity> {
  @Override public void inject(ButterKnife.Finder finder, final AllHospitalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_listview, "field 'hospitalListview'");
    target.hospitalListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_citys, "field 'selectedCity' and method 'popupCitysWindows'");
    target.selectedCity = (TextView) view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // opens at most one city popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.popupCitysWindows();
        }
      });
    target.mStateloadingView = (LinearLayout) finder.findRequiredView(source, R.id.all_hospital_stateview_loading, "field 'mStateloadingView'");
    // Only a listener is attached here; the back icon is not kept in a field.
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
  }

  @Override public void reset(AllHospitalActivity target) {
    target.hospitalListview = null;
    target.title = null;
    target.selectedCity = null;
    target.mStateloadingView = null;
  }
}
