/*
 * Builds a two-pane picker: a left column of group labels created at runtime and a right ListView
 * showing the entries of the selected group. Both panes share subjectNames, which the adapter
 * wraps directly, so a group click clears and refills that list and then notifies the adapter
 * rather than building a new one. Picking an entry starts DoctorChooseActivity with the hospital
 * name from the launching intent and the chosen entry's text.
 */
package com.lantanex.hospital.activity.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约挂号--科室选择页面
 */
public class SubjectChooseActivity extends Activity {

	// 控件
	@InjectView(R.id.subject_listview)
	ListView listView;
	@InjectView(R.id.subject_group_name)
	LinearLayout linerLayout;
	@InjectView(R.id.scrollview)
	ScrollView scrollView;

	@InjectView(R.id.activity_title)
	TextView title;

	// 数据
	private int currentIndex = 0; // 上次选择项
	public static SubjectChooseActivity itSelf = null;
	private ArrayAdapter<String> adapter;
	private String hospitalName = "";
	/**
	 * Labels in creation order, so position i holds the view whose id was set to i; the click
	 * handler relies on this to find the previous selection.
	 */
	private List<TextView> subjectGroupViews = new ArrayList();

	/**
	 * Backing list for the adapter; it is changed in place and never replaced, because the
	 * ArrayAdapter holds this same reference.
	 */
	List<String> subjectNames = new ArrayList<>();

	@OnClick(R.id.backicon)
	public void backOperation() {
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_choose);
		ButterKnife.inject(this);
		itSelf = this;
		title.setText("选科室");
		// Null if the launching intent lacks the extra; it is passed on unchanged to the next
		// screen.
		hospitalName= getIntent().getStringExtra("hospitalName");
		List<String> subjectGroups = Arrays.asList("内科门诊", "外科门诊", "妇产科门诊", "儿科保健门诊", "心理科门诊", "儿科门诊", "眼科门诊", "口腔科门诊", "皮肤科门诊", "耳鼻喉门诊");


		// Keys are the group index as a string ("0", "1", ...), matching String.valueOf(id) in the
		// click handler.
		final Map<String, List<String>> subjectMaps = new HashMap<>();

		// Screen height in pixels; each label gets a tenth of it, so ten groups fill about one
		// screen height before the ScrollView scrolls.
		int height = getWindowManager().getDefaultDisplay().getHeight();

		List<String> neikeSubject  = Arrays.asList("神内一区门诊", "消化内科门诊", "肾脏内科门诊", "内分泌科门诊", "心血管科门诊", "血液内科门诊", "神内二区门诊", "神内三区门诊",
				"呼内一区门诊", "呼内二区门诊", "癫痫门诊");
		List<String> waikeSubject  = Arrays.asList("脊柱骨科门诊", "神经外科门诊", "肝胆胃肠外科门诊", "肠胃外科门诊", "肝胆外科门诊","四肢骨科与烧伤科门诊", "重症医学科门诊", "心血管外科诊", "胸外科门诊", "普通外科门诊");

		// Seeds the list with group 0's entries so the first view matches currentIndex 0.
		subjectNames.addAll(neikeSubject);
		subjectMaps.put("0", neikeSubject);
		subjectMaps.put("1", waikeSubject);
		for (int i = 0; i < subjectGroups.size(); i++) {

			// Only groups 0 and 1 have entries; every later index maps to an empty list, so the
			// lookup on click never returns null and just empties the right pane.
			if (i>1){
				subjectMaps.put(""+i, new ArrayList<String>());
			}
			final TextView subjectGroupName = (TextView) View
					.inflate(this, R.layout.item_subjectgroup_name, null);
			// The view id doubles as the group index that onClick reads back, so the labels get
			// ids 0 to 9.
			subjectGroupName.setId(i);
			subjectGroupName.setText(subjectGroups.get(i));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					height / 10);
			linerLayout.addView(subjectGroupName, param);
			subjectGroupViews.add(subjectGroupName);
			subjectGroupName.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int id = v.getId();
					// The old label is re-enabled before the new one is disabled; the selected
					// label is disabled, so clicking it again fires nothing.
					subjectGroupViews.get(currentIndex).setEnabled(true); // 原被选择项可点击
					currentIndex = id;
					subjectGroupViews.get(currentIndex).setEnabled(false); // 失效点击
					// adapter is assigned after this loop, but clicks are handled only after
					// onCreate returns, so by then it is set.
					if (adapter != null) {
						subjectNames.clear();

						subjectNames.addAll(subjectMaps.get(String.valueOf(id)));
						adapter.notifyDataSetChanged();
					}
				}
			});
		}

		adapter = new ArrayAdapter<String>(this,
				R.layout.item_subject_name, subjectNames) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				String name = subjectNames.get(position);
				ViewHolder viewHolder;
				// A row is inflated only when no recycled view is offered; recycled rows carry
				// their ViewHolder in the tag, so the title lookup runs once per row.
				if (convertView == null) {
					convertView = View.inflate(getContext(), R.layout.item_subject_name, null);
					viewHolder = new ViewHolder(convertView);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				viewHolder.title.setText(name);

				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getBaseContext(), DoctorChooseActivity.class);
				intent.putExtra("hospitalName", hospitalName);
				// position indexes the current contents of subjectNames, which are the selected
				// group's entries.
				intent.putExtra("title", subjectNames.get(position));
				startActivity(intent);
			}
		});

		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Marks group 0 as selected; this must run after the loop, because get(0) needs the labels
		// to exist.
		subjectGroupViews.get(currentIndex).setEnabled(false);

	}

	/**
	 * Caches a row's title view, which ButterKnife binds against the inflated row.
	 */
	static class ViewHolder {
		@InjectView(R.id.title)
		TextView title;

		public ViewHolder(View view) {
			// view注解
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		itSelf = null;
	}
}
