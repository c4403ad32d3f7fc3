/*
 * Binds DiscoveryFragment's back icon, title and list fields to views found by id in source, and
 * sets all three back to null in reset. No adapter is set on the list here; this only wires the
 * reference the fragment holds.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class DiscoveryFragment$$ViewInjector implements ButterKnife.Injector<DiscoveryFragment> {
  @Override public void inject(ButterKnife.Finder finder, final DiscoveryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backicon, "field 'icon'");
    target.icon = view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.health_listview, "field 'listView'");
    target.listView = (ListView) view;
  }

  @Override public void reset(DiscoveryFragment target) {
    target.icon = null;
    target.title = null;
    target.listView = null;
  }
}
