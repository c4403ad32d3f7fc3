/*
 * Binds CloudFragment's title, back icon and grid fields to views looked up by id in source,
 * casting each to its field type, and sets the same three fields back to null in reset. Each
 * quoted string names the field for ButterKnife's error when a required view is missing.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class CloudFragment$$ViewInjector implements ButterKnife.Injector<CloudFragment> {
  @Override public void inject(ButterKnife.Finder finder, final CloudFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "field 'backIcon'");
    target.backIcon = view;
    view = finder.findRequiredView(source, R.id.cloud_app_root, "field 'cloudAppGridView'");
    target.cloudAppGridView = (GridView) view;
  }

  @Override public void reset(CloudFragment target) {
    target.title = null;
    target.backIcon = null;
    target.cloudAppGridView = null;
  }
}
