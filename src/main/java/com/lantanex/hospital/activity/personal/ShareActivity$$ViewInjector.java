/*
 * Binds ShareActivity's title and content views by id and sends clicks on the back icon and the
 * share button to goBack and goToShare.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class ShareActivity$$ViewInjector implements ButterKnife.Injector<ShareActivity> {
  @Override public void inject(ButterKnife.Finder finder, final ShareActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the description given for that field.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_activity_base_content, "field 'shareBaseContent'");
    target.shareBaseContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.goto_share_btn, "method 'goToShare'");
    // Debounced like the back icon, so a quick double tap on share opens the panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToShare();
      }
    });
  }

  /**
   * Clears just the two view fields; both click listeners remain on their views.
   */
  @Override public void reset(ShareActivity target) {
    target.activityTitle = null;
    target.shareBaseContent = null;
  }
}
