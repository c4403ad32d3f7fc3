/*
 * Fills one pay-type row's ViewHolder with its title, content and icon views, looked up in the row
 * view passed as source; reset nulls the same three fields. The ViewHolder constructor triggers
 * this through ButterKnife.inject, once per newly inflated row.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class AppointmentPayActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<AppointmentPayActivity.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final AppointmentPayActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_title, "field 'payTitle'");
    target.payTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_content, "field 'payContent'");
    target.payContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_image, "field 'payIcon'");
    target.payIcon = (ImageView) view;
  }

  @Override public void reset(AppointmentPayActivity.ViewHolder target) {
    target.payTitle = null;
    target.payContent = null;
    target.payIcon = null;
  }
}
