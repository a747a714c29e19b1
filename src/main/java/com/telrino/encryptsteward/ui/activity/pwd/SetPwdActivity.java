/*
 * Records the first lock code the user enters and hands off to ConfirmPwdActivity for re-entry.
 * The entry is saved under "pwd" only while the IS_FIRST_SET_PASSWORD flag is false. Saving sets
 * that flag, so later entries on this screen do nothing.
 */
package com.telrino.encryptsteward.ui.activity.pwd;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.ui.view.NumLockPanel;
import com.telrino.encryptsteward.utils.Constants;
import com.telrino.encryptsteward.utils.PhoneTool;
import com.telrino.encryptsteward.utils.SharedPreUtils;

/**
 * @Description: 设置密码
 */
public class SetPwdActivity extends BaseActivity {
    @BindView(R.id.num_lock)
    NumLockPanel mNumLockPanel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PhoneTool.setStatusBarColor(this, R.color.bg_blue);
        mNumLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String num) {
                if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_SET_PASSWORD,false)){
                    SharedPreUtils.getInstance().putString("pwd",num);
                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_SET_PASSWORD,true);
                    // No "flg" extra is passed, so ConfirmPwdActivity runs in its default mode and
                    // opens MainActivity once the code is repeated.
                    startActivity(new Intent(SetPwdActivity.this,ConfirmPwdActivity.class));
                    SetPwdActivity.this.finish();
                    // finish only schedules teardown, so this write still runs and marks
                    // IS_FIRST_ENTER true.
                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_ENTER,true);
                }

            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_set_pwd;
    }
}
