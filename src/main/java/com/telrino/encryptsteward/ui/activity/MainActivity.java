/*
 * The fragments and tabIds arrays are parallel: index i pairs a fragment with its tab view.
 * showTab uses that index for both selection state and visibility.
 */
package com.telrino.encryptsteward.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.ui.fragment.ApplicationFragment;
import com.telrino.encryptsteward.ui.fragment.MineFragment;
import com.telrino.encryptsteward.ui.fragment.PictureFragment;
import com.telrino.encryptsteward.ui.fragment.VideoFragment;
import com.telrino.encryptsteward.utils.PhoneTool;

/**
 * Four tabs: pictures, videos, applications, mine. The fragments are added once and then shown
 * or hidden, because creating a fragment's view again would register it on EventBus twice.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once with the activity; the order is the tab order, with index 0 the picture tab
     * shown first.
     */
    private final Fragment[] fragments = {new PictureFragment(), new VideoFragment(), new ApplicationFragment(), new MineFragment()};
    private final int[] tabIds = {R.id.tab_picture, R.id.tab_video, R.id.tab_application, R.id.tab_mine};

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PhoneTool.setStatusBarColor(this, R.color.bg_blue);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All four fragments go into the same container in one transaction, and each tab view gets
        // this activity as its click listener.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            findViewById(tabIds[i]).setOnClickListener(this);
        }
        transaction.commit();
        // Runs after the adding transaction is committed; committed transactions execute in order,
        // so the show and hide apply to fragments already added.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            // A click on a view whose id is not in tabIds matches nothing and changes no tab.
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Selected state marks the current tab; for index 2 the application tab is selected
            // and shown and the other three are hidden.
            findViewById(tabIds[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
