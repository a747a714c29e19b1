/*
 * Shows the profile menu. The header hides its back and add icons, an info ad loads into the fl_ad
 * container, and each of four menu rows opens its own screen. Clicks arrive through the binding's
 * debounced listeners and are routed by view id in onViewClicked.
 */
package com.telrino.encryptsteward.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.telrino.adhelper.ADHelper;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseFragment;
import com.telrino.encryptsteward.ui.activity.AboutUsActivity;
import com.telrino.encryptsteward.ui.activity.ProblemHelpActivity;
import com.telrino.encryptsteward.ui.activity.gesture.SetGestureActivity;
import com.telrino.encryptsteward.ui.activity.pwd.ConfirmPwdActivity;

public class MineFragment extends BaseFragment {

    @BindView(R.id.btn_back) ImageView btnBack;
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.iv_add) ImageView ivAdd;
    @BindView(R.id.fl_ad) FrameLayout adLayout;

    @Override
    public int getContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText(R.string.title_mine);
        btnBack.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        // getContext() is cast to Activity, so the fragment must be hosted by an Activity when
        // initData runs, or the cast throws.
        ADHelper.getInstance().showInfoAD((Activity) getContext(), adLayout, 25);
    }

    @OnClick({R.id.rl_about_us, R.id.rl_change_pwd, R.id.rl_problem_help, R.id.rl_set_gesture})
    public void onViewClicked(View view) {
        // Any id outside the four rows falls through with no action, since there is no default
        // branch.
        switch (view.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.rl_change_pwd:
                Intent intent = new Intent(getContext(), ConfirmPwdActivity.class);
                // The change-password row is the only one that sends an extra: "flg" set to 1 for
                // ConfirmPwdActivity.
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.rl_problem_help:
                startActivity(new Intent(getContext(), ProblemHelpActivity.class));
                break;
            case R.id.rl_set_gesture:
                startActivity(new Intent(getContext(), SetGestureActivity.class));
                break;
        }
    }
}
