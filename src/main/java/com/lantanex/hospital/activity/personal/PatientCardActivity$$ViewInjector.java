/*
 * Wires PatientCardActivity's annotated views and click handlers when ButterKnife.inject is
 * called. Each id is looked up in source through the finder, cast to the field's type and stored
 * on target. The three clickable views get listeners that call the matching activity method. reset
 * clears only the view fields and leaves those listeners attached.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class PatientCardActivity$$ViewInjector implements ButterKnife.Injector<PatientCardActivity> {
    @Override public void inject(ButterKnife.Finder finder, final PatientCardActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in activity_patientcard.
        view = finder.findRequiredView(source, R.id.patient_hospitalname, "field 'hospitalName'");
        target.hospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = view;
        view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientcard_listview, "field 'patientCardListview'");
        target.patientCardListview = (ListView) view;
        view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.choose_patient_hospital, "method 'chooseHospital'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.chooseHospital();
            }
        });
        view = finder.findRequiredView(source, R.id.addPatient_btn, "method 'addPatientCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.addPatientCard();
            }
        });
    }

    @Override public void reset(PatientCardActivity target) {
        target.hospitalName = null;
        target.titleBar = null;
        target.title = null;
        target.patientCardListview = null;
    }
}
