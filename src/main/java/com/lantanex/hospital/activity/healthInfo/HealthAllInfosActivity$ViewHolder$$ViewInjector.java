/*
 * Fills one list row's ViewHolder. inject looks up the title, content and image views by id inside
 * source, which is the row view, casts each one and stores it in the holder. reset sets all three
 * back to null. The ViewHolder constructor reaches this class through ButterKnife.inject(this,
 * view).
 */
package com.lantanex.hospital.activity.healthInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantanex.hospital.R;

public class HealthAllInfosActivity$ViewHolder$$ViewInjector implements ButterKnife.Injector<com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity.ViewHolder> {
    @Override public void inject(ButterKnife.Finder finder, final com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_title, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.list_item_content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.list_item_image, "field 'imageView'");
        target.imageView = (ImageView) view;
    }

    @Override public void reset(com.lantanex.hospital.activity.healthInfo.HealthAllInfosActivity.ViewHolder target) {
        target.title = null;
        target.content = null;
        target.imageView = null;
    }
}
