/*
 * Shows the payment page for an appointment: a list of three pay methods built in onCreate, a
 * selection tick that moves between rows, and a pay button that branches on the chosen method.
 * onCreate must run ButterKnife.inject before touching title, hospitalName or payTypeListView. Row
 * clicks update currentIndex through setPayTypeIcon and also update currentPayType.
 * payForAppointment reads currentPayType and either opens the password keyboard dialog (index 0)
 * or runs PayTask and posts its result string to mHandler. mHandler toasts the outcome and opens
 * PayResultActivity on success.
 */
package com.lantanex.hospital.activity.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hc.passwordedittext.CustomerKeyboard;
import com.hc.passwordedittext.PasswordEditText;
import com.hc.passwordedittext.dialog.CommonDialog;
import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.AuthResult;
import com.lantanex.hospital.bean.PayResult;
import com.lantanex.hospital.bean.PayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约挂号支付页面
 */
public class AppointmentPayActivity extends Activity {
    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.hospital_name)
    TextView hospitalName;
    @InjectView(R.id.pay_type_listview)
    ListView payTypeListView;

    /**
     * Both are assigned only inside callPasswordKeyboard; the keyboard listener set there reads
     * mPasswordEditText at each key press, after the field has been fetched.
     */
    CustomerKeyboard mCustomerKeyboard;
    PasswordEditText mPasswordEditText;
    /**
     * Holds the most recent instance after onCreate; onDestroy clears it.
     */
    public  static AppointmentPayActivity itSelf;
    //支付索引
    private int currentIndex = 0;
    //判断当前支付类型
    private int currentPayType = 0;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the PayTask result string in obj,
     * SDK_AUTH_FLAG a Map of auth fields.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    //初始化默认的图片
    private boolean isFirstSetPayIcon = false;

    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    //支付宝支付结果处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler binds to the looper of the thread that builds the activity, so the
            // toasts and startActivity here run on that thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //支付成功与否判断
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The return value is discarded; only the status string below decides success
                    // or failure.
                    payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AppointmentPayActivity.this,
                                "支付成功", Toast.LENGTH_SHORT).show();
                        //进入支付成功后界面的处理

                        Intent intent = new Intent(getBaseContext(), PayResultActivity.class);
                        // Success opens PayResultActivity without finishing this page, so going
                        // back returns here.
                        startActivity(intent);
                    } else {
                        // 其他值就判断为支付失败
                        Toast.makeText(AppointmentPayActivity.this,
                                "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    // The sender must put a Map<String, String> in obj for this case; any other
                    // type fails this cast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且resultCode为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AppointmentPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AppointmentPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付缴费操作
    @OnClick(R.id.pay_btn)
    public void  payForAppointment() {
        if (currentPayType == 0) { // 医保移动支付：输入支付密码
            callPasswordKeyboard();
        } else {
            // Any index other than 0 runs the pay task with the selected row's title plus the
            // hospital name, e.g. index 1 with hospital X passes "支付宝支付 X". The result goes
            // through mHandler rather than being handled inline, so it shares the SDK_PAY_FLAG
            // branch.
            String result = new PayTask(this).pay(payTypeList.get(currentPayType).title + " " + hospitalName.getText(), true);
            mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
        }
    }

    /**
     * Caches the three row views on each inflated row through setTag, so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {

        @InjectView(R.id.list_item_title)
        TextView payTitle;
        @InjectView(R.id.list_item_content)
        TextView payContent;
        @InjectView(R.id.list_item_image)
        ImageView payIcon;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Filled only in onCreate; its positions match ListView positions, so index 0 is the
     * password-keyboard path in payForAppointment.
     */
    private  List<PayType> payTypeList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_pay);
        ButterKnife.inject(this);
        itSelf = this;
        title.setText("支付订单");
        hospitalName.setText(getIntent().getStringExtra("hospitalName"));
        // The three arrays are read by the same index i, so they must keep equal length and
        // matching order; the loop bound uses payTitle.length only.
        String[] payTitle = {"医保移动支付", "支付宝支付", "中国银联支付"};
        String[] payContent = {"可享受各种医保待遇", "推荐支付宝用户使用", "使用银行卡快捷支付"};
        int[] payIcon = {R.drawable.yibao_pay_icon, R.drawable.zhifubao_pay_icon, R.drawable.yilian_pay_icon};
        //初始化支付数据类
        for (int i = 0; i < payTitle.length; i++) {

            PayType medicalPay = new PayType();
            medicalPay.title = payTitle[i];
            medicalPay.content = payContent[i];
            medicalPay.icon = payIcon[i];
            payTypeList.add(medicalPay);
        }

        //设置支付列表
        payTypeListView.setAdapter(new ArrayAdapter<PayType>(this, R.layout.item_pay_type, payTypeList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                PayType payInfo = payTypeList.get(position);

                ViewHolder viewHolder;
                if (convertView == null) {
                    //创建条目并绑定控件
                    convertView = View.inflate(getBaseContext(), R.layout.item_pay_type, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.payTitle.setText(payInfo.title);
                viewHolder.payContent.setText(payInfo.content);
                viewHolder.payIcon.setImageResource(payInfo.icon);
                //判断默认操作
                if(position ==0 && isFirstSetPayIcon == false){
                    isFirstSetPayIcon = true;
                    System.out.println("设置支付图标啊");
                    Drawable right = getBaseContext().getResources().getDrawable(R.drawable.checkbox_selected);
                    viewHolder.payContent.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                }

                return convertView;
            }
        });

        //设置列表项点击事件
        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setPayTypeIcon clears the tick on the row at currentIndex before moving
                // currentIndex to position, so both index fields end up equal to the clicked
                // position.
                setPayTypeIcon(position, view);
                currentPayType = position;
            }
        });
    }


    //设置支付图标
    private void setPayTypeIcon(int position, View view) {
        //先将已经设置的图标移除
        View oldView = payTypeListView.getChildAt(currentIndex);
        // currentIndex is used as a ListView child index, which counts rows on screen; with all
        // three rows visible it equals the adapter position.
        TextView oldContent = (TextView) oldView.findViewById(R.id.list_item_content);
        Drawable noSelectRight = getBaseContext().getResources().getDrawable(R.drawable.checkbox_noselect);
        oldContent.setCompoundDrawablesWithIntrinsicBounds(null, null, noSelectRight, null);
        //设置选择的支付图标
        TextView content = (TextView) view.findViewById(R.id.list_item_content);
        Drawable right = getBaseContext().getResources().getDrawable(R.drawable.checkbox_selected);
        content.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        // Recorded last so the next click clears this row's tick.
        currentIndex = position;
    }


    //调用支付密码键盘
    public void  callPasswordKeyboard() {
        //获得构造器
        final CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_customer_keyboard);
        //设置点击事件
        builder.setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        //显示对话框
        builder.create().show();
        // The keyboard listener is attached before mPasswordEditText is reassigned below; it reads
        // the field at each key press, so it sees the new box.
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        //设置点击事件
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(new CustomerKeyboard.CustomerKeyboardClickListener() {
            @Override
            public void click(String number) {
                mPasswordEditText.addPassword(number);
            }

            @Override
            public void delete() {
                mPasswordEditText.deleteLastPassword();
            }
        });
        //获得密码框
        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        //获得回调
        mPasswordEditText.setOnPasswordFullListener(new PasswordEditText.PasswordFullListener() {
            @Override
            public void passwordFull(String password) {
                Toast.makeText(getBaseContext(), "密码填充完毕", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static reference does not keep a destroyed activity reachable.
        itSelf = null;
    }
}
