/*
 * Declares an Activity subclass with no members, so it keeps Activity's default behavior.
 */
package com.lantanex.hospital.activity.payment.authentication;

import android.app.Activity;

public class PaymentAuthenticationWebViewActivity extends Activity {


}
