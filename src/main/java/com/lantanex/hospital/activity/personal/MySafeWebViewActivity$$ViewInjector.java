/*
 * Binds the web-page screen's views for ButterKnife: inject finds the title, WebView, progress bar
 * and loading container by id and assigns them to the activity's fields, then hooks the back icon
 * to goBack, while reset nulls the four fields.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class MySafeWebViewActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.personal.MySafeWebViewActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.personal.MySafeWebViewActivity target, Object source) {
    View view;
    // Every findRequiredView call throws when its id is missing, so activity_mysafe_webview must
    // contain all five ids used in this method.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'safeTitle'");
    target.safeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.safe_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.safe_detail_progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.my_safe_stateview_loading, "field 'mStateloadingView'");
    target.mStateloadingView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    // Clicks are debounced, so a quick double tap on the back icon calls goBack only once.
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
   * Only the field references are dropped; the back icon keeps its listener.
   */
  @Override public void reset(com.lantanex.hospital.activity.personal.MySafeWebViewActivity target) {
    target.safeTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mStateloadingView = null;
  }
}
