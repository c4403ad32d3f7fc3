/*
 * Wires IndexFragment to its inflated layout. It finds the title bar and the city label by id and
 * stores them in the fragment's fields, and it makes a click on the city label call
 * popupCitysWindows. reset clears both fields so the fragment stops holding those views.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class IndexFragment$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.fragment.IndexFragment> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.fragment.IndexFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_index_bar, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.selected_city, "field 'selectedCity' and method 'popupCitysWindows'");
    target.selectedCity = (TextView) view;
    // Rapid repeated taps on the label are collapsed into a single call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.popupCitysWindows();
        }
      });
  }

  @Override public void reset(com.lantanex.hospital.fragment.IndexFragment target) {
    target.titleBar = null;
    target.selectedCity = null;
  }
}
