/*
 * Lists installed applications on a two-tab screen and opens the system settings page of a tapped
 * app. initData prepares the header and starts MyRunnable on a new thread. MyRunnable loads the
 * package list via PhoneTool, splits it into user and system entries and posts message 0 to
 * mHandler, which runs initRecyclerView to show the user apps. The tab handler switches between
 * that list and encryptedAppInfos, showing tvHint when encryptedAppInfos is empty. The list fields
 * are written by the loader thread and read by the handler and the click code.
 */
package com.telrino.encryptsteward.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseFragment;
import com.telrino.encryptsteward.bean.AppInfo;
import com.telrino.encryptsteward.ui.adapter.AppInfoAdapter;
import com.telrino.encryptsteward.utils.Logger;
import com.telrino.encryptsteward.utils.PhoneTool;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFragment extends BaseFragment {

    @BindView(R.id.btn_back) ImageView btnBack;

    @BindView(R.id.tv_title) TextView title;

    @BindView(R.id.tv_hint) TextView tvHint;

    @BindView(R.id.ll_unencrypted) LinearLayout llUnencrypted;
    @BindView(R.id.ll_encrypted) LinearLayout llEncrypted;
    @BindView(R.id.iv_add) ImageView ivAdd;
    @BindView(R.id.tv_unencrypted) TextView tvUnencrypted;
    @BindView(R.id.tv_indicator_unencrypted) TextView tvIndicatorUnencrypted;
    @BindView(R.id.tv_encrypted) TextView tvEncrypted;
    @BindView(R.id.tv_indicator_encrypted) TextView tvIndicatorEncrypted;
    @BindView(R.id.recycler) RecyclerView mRecyclerView;

    // 所有应用信息
    private List<AppInfo> infos;
    // 用户应用信息
    private List<AppInfo> userAppInfos = new ArrayList<>();
    // 系统程序信息
    private List<AppInfo> systemAppInfos;

    /**
     * 应用信息适配器
     */
    private AppInfoAdapter appInfoAdapter;
    /**
     * Holds every loaded entry, user and system alike, in the order PhoneTool returned them.
     */
    private List<AppInfo> allAppInfos;
    // 加密应用
    private List<AppInfo> encryptedAppInfos = new ArrayList<>();


    /**
     * 应用信息获取线程
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread started in initData, so the package query does not block
            // the UI thread.
            infos = PhoneTool.getPackages(getContext());
            // The user apps are gathered apart and handed over whole, so a tab tap meanwhile
            // never sees a list being filled.
            List<AppInfo> userApps = new ArrayList<>();
            // These lists are replaced with fresh instances on each run, so a repeated load starts
            // empty instead of appending duplicates. encryptedAppInfos is reset to empty here as
            // well.
            systemAppInfos = new ArrayList<>();
            allAppInfos = new ArrayList<>();
            encryptedAppInfos = new ArrayList<>();

            for (AppInfo appInfo : infos) {
                // The userApp flag decides the split: each entry lands in exactly one of the two
                // lists and always in allAppInfos. For example, 40 packages with 12 user apps give
                // 12 user, 28 system and 40 in total.
                if (appInfo.userApp) {
                    userApps.add(appInfo);
                } else {
                    systemAppInfos.add(appInfo);
                }
                allAppInfos.add(appInfo);
            }
            userAppInfos = userApps;

            if (mHandler != null) {
                // Views may only be changed on the thread that owns them, so the list is built
                // only after this message reaches mHandler; what 0 is the only code handleMessage
                // acts on.
                mHandler.obtainMessage(0).sendToTarget();
            }
        }
    }

    /**
     * 应用信息Handler
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the fragment,
        // so handleMessage runs on that thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initRecyclerView();
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText(R.string.title_application);
        ivAdd.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // Unencrypted is the starting tab, matching the user-app list that initRecyclerView shows
        // once loading ends.
        tvUnencrypted.setSelected(true);
        tvIndicatorUnencrypted.setVisibility(View.VISIBLE);

        // 开启线程获取应用信息
        new Thread(new MyRunnable()).start();
    }

    private void initRecyclerView() {
        // Reads userAppInfos at call time. Before loading finishes, that is the initial empty
        // list, so an early tab tap shows an empty list instead of failing on null.
        appInfoAdapter = new AppInfoAdapter(getContext(), userAppInfos);

        // A new adapter and layout manager are set on every call, so each tab switch rebuilds the
        // list from scratch.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(appInfoAdapter);
        appInfoAdapter.notifyDataSetChanged();
        Logger.showLogcat(userAppInfos.size() + "");
        appInfoAdapter.setListener(new AppInfoAdapter.OnClickListener() {
            // The position is looked up in userAppInfos, the same list this adapter was built on,
            // so it matches the tapped row. The encrypted-tab adapter gets no listener.
            @Override
            public void onClick(int position) {
                // 查看应用详情
                viewAppDetail(userAppInfos.get(position));
            }
        });
    }

    /**
     * 查看应用详情
     */
    private void viewAppDetail(AppInfo appInfo) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For example, the package name com.example.notes gives package:com.example.notes, which
        // is the URI form the app-details settings action takes.
        intent.setData(Uri.parse("package:" + appInfo.getPackagename()));
        startActivity(intent);
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_application;
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.ll_unencrypted, R.id.ll_encrypted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_unencrypted:
                tvUnencrypted.setSelected(true);
                tvEncrypted.setSelected(false);
                tvIndicatorEncrypted.setVisibility(View.INVISIBLE);
                tvIndicatorUnencrypted.setVisibility(View.VISIBLE);
                // The hint is hidden because this tab never shows it, even when no user apps have
                // loaded.
                tvHint.setVisibility(View.GONE);
                initRecyclerView();
                break;
            case R.id.ll_encrypted:
                tvEncrypted.setSelected(true);
                tvIndicatorEncrypted.setVisibility(View.VISIBLE);
                tvIndicatorUnencrypted.setVisibility(View.INVISIBLE);
                tvUnencrypted.setSelected(false);

                appInfoAdapter = new AppInfoAdapter(getContext(), encryptedAppInfos);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(appInfoAdapter);
                appInfoAdapter.notifyDataSetChanged();
                // A size of 0 shows tvHint over the empty list; any entry hides it.
                if (encryptedAppInfos.size() == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
                break;
        }
    }
}
