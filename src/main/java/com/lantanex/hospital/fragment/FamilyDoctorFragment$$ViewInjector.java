/*
 * Binds FamilyDoctorFragment's title, back icon, grid, view pager and two dot images to views
 * found by id in source, and clears all five fields in reset.
 */
package com.lantanex.hospital.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class FamilyDoctorFragment$$ViewInjector implements ButterKnife.Injector<FamilyDoctorFragment> {
  @Override public void inject(ButterKnife.Finder finder, final FamilyDoctorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "field 'backIcon'");
    target.backIcon = view;
    view = finder.findRequiredView(source, R.id.cloud_app_root, "field 'cloudAppGridView'");
    target.cloudAppGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.familydoctor_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // The dot list is built in id order, so dots.get(0) is dot1 and dots.get(1) is dot2, which are
    // the indexes the fragment selects dots by.
    target.dots = ButterKnife.Finder.listOf(new ImageView[]{
        (ImageView) finder.findRequiredView(source, R.id.dot1, "dots"),
        (ImageView) finder.findRequiredView(source, R.id.dot2, "dots")});
  }

  /**
   * After reset every field, dots included, is null, so the fragment must not touch these views
   * again until the next inject.
   */
  @Override public void reset(FamilyDoctorFragment target) {
    target.title = null;
    target.backIcon = null;
    target.cloudAppGridView = null;
    target.viewPager = null;
    target.dots = null;
  }
}
