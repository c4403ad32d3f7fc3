/*
 * Binds PrePayOrderDetailActivity's views and click handlers from a given source. inject looks up
 * each id through the finder, which fails if a required view is missing, casts and assigns the six
 * view fields, and attaches debounced listeners that call backOperation and payOrder. reset clears
 * only the field references and leaves both listeners on their views.
 */
package com.lantanex.hospital.activity.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

// Generated code from Butter Knife. Do not modify!
public class PrePayOrderDetailActivity$$ViewInjector implements ButterKnife.Injector<PrePayOrderDetailActivity> {
  /**
   * source is what the finder searches, the activity itself when onCreate calls
   * ButterKnife.inject(this); each string names the member to report if its view is not found.
   */
  @Override public void inject(ButterKnife.Finder finder, final PrePayOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.detail_total_size, "field 'totalSize'");
    target.totalSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.payorder_detail_patient_name, "field 'patientName'");
    target.patientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.payorder_detail_recipeSEQ, "field 'recipeSEQ'");
    target.recipeSEQ = (TextView) view;
    view = finder.findRequiredView(source, R.id.payorder_detail_cost, "field 'totalCost'");
    target.totalCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    // The debouncing listener collapses rapid repeated taps into one call, so a quick double tap
    // on payOrder_btn starts OrderPayActivity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.payOrder_btn, "method 'payOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.payOrder();
        }
      });
  }

  @Override public void reset(PrePayOrderDetailActivity target) {
    target.listView = null;
    target.totalSize = null;
    target.patientName = null;
    target.recipeSEQ = null;
    target.totalCost = null;
    target.title = null;
  }
}
