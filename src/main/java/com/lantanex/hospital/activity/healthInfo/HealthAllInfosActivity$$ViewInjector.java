/*
 * Binds HealthAllInfosActivity's views and its back click. inject looks up each view by id inside
 * source, casts it to the field's type and assigns it, then connects backicon to backOperation;
 * reset clears the three view fields. The text passed to findRequiredView names the field or
 * method it serves, for use in the error raised when that id is missing from the layout.
 */
package com.lantanex.hospital.activity.healthInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class HealthAllInfosActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity> {
    @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = (ListView) view;
        view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.all_healthinfo_stateview_loading, "field 'mStateloadingView'");
        target.mStateloadingView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
        // DebouncingOnClickListener drops clicks that arrive too close together and passes the
        // rest to doClick, so rapid repeated taps call backOperation only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.backOperation();
                    }
                });
    }

    /**
     * Only the field references are cleared; the click listener stays attached to backicon.
     */
    @Override public void reset(com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity target) {
        target.listView = null;
        target.title = null;
        target.mStateloadingView = null;
    }
}
