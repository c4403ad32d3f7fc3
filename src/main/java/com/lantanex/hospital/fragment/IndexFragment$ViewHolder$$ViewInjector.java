/*
 * Fills a ViewHolder from one health-article row by finding its title, content and image views by
 * id and casting each to its field's type. A missing id makes findRequiredView fail with the
 * quoted field name in its message. reset nulls all three fields so the holder drops the row's
 * views.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class IndexFragment$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.fragment.IndexFragment.ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.fragment.IndexFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_item_image, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  @Override public void reset(com.lantanex.hospital.fragment.IndexFragment.ViewHolder target) {
    target.title = null;
    target.content = null;
    target.imageView = null;
  }
}
