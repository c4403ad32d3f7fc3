/*
 * Shows every field of one patient card, including the phone number, which the list rows leave
 * out. onCreate binds the views, then reads the card that the list screen put under the
 * "patientCard" extra. It copies that card's five values into the labels.
 */
package com.lantanex.hospital.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.patient.PatientCard;

public class PatientCardDetailActivity extends Activity {
    @InjectView(R.id.activity_title)
    TextView title;

    @InjectView(R.id.patientdetail_patientname)
    TextView patientName;

    @InjectView(R.id.patientdetail_outPatientnum)
    TextView outPatientNum;

    @InjectView(R.id.patientdetail_healthnum)
    TextView healthNum;

    @InjectView(R.id.patientdetail_phone)
    TextView phone;

    @InjectView(R.id.patientdetail_idcard)
    TextView idCard;

    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientcard_detail);
        // Runs after setContentView; the labels stay null until injection finds them in that
        // layout.
        ButterKnife.inject(this);
        title.setText("就诊卡详情");

        Intent intent = getIntent();
        // The key must match the one PatientCardActivity uses when starting this screen.
        PatientCard patientCard = (PatientCard)intent.getSerializableExtra("patientCard");

        patientName.setText(patientCard.patientName);
        outPatientNum.setText(patientCard.outPatientNum);
        healthNum.setText(patientCard.healthNum);
        phone.setText(patientCard.phone);
        idCard.setText(patientCard.idCard);

    }
}
