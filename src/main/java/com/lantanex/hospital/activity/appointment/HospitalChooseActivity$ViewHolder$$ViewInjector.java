package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class HospitalChooseActivity$ViewHolder$$ViewInjector {
  /**
   * Binds the row title. The view_listview_item layout must contain R.id.title, or the inject call
   * throws.
   */
  public static void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.HospitalChooseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
  }

  /**
   * Drops the holder's reference to the row's text view.
   */
  public static void reset(com.lantanex.hospital.activity.appointment.HospitalChooseActivity.ViewHolder target) {
    target.title = null;
  }
}
