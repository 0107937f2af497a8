/*
 * On view creation, installs createContentView() as the base view, then reads arguments, then
 * binds listeners, so listener setup can rely on argument values.
 */
package com.albetia.hhbaseutils.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewFragment extends BaseFragment {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setBaseView(createContentView());
        readArguments();
        bindListeners();
        return root;
    }

}
