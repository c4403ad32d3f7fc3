/*
 * Binds GuideActivity's pager, start button and four indicator dots to views found in the source,
 * and routes the button's clicks to toAppIndex through a debounced listener; reset nulls the same
 * three fields.
 */
package com.lantanex.hospital.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class GuideActivity$$ViewInjector implements ButterKnife.Injector<GuideActivity> {
  @Override public void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // One lookup serves both the button field and its click handler, so the listener is attached
    // to the same view that is assigned.
    view = finder.findRequiredView(source, R.id.startBtn, "field 'button' and method 'toAppIndex'");
    target.button = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toAppIndex(p0);
        }
      });
    // The list keeps the order dot1 to dot4, which GuideActivity indexes by page position.
    target.dots = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.dot1, "dots"), 
        (ImageView) finder.findRequiredView(source, R.id.dot2, "dots"), 
        (ImageView) finder.findRequiredView(source, R.id.dot3, "dots"), 
        (ImageView) finder.findRequiredView(source, R.id.dot4, "dots"));
  }

  @Override public void reset(GuideActivity target) {
    target.viewPager = null;
    target.button = null;
    target.dots = null;
  }
}
