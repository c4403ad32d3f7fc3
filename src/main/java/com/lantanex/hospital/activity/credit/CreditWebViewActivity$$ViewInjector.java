/*
 * Assigns CreditWebViewActivity's four view fields from the source by id and routes back-icon
 * clicks to backOperation; reset nulls the fields. findRequiredView makes every id mandatory, so a
 * layout lacking one fails at inject time with a message naming the field or method.
 */
package com.lantanex.hospital.activity.credit;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class CreditWebViewActivity$$ViewInjector implements ButterKnife.Injector<CreditWebViewActivity> {
  /**
   * target is final so that the anonymous listener below can call backOperation on it.
   */
  @Override public void inject(ButterKnife.Finder finder, final CreditWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credit_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activity_title'");
    target.activity_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.credit_stateview_loading, "field 'mStateloadingView'");
    target.mStateloadingView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    // The debouncing listener ignores further taps in the same burst, so one tap finishes the
    // activity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOperation();
        }
      });
  }

  /**
   * Only the field references are cleared; the back-icon listener stays in place.
   */
  @Override public void reset(CreditWebViewActivity target) {
    target.mWebView = null;
    target.activity_title = null;
    target.progressBar = null;
    target.mStateloadingView = null;
  }
}
