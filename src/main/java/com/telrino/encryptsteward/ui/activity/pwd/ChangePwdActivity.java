/*
 * Lets the user replace the stored numeric lock code: each finished entry on the NumLockPanel is
 * compared with the value saved under the key "pwd" in SharedPreUtils. An entry equal to the
 * current code is rejected with the panel's error state and a toast, so the user must enter a
 * different one. Any other entry overwrites "pwd" and closes the screen.
 */
package com.telrino.encryptsteward.ui.activity.pwd;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.ui.view.NumLockPanel;
import com.telrino.encryptsteward.utils.PhoneTool;
import com.telrino.encryptsteward.utils.SharedPreUtils;

/**
 * @Description: 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    /**
     * Assigned by ChangePwdActivity_ViewBinding from R.id.num_lock; initData dereferences it, so
     * the binding must already have run.
     */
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
                // The two checks are exact complements, so each entry takes exactly one branch.
                if (num.equals(pwd)){
                    mNumLockPanel.showErrorStatus();
                    Toast.makeText(ChangePwdActivity.this,"新旧密码相同，请再次设置新密码！", Toast.LENGTH_SHORT).show();
                }
                if (!num.equals(pwd)){
                    SharedPreUtils.getInstance().putString("pwd",num);
                    Toast.makeText(ChangePwdActivity.this,"密码修改成功，请牢记新密码！", Toast.LENGTH_SHORT).show();
                    ChangePwdActivity.this.finish() ;

                }
            }
        });

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_change_pwd;
    }
}
