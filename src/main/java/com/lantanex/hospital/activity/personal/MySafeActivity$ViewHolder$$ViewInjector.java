/*
 * Fills one list row's holder: inject finds the logo, title and content views inside the row view
 * passed as source, and reset nulls all three again.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class MySafeActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.personal.MySafeActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.personal.MySafeActivity.ViewHolder target, Object source) {
    View view;
    // Each lookup throws if the row layout lacks the id, so item_mysafe_listview must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.mysafe_logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mysafe_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.mysafe_content, "field 'content'");
    target.content = (TextView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.personal.MySafeActivity.ViewHolder target) {
    target.logo = null;
    target.title = null;
    target.content = null;
  }
}
