/*
 * Binds the security-centre menu's views for ButterKnife: inject looks up the title and list views
 * by id and stores them in the activity's fields, then wires the back icon to goBack, while reset
 * clears the two fields again.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class MySafeActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.personal.MySafeActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.personal.MySafeActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the field name given here appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.mysafe_listview, "field 'mySafeListView'");
    target.mySafeListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    // The debouncing listener drops clicks that follow too quickly, so a burst of taps on the back
    // icon calls goBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
  }

  /**
   * Only the field references are cleared; the back icon keeps its click listener.
   */
  @Override public void reset(com.lantanex.hospital.activity.personal.MySafeActivity target) {
    target.title = null;
    target.mySafeListView = null;
  }
}
