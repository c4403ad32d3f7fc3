/*
 * Binds PatientCardDetailActivity's six labels and its back icon. Each id is found in source, cast
 * and assigned to target, and the back icon gets a debounced listener that calls goBack. reset
 * nulls the six labels but leaves that listener in place.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class PatientCardDetailActivity$$ViewInjector implements ButterKnife.Injector<PatientCardDetailActivity> {
    /**
     * target is final because the anonymous click listener below keeps a reference to it and calls
     * goBack on it long after inject returns.
     */
    @Override public void inject(ButterKnife.Finder finder, final PatientCardDetailActivity target, Object source) {
        View view;
        // The quoted description names the field in the error raised when
        // activity_patientcard_detail lacks this id.
        view = finder.findRequiredView(source, R.id.patientdetail_patientname, "field 'patientName'");
        target.patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientdetail_outPatientnum, "field 'outPatientNum'");
        target.outPatientNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientdetail_healthnum, "field 'healthNum'");
        target.healthNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientdetail_phone, "field 'phone'");
        target.phone = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientdetail_idcard, "field 'idCard'");
        target.idCard = (TextView) view;
        view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.backicon, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.goBack();
            }
        });
    }

    @Override public void reset(PatientCardDetailActivity target) {
        target.patientName = null;
        target.outPatientNum = null;
        target.healthNum = null;
        target.phone = null;
        target.idCard = null;
        target.title = null;
    }
}
