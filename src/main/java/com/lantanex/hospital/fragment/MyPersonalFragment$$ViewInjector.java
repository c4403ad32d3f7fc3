/*
 * Connects MyPersonalFragment to its inflated layout: one text view is stored in a field, and each
 * of nine clickable views gets a listener that calls one of the fragment's navigation methods.
 * inject must run after the layout exists and before the fragment uses the field. reset undoes
 * only the field assignment.
 */
package com.lantanex.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantanex.hospital.R;

/**
 * Implements ButterKnife's injector contract for MyPersonalFragment, so ButterKnife.inject(this,
 * view) in the fragment resolves to this class.
 */
public class MyPersonalFragment$$ViewInjector implements ButterKnife.Injector<MyPersonalFragment> {
    /**
     * Looks up each view in source through finder. The local view is reused for every lookup
     * because each view is needed only right after it is found.
     */
    @Override public void inject(ButterKnife.Finder finder, final MyPersonalFragment target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field or method for that error message.
        view = finder.findRequiredView(source, R.id.user_phone_num, "field 'mPhoneNumTextView'");
        target.mPhoneNumTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.patientcard_manager, "method 'startPatientCardManager'");
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // post has run, so a quick double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.startPatientCardManager();
            }
        });
        // The remaining bindings follow the same pattern: one required view and one debounced
        // listener forwarding to the named fragment method.
        view = finder.findRequiredView(source, R.id.my_regist_record, "method 'goToMyRegistRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToMyRegistRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.my_pay_record, "method 'goToMyPayRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToMyPayRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.payment_authentication, "method 'paymentAuthentication'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.paymentAuthentication();
            }
        });
        view = finder.findRequiredView(source, R.id.commit_my_information, "method 'goToCommitMyInformation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToCommitMyInformation();
            }
        });
        view = finder.findRequiredView(source, R.id.goto_mysafe, "method 'goToMySafe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToMySafe();
            }
        });
        view = finder.findRequiredView(source, R.id.system_setting, "method 'goToSystemSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToSystemSetting();
            }
        });
        view = finder.findRequiredView(source, R.id.goto_myshare, "method 'goToMyShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToMyShare();
            }
        });
        view = finder.findRequiredView(source, R.id.goto_myhelp, "method 'goToMyHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToMyHelp();
            }
        });
    }

    /**
     * Only the field is cleared. The listeners set in inject stay on their views and still hold
     * the target until those views are released.
     */
    @Override public void reset(MyPersonalFragment target) {
        target.mPhoneNumTextView = null;
    }
}
