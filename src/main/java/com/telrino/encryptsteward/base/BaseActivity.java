package com.telrino.encryptsteward.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Shows the layout of getContentId, binds its views with ButterKnife, then calls initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }
}
