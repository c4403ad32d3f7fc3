/*
 * Shows a doctor's fixed list of half-hour morning slots and sends the chosen one on to
 * AppointmentConfirmChooseActivity. onCreate binds views, reads the hospital, office and doctor
 * names from the starting Intent, then sets an adapter and a click listener. Both follow one rule:
 * a slot whose position is divisible by 3 counts as full. expand toggles the time bar between a
 * single line and wrapped text.
 */
package com.lantanex.hospital.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预约时间选择页面
 */
public class AppointmentTimeChooseActivity extends Activity {
    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.appointment_time)
    TextView time;
    @InjectView(R.id.list_item_title)
    TextView doctorName;
    @InjectView(R.id.list_item_content)
    TextView doctorType;
    @InjectView(R.id.appoint_time_listview)
    ListView appointTimeListview;

    public static AppointmentTimeChooseActivity itSelf;
    //时间栏是否单行显示
    private boolean isSingle = true;

    /**
     * These start as empty strings but are replaced in onCreate by the Intent extras, which are
     * null when the caller did not supply them.
     */
    private String officeName = "";
    private String hospitalName = "";

    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    //时间栏伸缩
    @OnClick(R.id.appointment_time)
    public void expand() {

        // Flipping first and then applying the new value keeps the arrow in step: a single line
        // shows arrow_drown, expanded text shows arrow_up.
        isSingle = !isSingle;
        time.setSingleLine(isSingle);

        if (isSingle) {
            Drawable right = getResources().getDrawable(R.drawable.arrow_drown);
            time.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        } else {
            Drawable right = getResources().getDrawable(R.drawable.arrow_up);
            time.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }
    }

    //构建可用时间集合
    private List<String> timeList = new ArrayList<>();

    /**
     * Holds the two slot-row views, stored on each row by setTag so recycled rows reuse them.
     */
    static class ViewHolder {
        @InjectView(R.id.time_block)
        TextView timeBlock;
        @InjectView(R.id.time_type)
        TextView timeType;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time_choose);
        ButterKnife.inject(this);
        itSelf = this;
        title.setText("选时间");

        //获取前面传过来的数据
        Intent intent = getIntent();
        hospitalName= intent.getStringExtra("hospitalName");
        doctorName.setText(intent.getStringExtra("doctorName"));
        officeName = intent.getStringExtra("officeName");
        doctorType.setText("主任医师");
        //设置时间
        timeList = Arrays.asList("08:30 - 09:00", "09:00 - 09:30", "09:30 - 10:00", "10:00 - 10:30", "10:30 - 11:00", "11:00 - 11:30", "11:30 - 12:00");
        // Arrays.asList gives a fixed-size list, so timeList cannot grow later; the adapter and
        // the click listener both index it by position.
        appointTimeListview.setAdapter(new ArrayAdapter<String>(this, R.layout.view_appointment_time, timeList){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    //创建条目并绑定控件
                    convertView = View.inflate(getBaseContext(), R.layout.view_appointment_time, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

               viewHolder.timeBlock.setText(timeList.get(position));
                // Full-slot rule: positions 0, 3 and 6 are full, i.e. 08:30 - 09:00, 10:00 - 10:30
                // and 11:30 - 12:00. The same test is repeated in the click listener, and both
                // must change together.
                if(position % 3 == 0){
                    viewHolder.timeType.setText("满号");
                    getBaseContext().getResources().getDrawable(R.color.appointment_time_nonum);
                    viewHolder.timeBlock.setBackgroundResource(R.color.appointment_time_nonum);
                }else{
                    // A recycled row that was full is reset for an open slot.
                    viewHolder.timeType.setText("");
                    viewHolder.timeBlock.setBackgroundResource(0);
                }
                return convertView;
            }
        });

        //设置时间段点击事件
        appointTimeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only open slots proceed; the extras carry the names read in onCreate plus the
                // slot text, e.g. position 1 sends "09:00 - 09:30".
                if(position % 3 !=0){
                    //将预约数据传送给确认页面
                    Intent intent = new Intent(getBaseContext(), AppointmentConfirmChooseActivity.class);
                    intent.putExtra("hospitalName", hospitalName);
                    intent.putExtra("officeName", officeName);
                    // doctorName here is the TextView field, so its displayed text is passed on
                    // rather than the original extra.
                    intent.putExtra("doctorName", doctorName.getText().toString());
                    intent.putExtra("appointmentTime", timeList.get(position));
                    startActivity(intent);
                }else {
                    Toast.makeText(getBaseContext(), "该时间段已满号，请重新选择！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference set in onCreate so it does not point at a destroyed activity.
        itSelf = null;
    }
}
