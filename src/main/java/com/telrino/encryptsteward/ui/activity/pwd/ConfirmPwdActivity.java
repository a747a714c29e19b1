/*
 * Checks a re-entered lock code against the one stored under "pwd" and routes onward according to
 * the integer intent extra "flg". With flg 1, the entry verifies the current code before a change,
 * and a match opens ChangePwdActivity. With any other value, including the default 0 when the
 * extra is absent as in SetPwdActivity's launch, a match confirms a newly set code and opens
 * MainActivity. In both modes the screen finishes on success. A mismatch shows the panel's error
 * state and a mode-specific toast, and the screen stays open.
 */
package com.telrino.encryptsteward.ui.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.ui.view.NumLockPanel;
import com.telrino.encryptsteward.utils.PhoneTool;
import com.telrino.encryptsteward.utils.SharedPreUtils;

/**
 * @Description: 确认密码页面
 */
public class ConfirmPwdActivity extends BaseActivity {
    @BindView(R.id.num_lock)
    NumLockPanel mNumLockPanel;
    /**
     * Mode read from the "flg" extra on each entry; only the value 1 selects the change-code path.
     */
    private int mFlg;

    @Override
    protected int getContentId() {
        return R.layout.activity_comfirm_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PhoneTool.setStatusBarColor(this, R.color.bg_blue);
        mNumLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String num) {
                String pwd = SharedPreUtils.getInstance().getString("pwd");
                if (num.equals(pwd)) {
                    mFlg = getIntent().getIntExtra("flg", 0);
                    if (mFlg == 1){
                        Toast.makeText(ConfirmPwdActivity.this, "密码确认成功！", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ConfirmPwdActivity.this, ChangePwdActivity.class));
                        finish();
                    }else {
                        Toast.makeText(ConfirmPwdActivity.this, "密码设置成功！", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ConfirmPwdActivity.this, MainActivity.class));
                        finish();
                    }

                }
                if (!num.equals(pwd)) {
                    mFlg = getIntent().getIntExtra("flg", 0);
                    if (mFlg == 1){
                        mNumLockPanel.showErrorStatus();
                        Toast.makeText(ConfirmPwdActivity.this, " 密码确认错误，请重试！", Toast.LENGTH_SHORT).show();
                    }else {
                        mNumLockPanel.showErrorStatus();
                        Toast.makeText(ConfirmPwdActivity.this, "两次密码输入不一致，请重试！", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }
}
