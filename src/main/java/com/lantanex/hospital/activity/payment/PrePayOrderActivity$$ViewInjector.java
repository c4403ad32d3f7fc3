/*
 * Wires PrePayOrderActivity's annotated fields and click handlers. inject looks up each view by id
 * under source, assigns it to the target's field, and attaches debounced click listeners that call
 * backOperation and choosePerson; reset clears the fields again.
 */
package com.lantanex.hospital.activity.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class PrePayOrderActivity$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.payment.PrePayOrderActivity> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.payment.PrePayOrderActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field or method
    // for that failure message. backicon is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.backicon, "field 'backicon' and method 'backOperation'");
    target.backicon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backOperation(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
    target.patientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prepay_total_size, "field 'totalSize'");
    target.totalSize = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (android.widget.ListView) view;
    // choosePerson gets a listener but no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.choosePerson, "method 'choosePerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.choosePerson(
        );
      }
    });
  }

  @Override public void reset(com.lantanex.hospital.activity.payment.PrePayOrderActivity target) {
    target.backicon = null;
    target.title = null;
    target.patientName = null;
    target.totalSize = null;
    target.listView = null;
  }
}
