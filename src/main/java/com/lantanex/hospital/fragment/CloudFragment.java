/*
 * Shows a titled grid of four cloud apps, each an icon above a label, and opens the tapped app's
 * address in CloudWebViewActivity. oncreateView inflates the layout, binds the views, builds the
 * app list from parallel arrays, and attaches an adapter that renders that list. It also attaches
 * a click listener that reads the same list by position.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantanex.hospital.R;
import com.lantanex.hospital.activity.cloud.CloudWebViewActivity;
import com.lantanex.hospital.bean.CloudApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 云应用
 * 
 */
public class CloudFragment extends MyFragment
{
	@InjectView(R.id.cloud_app_root)
	GridView cloudAppGridView;
	@InjectView(R.id.activity_title)
    TextView title;
	@InjectView(R.id.backicon)
	View backIcon;

    @Override
	public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = View.inflate(getActivity(), R.layout.fragment_cloud, null);
		// Binding must come before title and backIcon are used below, since those fields stay null
		// until inject fills them.
		ButterKnife.inject(this, view);
        title.setText("云应用");
        backIcon.setVisibility(View.GONE);

        // The three arrays are read by the same index, so each must have at least titles.length
        // entries; index 1 pairs the second title with the second url and the second icon.
        List<CloudApp> cloudAppList = new ArrayList<>();
        String[] titles = new String[]{"测试应用","云卡生活","艺网通","消息推送"};
        String[] urls = new String[]{"http://frozenui.github.io/frozenui/demo/ui.html","http://m.sui.taobao.org/demos/","http://art.sample-tv.example:8081/web/selection/index","http://pay.sample-union.example:8819/PayMobile/pushMessage.jsp"};
        int[] icons = new int[]{R.drawable.function_icon_2,R.drawable.function_icon_3,R.drawable.function_icon_4,R.drawable.function_icon_5};
        for (int i = 0; i < titles.length; i++) {
            CloudApp cloudApp = new CloudApp();
            cloudApp.title = titles[i];
            cloudApp.url= urls[i];
            cloudApp.icon = icons[i];
            cloudAppList.add(cloudApp);
        }
		cloudAppGridView.setAdapter(new ArrayAdapter<CloudApp>(getActivity().getBaseContext(), R.layout.item_gridview_cloud, cloudAppList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call inflates a fresh item view and ignores convertView; the item comes
                // from cloudAppList, the same list the adapter was built with.
                CloudApp cloudApp = cloudAppList.get(position);
                View itemView = View.inflate(getContext(), R.layout.item_gridview_cloud, null);
                TextView tx = (TextView)itemView.findViewById(R.id.cloudgrid_item_title);
                // The icon is placed above the label text at its natural size.
                Drawable top = getContext().getResources().getDrawable(cloudApp.icon);
                tx.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                tx.setText(cloudApp.title);
                return itemView;
            }
        });
		
		// 点击事件
		cloudAppGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// Grid positions match cloudAppList indices because the adapter renders that list
				// in order.
				CloudApp cloudApp = cloudAppList.get(position);
				Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
				intent.putExtra("url", cloudApp.url);
				startActivity(intent);
			}
		});
		
		return view;
	}

}
