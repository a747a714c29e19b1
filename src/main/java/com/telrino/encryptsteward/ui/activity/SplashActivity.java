/*
 * Reads two boolean flags from SharedPreUtils, each defaulting to false. The first decides whether
 * the policy dialog shows, and the second decides which password screen opens.
 */
package com.telrino.encryptsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.encryptsteward.ui.activity.pwd.InputPwdActivity;
import com.telrino.encryptsteward.ui.activity.pwd.SetPwdActivity;
import com.telrino.encryptsteward.ui.dialog.UserPolicyDialog;
import com.telrino.encryptsteward.utils.Constants;
import com.telrino.encryptsteward.utils.SharedPreUtils;

/**
 * Launcher. Until the user policy is agreed to it shows UserPolicyDialog; then it opens
 * SetPwdActivity, or InputPwdActivity once a password exists.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            goOn();
        } else {
            // When the flag is unset, the dialog's displayAd callback is the only way on; until it
            // fires, the launcher stays open.
            new UserPolicyDialog(this, new UserPolicyDialog.OnDialogDismissListener() {
                @Override
                public void displayAd() {
                    goOn();
                }
            }).show();
        }
    }

    private void goOn() {
        boolean hasPwd = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_ENTER, false);
        startActivity(new Intent(this, hasPwd ? InputPwdActivity.class : SetPwdActivity.class));
        // Finishing removes the launcher, so pressing back on the password screen does not return
        // here.
        finish();
    }
}
