/*
 * Binds CreditFragment's title, back icon and grid fields to views found by id in source, and
 * nulls them in reset. backIcon is cast to LinearLayout, so the view with id backicon in the
 * fragment's layout must be a LinearLayout or the cast throws ClassCastException.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class CreditFragment$$ViewInjector implements ButterKnife.Injector<CreditFragment> {
  @Override public void inject(ButterKnife.Finder finder, final CreditFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "field 'backIcon'");
    target.backIcon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.credit_service_gridview, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  @Override public void reset(CreditFragment target) {
    target.title = null;
    target.backIcon = null;
    target.gridView = null;
  }
}
