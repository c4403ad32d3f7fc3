/*
 * Shows a grid of days and a list of doctors for the office named by the title extra, and opens
 * AppointmentTimeChooseActivity for a tapped doctor. onCreate builds a short five-cell day list
 * and a full thirty-one-cell list, both with the expand/collapse cell at index 4. It copies the
 * short list into dayList, the grid's data. Tapping a day moves the disabled look from the old
 * cell to the new one; tapping index 4 swaps dayList's contents and redraws the grid.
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生
 */

public class DoctorChooseActivity extends Activity{

    @InjectView(R.id.activity_title) TextView title;
    @InjectView(R.id.day_gridview) GridView dayGridView;
    @InjectView(R.id.doctor_listview)
    ListView doctorListView;
    private ArrayAdapter<String > dayAdapter;
    /**
     * Position in dayList of the selected day, starting at 0; taps on index 4 never change it.
     */
    private int currentPage = 0;
    private String hospitalName="";
    /**
     * True while dayList holds the full month; it picks both the list that the next tap on index 4
     * loads and the arrow that cell shows.
     */
    private boolean isExpand = false;
    private boolean firstDay = false;
    /**
     * daySubList and dayAllList are fixed sources filled once in onCreate; dayList is the working
     * list handed to the grid adapter, so it is refilled in place and never replaced.
     */
    private List<String> daySubList = new ArrayList<String>();
    private List<String> dayList = new ArrayList<String>();
    private List<String>  dayAllList = new ArrayList<String>();
    private List<String> doctorAllList = new ArrayList<>();
    /**
     * Holds the most recently created instance; onDestroy of any instance sets it back to null.
     */
    public static DoctorChooseActivity itSelf;

    @OnClick(R.id.backicon)
    public void backOperation(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_choose);
        // Must follow setContentView so the required ids can be found in the inflated layout.
        ButterKnife.inject(this);
        itSelf = this;
        Intent intent = getIntent();
        title.setText(intent.getStringExtra("title"));
        // Kept for the doctor tap; getStringExtra gives null when the extra is absent, which
        // replaces the empty default.
        hospitalName = intent.getStringExtra("hospitalName");
        //初始化三十天数据并添加伸缩按钮
        for(int i=1;i<31;i++){
            if(i<5){
                daySubList.add(""+i);
            }
            if(i==5){
                daySubList.add("展开");
                dayAllList.add("展开");
                dayAllList.add(""+i);
            }else{
                dayAllList.add(""+i);
            }
        }
        // Copies daySubList instead of sharing it, so the clear-and-refill on a toggle leaves both
        // source lists intact.
        dayList.addAll(daySubList);
        // The adapter keeps dayList as its backing list, so refilling it changes the item count
        // the grid sees after notifyDataSetChanged.
        dayAdapter = new ArrayAdapter<String>(getBaseContext(),R.layout.item_day,dayList){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                System.out.println("创建表格视图的编号："+position);
                String day = dayList.get(position);
                ViewHolder viewHolder = null;
                // Inflates a cell only when the grid passes no recycled one. A recycled cell keeps
                // its ViewHolder in the tag, so each property set below must be set again for
                // every position.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_day, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.dayTitle.setText(day);
                // A recycled cell shows as selected only at the selected position.
                viewHolder.dayTitle.setEnabled(position != currentPage);
                // Index 4 is always the expand/collapse cell in both lists. Its arrow reflects
                // isExpand, so the flag must be flipped before notifyDataSetChanged redraws the
                // grid; other cells have no arrow.
                if(position==4){
                    if(isExpand){
                        Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.arrow_up);//获取该图标
                        viewHolder.dayTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }else{
                        Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.arrow_drown);//获取该图标
                        viewHolder.dayTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                }else{
                    viewHolder.dayTitle.setCompoundDrawables(null, null, null, null);
                }
                // Disables day 1 once, as the initial selection, which the setEnabled call above
                // also gives while currentPage is 0.
                if(position==0&&!firstDay) {
                    firstDay = true;
                    System.out.println("初始化设置绿色");
                    viewHolder.dayTitle.setEnabled(false);
                }
                return convertView;
            }
        };
        dayGridView.setAdapter(dayAdapter);
        dayGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(position);
                // getChildAt counts visible children, so the selected position is turned into a
                // child index by subtracting the first visible position.
                if(position!=4){
                    View oldView = dayGridView.getChildAt(currentPage - dayGridView.getFirstVisiblePosition());
                    // 收起后原先选中的日期可能已不在表格中
                    if (oldView != null) {
                        oldView.findViewById(R.id.title).setEnabled(true);
                    }
                    // Set before the tapped cell is disabled, so later getView calls for this
                    // position keep it disabled.
                    currentPage = position;
                    view.findViewById(R.id.title).setEnabled(false);
                }
                if(position==4){
                    // Collapsing restores the five-cell list. Expanding loads all 31 cells and
                    // relabels index 4 as 收起, so the toggle reads 展开 only while collapsed.
                    if(isExpand){
                        dayList.clear();
                        dayList.addAll(daySubList);
                        dayList.set(position, "展开");
                    }else{
                        dayList.clear();
                        dayList.addAll(dayAllList);
                        dayList.set(position, "收起");
                    }
                    isExpand = !isExpand;
                    if (dayAdapter != null) {
                        dayAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        String [] doctorNames = new String[]{"赵一鸣","钱永安","孙建华","周海明","吴思远"};
        for(int i=0;i<doctorNames.length;i++){
            doctorAllList.add(doctorNames[i]);
        }
        doctorListView.setAdapter(new ArrayAdapter<String>(this,R.layout.item_doctor_item,doctorAllList){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                String doctorName = doctorAllList.get(position);
                ViewHolderDoctor viewHolderDoctor = null;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_doctor_item, null);
                    viewHolderDoctor = new ViewHolderDoctor(convertView);
                    convertView.setTag(viewHolderDoctor);
                } else {
                    viewHolderDoctor = (ViewHolderDoctor) convertView.getTag();
                }
                viewHolderDoctor.doctorName.setText(doctorName);
                // Builds the text from the row position followed by a literal 6; for position 2 it
                // shows 剩余26个号.
                viewHolderDoctor.doctorNum.setText("剩余"+position+"6个号");
                return convertView;
            }
        });
        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(),AppointmentTimeChooseActivity.class);
                intent.putExtra("hospitalName",hospitalName);
                // officeName is read back from the title view, which onCreate filled from the
                // title extra.
                intent.putExtra("officeName",title.getText().toString());
                intent.putExtra("doctorName",doctorAllList.get(position));
                startActivity(intent);
            }
        });
    }

    static class ViewHolder {
        @InjectView(R.id.title)
        TextView dayTitle;
        public ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    static class ViewHolderDoctor{
        @InjectView(R.id.list_item_title)
        TextView doctorName;
        @InjectView(R.id.list_item_content)
        TextView doctorNum;

        public ViewHolderDoctor(View view){
            ButterKnife.inject(this,view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itSelf = null;
    }
}
