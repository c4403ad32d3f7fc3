/*
 * Shows the user's personal page. The view hook inflates the layout, binds it through ButterKnife,
 * and shows the phone number read from the "userOperation" preferences after AES decryption and
 * formatting. Each @OnClick method opens one screen. Six of them pass page addresses as String
 * extras, under "url" or, for the patient card screen, two named keys; the other three pass
 * nothing. The handlers share no state and return nothing.
 */
package com.lantanex.hospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.personal.MyHelpWebViewActivity;
import com.lantanex.hospital.activity.personal.MyInformationWebViewActivity;
import com.lantanex.hospital.activity.personal.MyPayWebViewActivity;
import com.lantanex.hospital.activity.personal.MySafeActivity;
import com.lantanex.hospital.activity.personal.PatientCardWebviewActivity;
import com.lantanex.hospital.activity.personal.ShareActivity;
import com.lantanex.hospital.activity.personal.SystemSettingActivity;
import com.lantanex.hospital.util.MyFormatUtils;
import com.lantanex.hospital.constants.Constants;
import com.lantanex.hospital.util.encryptor.AesEncryptorUtil;

public class MyPersonalFragment extends MyFragment {

    /**
     * Filled by the injector's inject call; null before it and after reset.
     */
    @InjectView(R.id.user_phone_num)
    TextView mPhoneNumTextView;

    /**
     * Set in the view hook; none of the click handlers read it.
     */
    private SharedPreferences mSp;

    /**
     * Inflates with a null parent, so the root's XML layout parameters are not resolved against
     * container, and container itself is unused.
     */
    @Override
    public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity().getBaseContext(), R.layout.fragment_my_personal, null);
        // Must come before the setText below, since this call is what assigns mPhoneNumTextView.
        ButterKnife.inject(this, view);
        mSp = get_Activity().getSharedPreferences("userOperation", Context.MODE_PRIVATE);
        // The stored entry is encrypted text and is decrypted with Constants.AES_KEY before
        // formatting. A missing entry falls back to the default given to getString.
        String phoneNum = AesEncryptorUtil.aesDecrypt(mSp.getString("phoneNum", ""), Constants.AES_KEY);
        mPhoneNumTextView.setText(MyFormatUtils.formatPhoneNum(phoneNum));
        return view;
    }

    @OnClick(R.id.patientcard_manager)
    public void startPatientCardManager() {
        // The patient card screen takes two page addresses, one per card list, under separate
        // extra keys rather than "url".
        Intent intent = new Intent(get_Activity(), PatientCardWebviewActivity.class);
        intent.putExtra("homeDoctorCardUrl",
                "http://203.0.113.10:436/CloudHospital/UserInfo/HomeDoctorList.do?os=android");
        intent.putExtra("hospitalCardUrl", "http://203.0.113.10:436/CloudHospital/UserInfo/MemberList.do?os=android");
        startActivity(intent);
    }

    @OnClick(R.id.my_regist_record)
    public void goToMyRegistRecord() {
        // Registration and payment records both open the same web view activity; only the "url"
        // extra decides which page loads.
        Intent intent = new Intent(get_Activity(), MyInformationWebViewActivity.class);
        intent.putExtra("url", "http://203.0.113.10:436/CloudHospital/UserInfo/RegistRecord.do?os=android");
        startActivity(intent);
    }

    @OnClick(R.id.my_pay_record)
    public void goToMyPayRecord() {
        Intent intent = new Intent(get_Activity(), MyInformationWebViewActivity.class);
        intent.putExtra("url", "http://203.0.113.10:436/CloudHospital/UserInfo/PayRecordList.do?os=android");
        startActivity(intent);
    }

    @OnClick(R.id.payment_authentication)
    public void paymentAuthentication() {
        // Payment binding uses a separate web view activity from the information pages.
        Intent intent = new Intent(get_Activity(), MyPayWebViewActivity.class);
        intent.putExtra("url", "http://203.0.113.10:436/CloudHospital/Pay/Bind.do?os=android");
        startActivity(intent);
    }


    @OnClick(R.id.commit_my_information)
    public void goToCommitMyInformation() {
        // Although it opens the information web view, this page address sits under the Pay path on
        // the server.
        Intent intent = new Intent(get_Activity(), MyInformationWebViewActivity.class);
        intent.putExtra("url", "http://203.0.113.10:436/CloudHospital/Pay/UserInfo.do?os=android");
        startActivity(intent);
    }

    @OnClick(R.id.goto_mysafe)
    public void goToMySafe() {
        // This handler and the next two pass no extras.
        Intent intent = new Intent(get_Activity(), MySafeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.system_setting)
    public void goToSystemSetting() {
        Intent intent = new Intent(get_Activity(), SystemSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.goto_myshare)
    public void goToMyShare() {
        Intent intent = new Intent(get_Activity(), ShareActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.goto_myhelp)
    public void goToMyHelp() {
        // The help screen loads the QR-code binding page under the Pay path.
        Intent intent = new Intent(get_Activity(), MyHelpWebViewActivity.class);
        intent.putExtra("url", "http://203.0.113.10:436/CloudHospital/Pay/BindQrcode.do");
        startActivity(intent);
    }

}
