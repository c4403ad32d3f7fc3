/*
 * Robolectric tests of appointment booking, appointment payment and prescription payment, built on
 * AppTest helpers that run the main looper and open each started screen from its intent. Booking
 * walks from hospital to subject, doctor, time and confirmation. The payment tests choose a pay
 * type by list position and check the toasts and the next screen. The prescription test follows
 * the shown amount and the extras handed to OrderPayActivity.
 */
package com.lantanex.hospital;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hc.passwordedittext.PasswordEditText;
import com.lantanex.hospital.activity.appointment.AppointmentConfirmChooseActivity;
import com.lantanex.hospital.activity.appointment.AppointmentPayActivity;
import com.lantanex.hospital.activity.appointment.AppointmentTimeChooseActivity;
import com.lantanex.hospital.activity.appointment.DoctorChooseActivity;
import com.lantanex.hospital.activity.appointment.HospitalChooseActivity;
import com.lantanex.hospital.activity.appointment.PayResultActivity;
import com.lantanex.hospital.activity.appointment.SubjectChooseActivity;
import com.lantanex.hospital.activity.payment.OrderPayActivity;
import com.lantanex.hospital.activity.payment.PrePayOrderActivity;
import com.lantanex.hospital.activity.payment.PrePayOrderDetailActivity;
import com.lantanex.hospital.bean.prePayOrder.RecipeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments, appointment payment and prescriptions to pay. */
public class AppointmentPaymentTest extends AppTest {

