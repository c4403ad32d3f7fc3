/*
 * Drives the patient-card screens and the payment-authentication screens under Robolectric, one
 * flow per test. Each test builds its first activity directly, acts through AppTest's helpers and
 * checks titles, list rows, toasts, results and the intents the screens start. The hospital picker
 * round trip is joined by hand: the intent started for a result is fed to a freshly built picker,
 * and the picker's result is handed back with receiveResult. Both password tests start from
 * confirmScreen, which fills in the first password screen.
 */
package com.lantanex.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lantanex.hospital.activity.hospital.AllHospitalActivity;
import com.lantanex.hospital.activity.payment.authentication.PaymentAuthenticationActivity;
import com.lantanex.hospital.activity.payment.authentication.QrCodeAuthenticationActivity;
import com.lantanex.hospital.activity.payment.authentication.SecurityAuthenticationActivity;
import com.lantanex.hospital.activity.payment.authentication.SecurityPasswrodSettingActivity;
import com.lantanex.hospital.activity.payment.authentication.SecurityPasswrodSettingAgainActivity;
import com.lantanex.hospital.activity.payment.authentication.SecurityPhoneAuthenticationActivity;
import com.lantanex.hospital.activity.personal.AddPatientCardActivity;
import com.lantanex.hospital.activity.personal.PatientCardActivity;
import com.lantanex.hospital.activity.personal.PatientCardDetailActivity;
import com.lantanex.hospital.bean.hospital.Hospital;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patient cards and payment authentication. */
public class PatientCardAuthenticationTest extends AppTest {

    /**
     * Taps a row the way a user would. The row view comes from the adapter itself, so the row need
     * not be laid out, and the position doubles as the row id. idle() runs before the caller goes
     * on to its checks.
     */
    private static void tapItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void patientCardsOpenTheirDetailsAndAdding() throws Exception {
        PatientCardActivity cards = Robolectric.buildActivity(PatientCardActivity.class).setup().get();
        assertEquals("江门中心医院", text(cards, R.id.patient_hospitalname));
        ListView list = cards.findViewById(R.id.patientcard_listview);
        // Three cards are expected. The tap on position 1 picks the second card, whose name and
        // outpatient number the detail screen must show.
        assertEquals(3, list.getAdapter().getCount());
        tapItem(list, 1);
        PatientCardDetailActivity detail = next(PatientCardDetailActivity.class);
        assertEquals("李娜", text(detail, R.id.patientdetail_patientname));
        assertEquals("A54668646546", text(detail, R.id.patientdetail_outPatientnum));
        click(cards, R.id.addPatient_btn);
        AddPatientCardActivity add = next(AddPatientCardActivity.class);
        assertEquals("添加就诊卡", text(add, R.id.activity_title));
    }

    @Test
    public void theChosenHospitalComesBackIntoTheLabel() throws Exception {
        PatientCardActivity cards = Robolectric.buildActivity(PatientCardActivity.class).setup().get();
        click(cards, R.id.choose_patient_hospital);
        Intent request = shadowOf(cards).getNextStartedActivityForResult().intent;
        // The same start is drained here as well, so the later nextStarted() check sees only what
        // the picker starts.
        nextStarted();
        assertTrue(request.getBooleanExtra("patientChoose", false));
        AllHospitalActivity picker = Robolectric.buildActivity(AllHospitalActivity.class, request).setup().get();
        ListView hospitals = picker.findViewById(R.id.hospital_listview);
        // The hospital list fills only after a request, so the test waits for it. Footers are
        // subtracted because a ListView with footers counts them in its wrapped adapter, which
        // leaves five hospitals.
        waitFor(() -> hospitals.getAdapter().getCount() - hospitals.getFooterViewsCount() == 5);
        tapItem(hospitals, 3);
        // Opened with patientChoose set, the picker returns the tapped hospital as its result and
        // finishes instead of opening another screen.
        assertTrue(picker.isFinishing());
        assertNull(nextStarted());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("江门市第二人民医院", ((Hospital) result.getSerializableExtra("hospitalInfo")).hospitalName);
        // Robolectric does not pass the result back by itself, so it is delivered here, and the
        // cards screen must then show the chosen name.
        shadowOf(cards).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("江门市第二人民医院", text(cards, R.id.patient_hospitalname));
    }

    @Test
    public void securityCardAuthenticationAsksForAPhoneOfTheRightForm() throws Exception {
        PaymentAuthenticationActivity menu = Robolectric.buildActivity(PaymentAuthenticationActivity.class).setup().get();
        assertEquals("支付认证", text(menu, R.id.activity_title));
        click(menu, R.id.qrcode_authentication);
        assertEquals("二维码认证", text(next(QrCodeAuthenticationActivity.class), R.id.activity_title));
        click(menu, R.id.securitycard_authentication);
        SecurityAuthenticationActivity card = next(SecurityAuthenticationActivity.class);
        assertEquals("添加医保卡移动支付", text(card, R.id.activity_title));
        click(card, R.id.commitsecurity_btn);
        SecurityPhoneAuthenticationActivity phone = next(SecurityPhoneAuthenticationActivity.class);
        ((EditText) phone.findViewById(R.id.security_phone)).setText("1234567");
        click(phone, R.id.security_phone_btn);
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        ((EditText) phone.findViewById(R.id.security_phone)).setText(PHONE);
        click(phone, R.id.security_phone_btn);
        next(SecurityPasswrodSettingActivity.class);
    }

    /**
     * 'x' presses the delete key. Any other character c is looked up at run time as the id named
     * "pass_key_c". For "1239x45" that is 1, 2, 3, 9, delete, 4, 5.
     */
    private static void typePassword(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            click(screen, digit == 'x' ? R.id.pass_key_del : screen.getResources().getIdentifier("pass_key_" + digit, "id", screen.getPackageName()));
        }
    }

    private static SecurityPasswrodSettingAgainActivity confirmScreen() throws Exception {
        SecurityPasswrodSettingActivity first = Robolectric.buildActivity(SecurityPasswrodSettingActivity.class).setup().get();
        assertEquals("设置支付密码", text(first, R.id.activity_title));
        typePassword(first, "1239x45");
        // Those keys leave 12345, five digits, so the sixth box is still empty. The 7 that follows
        // fills it with a dot and moves on to the confirm screen, carrying "123457".
        assertEquals("", text(first, R.id.pass_box_6));
        typePassword(first, "7");
        assertEquals("●", text(first, R.id.pass_box_6));
        SecurityPasswrodSettingAgainActivity again = next(SecurityPasswrodSettingAgainActivity.class);
        assertEquals("123457", again.getIntent().getStringExtra("firstPassword"));
        return again;
    }

    @Test
    public void theSamePasswordTwiceIsSetAndReturnsToAuthentication() throws Exception {
        SecurityPasswrodSettingAgainActivity again = confirmScreen();
        // The same six digits as the first entry bring up the success dialog. Its button must
        // reopen the authentication menu with FLAG_ACTIVITY_CLEAR_TOP set, which is checked by
        // masking the flags.
        typePassword(again, "123457");
        Dialog success = latestDialog();
        assertEquals("您已成功设置医保移动支付密码！", text(success, R.id.content));
        success.findViewById(R.id.submit).performClick();
        Intent back = nextStarted();
        assertEquals(PaymentAuthenticationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aDifferentSecondPasswordIsRefused() throws Exception {
        SecurityPasswrodSettingAgainActivity again = confirmScreen();
        // Digits that differ from 123457 give a toast and leave the user on the confirm screen.
        typePassword(again, "654321");
        assertEquals("两次密码输入不正确！请重新输入！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
