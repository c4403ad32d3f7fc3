/*
 * Fills a PatientCardViewHolder's four text views from one row view, looking each id up in source
 * and failing with the quoted field name if the row lacks it; reset clears the same four fields.
 */
package com.lantanex.hospital.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class PatientCardActivity$PatientCardViewHolder$$ViewInjector implements ButterKnife.Injector<PatientCardActivity.PatientCardViewHolder> {
    @Override public void inject(ButterKnife.Finder finder, PatientCardActivity.PatientCardViewHolder target, Object source) {
        View view;
        // source is the row view passed to the holder's constructor, so these ids must exist in
        // item_patientcard_listview.
        view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
        target.patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_idcard, "field 'idCard'");
        target.idCard = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_outPatientnum, "field 'outPatientNum'");
        target.outPatientNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.patient_healthnum, "field 'healthNum'");
        target.healthNum = (TextView) view;
    }

    @Override public void reset(PatientCardActivity.PatientCardViewHolder target) {
        target.patientName = null;
        target.idCard = null;
        target.outPatientNum = null;
        target.healthNum = null;
    }
}
