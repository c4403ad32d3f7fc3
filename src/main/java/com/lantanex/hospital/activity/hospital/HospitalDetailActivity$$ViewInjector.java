/*
 * Binds the hospital detail screen's views to its fields by resource id and wires the back icon.
 * inject looks up each required view in the given source through the finder, casts it to the
 * field's widget type and stores it on the target. reset nulls the same six fields so the views
 * can be released.
 */
package com.lantanex.hospital.activity.hospital;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class HospitalDetailActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.hospital.HospitalDetailActivity> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here, with the quoted
   * field name, rather than leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.hospital.HospitalDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_service_gridview, "field 'gridView'");
    target.gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_title, "field 'hospitalTitle'");
    target.hospitalTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_detail_address, "field 'hospitalAddress'");
    target.hospitalAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_hospital_logo_imageview, "field 'hospitalLogoImageView'");
    target.hospitalLogoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hospital_detail_stateview_loading, "field 'mStateloadingView'");
    target.mStateloadingView = (LinearLayout) view;
    // The back icon gets no field; its clicks go through a debouncing listener that drops taps
    // arriving together before back() runs.
    view = finder.findRequiredView(source, R.id.backicon, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set on the back icon stays on that
   * view.
   */
  @Override public void reset(com.lantanex.hospital.activity.hospital.HospitalDetailActivity target) {
    target.gridView = null;
    target.activityTitle = null;
    target.hospitalTitle = null;
    target.hospitalAddress = null;
    target.hospitalLogoImageView = null;
    target.mStateloadingView = null;
  }
}
