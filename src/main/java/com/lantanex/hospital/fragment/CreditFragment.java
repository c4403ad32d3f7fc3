/*
 * Shows a titled grid of credit services built from a single hard-coded entry, and opens
 * CreditWebViewActivity for the tapped service. oncreateView binds the views and rebuilds
 * creditFunctionList. It then hands that list both to the grid's adapter and to the click
 * listener, which index it by the same position.
 */
package com.lantanex.hospital.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.credit.CreditWebViewActivity;
import com.lantanex.hospital.bean.credit.CreditService;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用服务
 * 
 */
public class CreditFragment extends MyFragment
{
	@InjectView(R.id.activity_title)
    TextView title;
	@InjectView(R.id.backicon)
	LinearLayout backIcon;
	@InjectView(R.id.credit_service_gridview)
	GridView gridView;

	/**
	 * This list is a field, so oncreateView clears it before filling it again on the same instance.
	 */
	List<CreditService> creditFunctionList = new ArrayList<>();

	@Override
	public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = View.inflate(get_Activity(), R.layout.fragment_credit, null);
		// inject must run before backIcon and title are touched, since it is what fills them.
		ButterKnife.inject(this, rootView);
        backIcon.setVisibility(View.GONE);
        title.setText("信用服务");

		// 信用服务列表数据
		creditFunctionList.clear();
		// Only one service is added, so the grid shows a single cell.
		CreditService cs = new CreditService();
		cs.text = "E秒贷";
		cs.icon = R.drawable.guangfa_bank_logo;
		cs.url = "http://www.cgbchina.com.cn/Channel/19234698";
		creditFunctionList.add(cs);
		
		gridView.setAdapter(new ArrayAdapter<CreditService>(getContext(), R.layout.item_gridview_credit,
				creditFunctionList)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				CreditService creditService = creditFunctionList.get(position);
				// Builds each cell from scratch; getContext here is the adapter's context, while
				// getResources below resolves to the enclosing fragment.
				View view = View.inflate(getContext(), R.layout.item_gridview_credit, null);
				
				TextView tx = (TextView)view.findViewById(R.id.credit_item_title);
				tx.setText(creditService.text);
				Drawable top = getResources().getDrawable(creditService.icon);
				tx.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
				
				return view;
			}
		});
		
		// 点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				CreditService creditService = creditFunctionList.get(position);
				Intent intent = new Intent(getContext(), CreditWebViewActivity.class);
				// The whole CreditService object is passed, not just its url, so CreditService
				// must be Serializable or Parcelable for this putExtra overload to compile.
				intent.putExtra("creditService", creditService);
				startActivity(intent);
			}
		});
		return rootView;
	}
}
