/*
 * Inflates the discovery screen, binds its title, back icon and list view, sets the title text and
 * hides the back icon.
 */
package com.lantanex.hospital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantanex.hospital.R;

public class DiscoveryFragment extends MyFragment {
    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.backicon)
    View icon;
    @InjectView(R.id.health_listview)
    ListView listView;

    @Override
    public View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity().getBaseContext(), R.layout.fragment_discovery, null);
        // listView is bound but gets no adapter or data in this class.
        ButterKnife.inject(this,view);
        title.setText("消息通知");
        icon.setVisibility(View.GONE);
        return view;
    }
}
