/*
 * Binds SecurityPasswrodSettingActivity's title and a debounced backicon listener calling goBack,
 * searching whatever view tree the activity shows; reset nulls title but keeps the listener.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class SecurityPasswrodSettingActivity$$ViewInjector implements ButterKnife.Injector<SecurityPasswrodSettingActivity> {
  /**
   * Each required lookup throws if the id is absent from the activity's content view.
   */
  @Override public void inject(ButterKnife.Finder finder, final SecurityPasswrodSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }

  @Override public void reset(SecurityPasswrodSettingActivity target) {
    target.title = null;
  }
}
