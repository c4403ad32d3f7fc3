/*
 * Binds HospitalChooseActivity's list and title views and its back-button click. inject fetches
 * each required id from the source, casts it and assigns it, and routes backicon clicks through a
 * debouncing listener to backOperation. reset sets listView and title back to null.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class HospitalChooseActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.appointment.HospitalChooseActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.appointment.HospitalChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    // The debouncing listener ignores further clicks until a re-enable it posts to the view has
    // run, so a fast double tap reaches backOperation once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.backOperation();
        }
      }
    );
  }

  @Override public void reset(com.lantanex.hospital.activity.appointment.HospitalChooseActivity target) {
    target.listView = null;
    target.title = null;
  }
}
