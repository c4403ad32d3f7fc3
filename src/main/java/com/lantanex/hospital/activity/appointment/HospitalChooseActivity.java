/*
 * Lists five fixed hospital names under the heading 选医院. Tapping a row starts
 * SubjectChooseActivity with that row's name as the hospitalName extra. One list feeds both the
 * adapter and the tap handler, so a position maps to the same name in both. Rows reuse recycled
 * views through a ViewHolder kept in the view's tag.
 */
package com.lantanex.hospital.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */
public class HospitalChooseActivity extends Activity{

    /**
     * Set to the live instance in onCreate and cleared to null in onDestroy.
     */
    public static HospitalChooseActivity itSelf;
    @InjectView(R.id.activity_title) TextView title;
    @InjectView(R.id.listview) ListView listView;

    @OnClick(R.id.backicon)
    public void backOperation(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_choose);
        // Runs after setContentView so the listview and title ids exist in the inflated layout.
        ButterKnife.inject(this);
        title.setText("选医院");
        itSelf  = this;
        // Final so the anonymous adapter and click listener below can read it.
        final List<String> hospitalNameList = new ArrayList<String>();
        String [] hospitalNames = new String[]{"江门中心医院","新会人民医院","鹤山中心医院","开平中心医院","台山中心医院"};
        for(String name : hospitalNames){
            hospitalNameList.add(name);
        }
        listView.setAdapter(new ArrayAdapter<String>(this,R.layout.view_listview_item,hospitalNameList){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                String hospitalName = hospitalNameList.get(position);
                ViewHolder viewHolder = null;
                // Inflates only when no recycled row is supplied; otherwise the holder in the tag
                // is reused and only its text is set again.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.view_listview_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.title.setText(hospitalName);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(),SubjectChooseActivity.class);
                // position indexes hospitalNameList, the adapter's own data, so the extra matches
                // the tapped row.
                intent.putExtra("hospitalName",hospitalNameList.get(position));
                startActivity(intent);
            }
        });
    }

    static class ViewHolder {
        @InjectView(R.id.title)
        TextView title;

        public ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itSelf = null;
    }
}
