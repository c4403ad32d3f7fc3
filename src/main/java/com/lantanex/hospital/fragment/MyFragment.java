/*
 * Base class for tab fragments. Fragment.onCreateView forwards to the abstract lowercase
 * oncreateView that each subclass implements. get_Activity returns the host activity, which is
 * null while the fragment is not attached.
 */
package com.lantanex.hospital.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 各标签 Fragment 的基类：界面由子类的 oncreateView 创建
 */
public abstract class MyFragment extends Fragment {

    public abstract View oncreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return oncreateView(inflater, container, savedInstanceState);
    }

    public Activity get_Activity() {
        return getActivity();
    }
}
