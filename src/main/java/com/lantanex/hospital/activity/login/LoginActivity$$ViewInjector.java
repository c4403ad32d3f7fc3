/*
 * Binds LoginActivity's view fields to views in its layout and connects the protocol text's clicks
 * to goToProtocol, and reset clears those fields again. inject must run before the activity
 * touches any bound field. reset nulls each field that inject assigned, but leaves the click
 * listener on its view.
 */
package com.lantanex.hospital.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class LoginActivity$$ViewInjector implements ButterKnife.Injector<LoginActivity> {
  /**
   * Each lookup searches source by id. The description string passed to findRequiredView names the
   * field or method that needed the view, so a failed lookup can report it. Each cast assumes the
   * layout declares that widget type for the id.
   */
  @Override public void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backicon, "field 'mBackIcon'");
    target.mBackIcon = view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.editText_phone, "field 'mPhone_input'");
    target.mPhone_input = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_code, "field 'mPhone_code'");
    target.mPhone_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeButton'");
    target.mGetCodeButton = (Button) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginButton'");
    target.mLoginButton = (Button) view;
    view = finder.findRequiredView(source, R.id.login_bypassword_btn, "field 'loginByPasswordButton'");
    target.loginByPasswordButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.protocol_text, "method 'goToProtocol'");
    // The debouncing listener from ButterKnife forwards a click to doClick and filters out
    // repeated clicks that arrive together, so one tap opens the protocol screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goToProtocol();
        }
      });
  }
  /**
   * Clears only the seven view fields. The protocol click listener stays attached to its view.
   */
  @Override public void reset(LoginActivity target) {
    target.mBackIcon = null;
    target.mTitle = null;
    target.mPhone_input = null;
    target.mPhone_code = null;
    target.mGetCodeButton = null;
    target.mLoginButton = null;
    target.loginByPasswordButton = null;
  }
}
