/*
 * Shows an appointment confirmation: the office and doctor names arrive as intent extras and are
 * shown as given, and the time line is today's date followed by the appointmentTime extra.
 * Confirming starts AppointmentPayActivity with the hospital name and closes this screen, while
 * the back icon only closes it. A static field points to the instance from onCreate until its
 * onDestroy.
 */
package com.lantanex.hospital.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约确认
 */
public class AppointmentConfirmChooseActivity extends Activity {

    /**
     * A static handle to the latest instance; onDestroy clears it.
     */
    public static AppointmentConfirmChooseActivity itSelf;
    @InjectView(R.id.activity_title)      TextView title;

    @InjectView(R.id.office_name) TextView officeName;
    @InjectView(R.id.doctor_name) TextView doctorName; // 医生名
    @InjectView(R.id.appointment_time) TextView appointmentTime; // 预约时间

    /**
     * onCreate overwrites the empty default with the extra, which is null when absent; the value
     * is then passed on to the pay screen.
     */
    private String hospitalName = ""; // 医院名

    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmAppointmentOperation() {
        // Only hospitalName is forwarded; finishing after the start takes this screen off the back
        // stack.
        Intent intent = new Intent(this, AppointmentPayActivity.class);
        intent.putExtra("hospitalName",hospitalName);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_confirm);
        ButterKnife.inject(this);
        // Set after injection, so code reaching the instance through itSelf finds its views bound.
        itSelf = this;
        title.setText("确认预约");

        Intent intent = getIntent();
        hospitalName  = intent.getStringExtra("hospitalName");
        officeName.setText(intent.getStringExtra("officeName"));
        doctorName.setText(intent.getStringExtra("doctorName"));

        // The date always comes from the device clock at creation and only the time text comes
        // from the extra, so a slot of 09:00 is shown after today's yyyy-MM-dd date; a missing
        // extra prints as the text null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        appointmentTime.setText(sdf.format(new Date()) + " " + intent.getStringExtra("appointmentTime")); // 预约时间
    }

    /**
     * Injects into the holder from the given view instead of from the activity.
     */
    static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it does not keep the destroyed activity reachable.
        itSelf = null;
    }
}
