/*
 * Lets ButterKnife bind and unbind AppIndexActivity's view. inject looks up the required
 * index_tabs view, passing a field description for the error message, and casts it into
 * linerLayout. reset clears that reference to null.
 */
package com.lantanex.hospital.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class AppIndexActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.AppIndexActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.AppIndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_tabs, "field 'linerLayout'");
    target.linerLayout = (LinearLayout) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.AppIndexActivity target) {
    target.linerLayout = null;
  }
}
