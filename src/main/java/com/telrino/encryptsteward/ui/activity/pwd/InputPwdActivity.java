/*
 * Gates entry to MainActivity behind the stored lock code: each completed entry on the panel is
 * compared with the "pwd" value from SharedPreUtils. A match opens MainActivity and finishes this
 * screen, so Back does not return to it. A mismatch shows the panel's error status and a toast,
 * and the screen stays open for another try.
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
 * @Description: 密码输入页面
 */
public class InputPwdActivity extends BaseActivity {
    @BindView(R.id.num_lock)
    NumLockPanel mNumLockPanel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PhoneTool.setStatusBarColor(this, R.color.bg_blue);
        mNumLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String num) {
                String pwd=SharedPreUtils.getInstance().getString("pwd");
                // The comparison is exact string equality; num must be non-null, since equals is
                // called on it.
                if (!num.equals(pwd)){
                    mNumLockPanel.showErrorStatus();
                    Toast.makeText(InputPwdActivity.this,"密码输入错误，请重试！", Toast.LENGTH_SHORT).show();
                }
                if (num.equals(pwd)){
                    startActivity(new Intent(InputPwdActivity.this,MainActivity.class));
                    InputPwdActivity.this.finish() ;
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_input_pwd;
    }
}
