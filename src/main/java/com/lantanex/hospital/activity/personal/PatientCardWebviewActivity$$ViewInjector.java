/*
 * Binds the six views of PatientCardWebviewActivity to its fields by id and routes clicks on the
 * back icon to goBack; reset clears those fields again. The tab buttons are not wired here,
 * because onCreate gives them listeners itself.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class PatientCardWebviewActivity$$ViewInjector implements ButterKnife.Injector<PatientCardWebviewActivity> {
  @Override public void inject(ButterKnife.Finder finder, final PatientCardWebviewActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.cloudhospital_patient_btn, "field 'cloudHospital_PatientButton'");
    target.cloudHospital_PatientButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.homedoctor_patient_btn, "field 'homeDoctor_PatientButton'");
    target.homeDoctor_PatientButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_patient_card_webview, "field 'mHospitalPatientCardWebview'");
    target.mHospitalPatientCardWebview = (WebView) view;
    view = finder.findRequiredView(source, R.id.home_doctor_card_webview, "field 'mHomeDoctorCardWebview'");
    target.mHomeDoctorCardWebview = (WebView) view;
    view = finder.findRequiredView(source, R.id.my_patient_card_stateview_loading, "field 'mStateloadingView'");
    target.mStateloadingView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
    // The debouncing listener drops clicks that arrive right after a handled one, so a double tap
    // calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goBack();
      }
    });
  }

  /**
   * Only the view fields are cleared; the listener on the back icon stays attached.
   */
  @Override public void reset(PatientCardWebviewActivity target) {
    target.activityTitle = null;
    target.cloudHospital_PatientButton = null;
    target.homeDoctor_PatientButton = null;
    target.mHospitalPatientCardWebview = null;
    target.mHomeDoctorCardWebview = null;
    target.mStateloadingView = null;
  }
}
