/*
 * Binds SubjectChooseActivity's annotated fields to views found by id in the given source and
 * wires the back icon's click to backOperation; reset clears those fields again. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails during inject, and the quoted
 * string names the field or method involved.
 */
package com.lantanex.hospital.activity.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

public class SubjectChooseActivity$$ViewInjector implements ButterKnife.Injector<SubjectChooseActivity> {
  @Override public void inject(ButterKnife.Finder finder, final SubjectChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.subject_group_name, "field 'linerLayout'");
    target.linerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.backicon, "method 'backOperation'");
    // The debouncing wrapper collapses rapid repeated taps, so a burst of taps calls backOperation
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backOperation();
        }
      });
  }

  /**
   * Only the four fields are nulled; the listener already set on the back icon stays attached.
   */
  @Override public void reset(SubjectChooseActivity target) {
    target.listView = null;
    target.linerLayout = null;
    target.scrollView = null;
    target.title = null;
  }
}
