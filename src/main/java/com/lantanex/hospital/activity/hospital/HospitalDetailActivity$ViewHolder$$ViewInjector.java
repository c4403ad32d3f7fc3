/*
 * Binds one grid cell's holder: inject finds the title text and logo image inside the given cell
 * view by id and stores them on the holder, failing through the finder if either is absent, while
 * reset nulls both references.
 */
package com.lantanex.hospital.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class HospitalDetailActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.hospital.HospitalDetailActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.hospital.HospitalDetailActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexgrid_item_title, "field 'functionTitile'");
    target.functionTitile = (TextView) view;
    view = finder.findRequiredView(source, R.id.index_gridview_item, "field 'functionLogo'");
    target.functionLogo = (ImageView) view;
  }

  @Override public void reset(com.lantanex.hospital.activity.hospital.HospitalDetailActivity.ViewHolder target) {
    target.functionTitile = null;
    target.functionLogo = null;
  }
}
