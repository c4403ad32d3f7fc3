/*
 * Shows the security-centre menu. onCreate builds one SafeInfo per entry from parallel arrays and
 * lists them under a header image that cannot be selected. A tap either logs out, by resetting the
 * stored login time and restarting the task at the login screen, or opens MySafeWebViewActivity
 * with the tapped SafeInfo. Views come from ButterKnife, so inject must run after setContentView
 * and before any injected field is used.
 */
package com.lantanex.hospital.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.login.LoginActivity;
import com.lantanex.hospital.bean.safe.SafeInfo;

import java.util.ArrayList;
import java.util.List;

public class MySafeActivity extends Activity {

    @InjectView(R.id.activity_title)
    TextView title;

    @OnClick(R.id.backicon)
    public void goBack() {
        finish();
    }

    @InjectView(R.id.mysafe_listview)
    ListView mySafeListView;

    /**
     * Shared by the adapter and the click listener, and its order matches the rows shown below the
     * header.
     */
    private List<SafeInfo> safeInfoList = new ArrayList<>();

    private SharedPreferences mSp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafe);
        // inject needs the inflated layout, so it must follow setContentView; title is still null
        // before this call.
        ButterKnife.inject(this);
        title.setText("安全中心");
        mSp = getSharedPreferences("userOperation", Activity.MODE_PRIVATE);

        String[] safeTitles = {"关闭医保支付", "忘记支付密码", "修改支付密码", "忘记登录密码", "修改登录密码",
                "退出当前账户",};

        int[] safeLogos = {R.drawable.my_safe_list_1, R.drawable.my_safe_list_2, R.drawable.my_safe_list_3,
                R.drawable.my_safe_list_4, R.drawable.my_safe_list_5, R.drawable.my_safe_list_8};

        String[] safeContents = {"用于关闭已开通的医保个账线上支付或医保扫码支付功能", "重新设置医保个账线上支付密码",
                "修改一个新的医保个账线上支付密码", "重新设置云医院用户登录密码", "修改一个新的云医院用户登录密码",
                "退出当前账户，下次使用请重新登录",};

        String[] safeUrls = {"http://203.0.113.10:436/CloudHospital/Pay/Untile.do?os=android",
                "http://203.0.113.10:436/CloudHospital/Pay/ForgetPayPw.do?os=android",
                "http://203.0.113.10:436/CloudHospital/Pay/RevisePassword.do?os=android",
                "http://203.0.113.10:436/CloudHospital/Pay/LoginPasswordForget.do?os=android",
                "http://203.0.113.10:436/CloudHospital/Pay/LoginPasswordRevise.do?os=android",
                ""};

        // The four arrays are indexed together, but the loop bound comes only from safeTitles, so
        // every other array needs at least as many entries (six here) or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < safeTitles.length; i++) {
            SafeInfo safeInfo = new SafeInfo();
            safeInfo.logoResource = safeLogos[i];
            safeInfo.title = safeTitles[i];
            safeInfo.content = safeContents[i];
            safeInfo.url = safeUrls[i];
            safeInfoList.add(safeInfo);
        }

        ImageView headerImage = (ImageView) View.inflate(getBaseContext(), R.layout.view_mysafe_header, null);
        // Passing false as isSelectable makes the header ignore taps, so onItemClick fires only
        // for the data rows.
        mySafeListView.addHeaderView(headerImage, null, false);

        mySafeListView.setAdapter(new ArrayAdapter<SafeInfo>(getBaseContext(), R.layout.item_mysafe_listview,
                safeInfoList) {
            @Override

            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The adapter's positions exclude the header, so position 0 here is the first
                // SafeInfo and needs no offset.
                SafeInfo safeInfo = safeInfoList.get(position);
                ViewHolder viewHolder;
                // A recycled row already carries its ViewHolder in its tag, so inflation and view
                // lookup happen once per row view rather than on every bind.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_mysafe_listview, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.logo.setImageResource(safeInfo.logoResource);
                viewHolder.title.setText(safeInfo.title);
                viewHolder.content.setText(safeInfo.content);
                return convertView;
            }
        });

        mySafeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header as 0, so a tap on the first entry arrives as
                // position 1 and maps to index 0, and the sixth entry arrives as 6 and maps to
                // index 5.
                SafeInfo safeInfo = safeInfoList.get(position - 1);
                // The logout entry is recognised only by its title text, so changing that text in
                // safeTitles without changing it here would send the entry to the web-page branch.
                if (safeInfo.title.equals("退出当前账户")) {
                    SharedPreferences.Editor edit = mSp.edit();
                    edit.putLong("loginTime", 0);
                    // commit writes synchronously, so the zero login time is already stored when
                    // the login screen starts.
                    edit.commit();
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.putExtra("loginAgain", true);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back from the login screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getBaseContext(), MySafeWebViewActivity.class);
                    intent.putExtra("safeInfoBean", safeInfo);
                    startActivity(intent);
                }
            }
        });
        mySafeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Holds one row's views, which ButterKnife fills from the row view passed to the constructor.
     */
    class ViewHolder {

        @InjectView(R.id.mysafe_logo)
        ImageView logo;

        @InjectView(R.id.mysafe_title)
        TextView title;

        @InjectView(R.id.mysafe_content)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
