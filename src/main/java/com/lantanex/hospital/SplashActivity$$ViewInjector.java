/*
 * Binds the splash image view into SplashActivity: inject looks the required view up by id through
 * the ButterKnife finder and casts it into the field, and reset sets the field back to null.
 */
package com.lantanex.hospital;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewInjector implements ButterKnife.Injector<SplashActivity> {
    @Override public void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lancher_bg_imageView, "field 'lancherImageView'");
        target.lancherImageView = (ImageView) view;
    }

    @Override public void reset(SplashActivity target) {
        target.lancherImageView = null;
    }
}
