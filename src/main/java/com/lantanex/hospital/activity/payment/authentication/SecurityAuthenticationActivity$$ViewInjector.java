/*
 * Binds SecurityAuthenticationActivity: inject sets title and attaches debounced listeners to
 * backicon and commitsecurity_btn, which call goBack and toAddSecurityCardPay; each id must be
 * present or the required lookup fails. reset nulls title and leaves both listeners attached.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class SecurityAuthenticationActivity$$ViewInjector implements ButterKnife.Injector<SecurityAuthenticationActivity> {
  @Override public void inject(ButterKnife.Finder finder, final SecurityAuthenticationActivity target, Object source) {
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
    // Debouncing keeps a quick double tap from opening SecurityPhoneAuthenticationActivity twice.
    view = finder.findRequiredView(source, R.id.commitsecurity_btn, "method 'toAddSecurityCardPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toAddSecurityCardPay();
        }
      });
  }

  @Override public void reset(SecurityAuthenticationActivity target) {
    target.title = null;
  }
}
