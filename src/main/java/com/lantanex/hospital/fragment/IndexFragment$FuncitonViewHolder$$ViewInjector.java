/*
 * Fills a FuncitonViewHolder from one function grid cell by finding the title TextView and the
 * icon ImageView by id and casting each to its field type, and reset clears both. Each id must
 * exist in the cell layout, or findRequiredView fails.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class IndexFragment$FuncitonViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.fragment.IndexFragment.FuncitonViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.fragment.IndexFragment.FuncitonViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexgrid_function_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.indexgrid_function_image, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  @Override public void reset(com.lantanex.hospital.fragment.IndexFragment.FuncitonViewHolder target) {
    target.title = null;
    target.imageView = null;
  }
}
