/*
 * Binds the password-login layout's views into the activity's fields, hooks the back icon to
 * goBack, and clears those fields on reset. Each lookup goes through findRequiredView, which fails
 * with the quoted field or method name when the id is absent from the inflated layout.
 */
package com.lantanex.hospital.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class LoginByPasswordActivty$$ViewInjector implements ButterKnife.Injector<LoginByPasswordActivty> {
  @Override public void inject(ButterKnife.Finder finder, final LoginByPasswordActivty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.editText_phone_login_by_password, "field 'mPhone_input'");
    target.mPhone_input = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_password_login_by_password, "field 'mPassword_input'");
    target.mPassword_input = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_btn_login_by_password, "field 'mLoginButton'");
    target.mLoginButton = (Button) view;
    // The back icon is not stored in a field. It only gets a debounced listener, so the library
    // collapses rapid repeated taps into one goBack call.
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.goBack();
        }
      });
  }

  /**
   * Nulls the four stored views. The click listener on the back icon stays attached.
   */
  @Override public void reset(LoginByPasswordActivty target) {
    target.title = null;
    target.mPhone_input = null;
    target.mPassword_input = null;
    target.mLoginButton = null;
  }
}
