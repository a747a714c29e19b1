/*
 * Subclasses supply a layout id and may override initData. onCreateView inflates, binds and then
 * calls initData in that order, so bound fields are ready when initData runs.
 */
package com.telrino.encryptsteward.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates the layout of getContentId, binds its views with ButterKnife, then calls initData.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; the container only supplies
        // layout parameters.
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    public abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }
}