    /** The payment SDK stand-in answers unpaid; this test-only shadow makes it answer paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Replaces PayTask.pay when a test lists this class in its Config shadows. It returns
         * status 9000 and echoes the order info as the result, in the semicolon form that
         * PayResult splits.
         */
        @Implementation
        protected String pay(String orderInfo, boolean isShowPayLoading) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={}";
        }
    }

    /**
     * Builds a fresh row view from the adapter and clicks it with the position as both position
     * and id. It then idles the main looper so that any toast or started screen exists before the
     * assertions.
     */
    private static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Opens the pay screen directly, skipping the booking steps, with only the hospital name extra
     * set.
     */
    private static AppointmentPayActivity payScreen() {
        Intent intent = new Intent(app(), AppointmentPayActivity.class).putExtra("hospitalName", "江门中心医院");
        return Robolectric.buildActivity(AppointmentPayActivity.class, intent).setup().get();
    }

    /**
     * Pay types are chosen by list row, so the tests depend on the order of the adapter's entries.
     */
    private static void choosePayType(AppointmentPayActivity pay, int position) {
        ListView types = pay.findViewById(R.id.pay_type_listview);
        tapItem(types, position);
    }

    @Test
    public void bookingAnAppointmentLeadsToItsPayment() throws Exception {
        HospitalChooseActivity hospitals = Robolectric.buildActivity(HospitalChooseActivity.class).setup().get();
        ListView hospitalList = hospitals.findViewById(R.id.listview);
        // Expects five hospitals in the loaded data before choosing the first one.
        assertEquals(5, hospitalList.getAdapter().getCount());
        tapItem(hospitalList, 0);
        SubjectChooseActivity subjects = next(SubjectChooseActivity.class);
        LinearLayout groups = subjects.findViewById(R.id.subject_group_name);
        // Ten subject groups are expected. Clicking the second group fills the subject list, whose
        // first entry is then checked.
        assertEquals(10, groups.getChildCount());
        groups.getChildAt(1).performClick();
        ListView subjectList = subjects.findViewById(R.id.subject_listview);
        assertEquals("脊柱骨科门诊", subjectList.getAdapter().getItem(0));
        tapItem(subjectList, 0);
        DoctorChooseActivity doctors = next(DoctorChooseActivity.class);
        // The chosen subject's name becomes the doctor screen's title.
        assertEquals("脊柱骨科门诊", text(doctors, R.id.activity_title));
        ListView doctorList = doctors.findViewById(R.id.doctor_listview);
        assertEquals(5, doctorList.getAdapter().getCount());
        tapItem(doctorList, 1);
        AppointmentTimeChooseActivity times = next(AppointmentTimeChooseActivity.class);
        ListView timeList = times.findViewById(R.id.appoint_time_listview);
        // The first time slot is full: its row says so, and tapping it shows a toast and starts no
        // screen.
        View full = timeList.getAdapter().getView(0, null, timeList);
        assertEquals("满号", ((TextView) full.findViewById(R.id.time_type)).getText());
        tapItem(timeList, 0);
        assertEquals("该时间段已满号，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The second slot is free and leads to confirmation, which repeats the subject, the doctor
        // and the half-hour time range.
        tapItem(timeList, 1);
        AppointmentConfirmChooseActivity confirm = next(AppointmentConfirmChooseActivity.class);
        assertEquals("脊柱骨科门诊", text(confirm, R.id.office_name));
        assertEquals("钱永安", text(confirm, R.id.doctor_name));
        assertTrue(text(confirm, R.id.appointment_time).endsWith("09:00 - 09:30"));
        // Confirming opens the pay screen, which still shows the hospital chosen at the start.
        click(confirm, R.id.confirm_btn);
        AppointmentPayActivity pay = next(AppointmentPayActivity.class);
        assertEquals("江门中心医院", text(pay, R.id.hospital_name));
    }

    /** Taps the day cell on screen, then lets the grid lay its cells out again. */
    private static void tapDay(android.widget.GridView days, int position) {
        // Clicks the cell's current child, offset by the first visible position because the grid's
        // children cover only the cells on screen. Idling 100 ms lets the grid lay its cells out
        // again.
        days.performItemClick(days.getChildAt(position - days.getFirstVisiblePosition()), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * A selected day is shown by a disabled title view, so this collects the texts of disabled
     * cells among the children on screen.
     */
    private static java.util.List<String> selectedDays(android.widget.GridView days) {
        java.util.List<String> selected = new java.util.ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.title);
            if (!day.isEnabled()) {
                selected.add(day.getText().toString());
            }
        }
        return selected;
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp") // a screen that shows part of the expanded grid
    public void theExpandedDayGridHasEveryDayAndOneSelectedDay() throws Exception {
        Intent intent = new Intent(app(), DoctorChooseActivity.class).putExtra("title", "脊柱骨科门诊");
        DoctorChooseActivity doctors = Robolectric.buildActivity(DoctorChooseActivity.class, intent).setup().get();
        android.widget.GridView days = doctors.findViewById(R.id.day_gridview);
        // Lets the first layout finish, after which day 1 is expected to be selected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(java.util.Arrays.asList("1"), selectedDays(days));
        // After a tap at position 4, the adapter is expected to hold 31 entries, with "5" at
        // position 5.
        tapDay(days, 4);
        assertEquals(31, days.getAdapter().getCount());
        assertEquals("5", days.getAdapter().getItem(5));
        tapDay(days, 6);
        // Scrolling by the sixth child's top changes the first visible position, so the tap at
        // position 12 exercises tapDay's offset.
        days.scrollListBy(days.getChildAt(5).getTop()); // the user scrolls the grid one row on
        tapDay(days, 12);
        // Only the last tapped day is selected, so earlier selections were cleared.
        assertEquals(java.util.Arrays.asList("12"), selectedDays(days));
    }

    @Test
    public void medicalInsurancePaysWithThePasswordKeyboard() throws Exception {
        AppointmentPayActivity pay = payScreen();
        // Three pay types are listed. Pressing pay without choosing one shows the password
        // keyboard dialog.
        assertEquals(3, ((ListView) pay.findViewById(R.id.pay_type_listview)).getAdapter().getCount());
        click(pay, R.id.pay_btn);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        PasswordEditText password = keyboard.findViewById(R.id.password_edit_text);
        ViewGroup keys = keyboard.findViewById(R.id.custom_key_board);
        // The presses 1, 2, 3, delete, 3, 4, 5, 6 leave 123456, because the delete removes the
        // first 3.
        for (String key : new String[]{"1", "2", "3", "删除", "3", "4", "5", "6"}) {
            key(keys, key).performClick();
        }
        assertEquals("123456", password.getText().toString());
        // Filling the sixth digit shows this toast.
        assertEquals("密码填充完毕", ShadowToast.getTextOfLatestToast());
        // The dialog's close view hides the keyboard.
        keyboard.findViewById(R.id.delete_dialog).performClick();
        assertTrue(!keyboard.isShowing());
    }

    /**
     * Searches each keyboard row for the button with this label, so the keyboard must be made of
     * rows of Buttons. It fails with an AssertionError if no button matches.
     */
    private static Button key(ViewGroup keyboard, String text) {
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (text.equals(((Button) keys.getChildAt(i)).getText().toString())) {
                    return (Button) keys.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no key " + text);
    }

    @Test
    public void anUnpaidAnswerSaysThePaymentFailed() throws Exception {
        AppointmentPayActivity pay = payScreen();
        // Without the PaidPayTask shadow, pay type 1 ends in a failure toast and starts no screen.
        choosePayType(pay, 1);
        click(pay, R.id.pay_btn);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAnswerSaysSoAndOpensTheResult() throws Exception {
        AppointmentPayActivity pay = payScreen();
        // With PaidPayTask in place, pay type 2 shows a success toast and opens PayResultActivity
        // under the title its constructor sets.
        choosePayType(pay, 2);
        click(pay, R.id.pay_btn);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("支付结果", text(result, R.id.activity_title));
    }

    @Test
    public void prescriptionsToPayLeadToTheirPayment() throws Exception {
        PrePayOrderActivity orders = Robolectric.buildActivity(PrePayOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.listview);
        // Three prescriptions are expected, and the header counts the same three.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("待缴费处方 共3条记录", text(orders, R.id.prepay_total_size));
        // The patient chooser is a popup; picking its second entry changes the patient name line.
        click(orders, R.id.choosePerson);
        tapItem((ListView) latestPopup().getContentView().findViewById(R.id.listview), 1);
        assertEquals("就诊人： 李四", text(orders, R.id.patient_name));
        tapItem(list, 0);
        // Opening the first prescription shows its recipe sequence number on the detail screen.
        PrePayOrderDetailActivity detail = next(PrePayOrderDetailActivity.class);
        assertEquals("51943480", text(detail, R.id.payorder_detail_recipeSEQ));
        ListView items = detail.findViewById(R.id.listview);
        // The record count line must match the number of item rows.
        assertTrue(text(detail, R.id.detail_total_size).endsWith("共" + items.getAdapter().getCount() + "条记录"));
        // The shown cost is kept so the test can check that the same text reaches OrderPayActivity
        // as myTotalFee and appears in its amount line.
        String total = text(detail, R.id.payorder_detail_cost);
        click(detail, R.id.payOrder_btn);
        OrderPayActivity orderPay = next(OrderPayActivity.class);
        Intent handed = orderPay.getIntent();
        // The recipe is handed on both as the prepayOrder object and as the currentCEQ string,
        // along with a non-null detail extra.
        assertEquals("51943480", ((RecipeInfo) handed.getSerializableExtra("prepayOrder")).recipeSEQ);
        assertEquals("51943480", handed.getStringExtra("currentCEQ"));
        assertEquals(total, handed.getStringExtra("myTotalFee"));
        assertTrue(handed.getSerializableExtra("detail") != null);
        assertEquals("应付金额：" + total + " 元", text(orderPay, R.id.order_total_fee));
    }
}
