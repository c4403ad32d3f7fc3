/*
 * Wires PaymentAuthenticationActivity: inject assigns title and attaches debounced listeners to
 * backicon, securitycard_authentication and qrcode_authentication, which call goBack,
 * securityCardAuthentication and qrCodeAuthentication. Every id must exist in the layout or the
 * finder's required lookup fails. reset clears title only; the listeners stay attached to their
 * views.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentAuthenticationActivity$$ViewInjector implements ButterKnife.Injector<PaymentAuthenticationActivity> {
  @Override public void inject(ButterKnife.Finder finder, final PaymentAuthenticationActivity target, Object source) {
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
    // Debouncing means a rapid repeat tap opens the chosen authentication screen once rather than
    // several times.
    view = finder.findRequiredView(source, R.id.securitycard_authentication, "method 'securityCardAuthentication'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.securityCardAuthentication();
        }
      });
    view = finder.findRequiredView(source, R.id.qrcode_authentication, "method 'qrCodeAuthentication'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.qrCodeAuthentication();
        }
      });
  }

  @Override public void reset(PaymentAuthenticationActivity target) {
    target.title = null;
  }
}
