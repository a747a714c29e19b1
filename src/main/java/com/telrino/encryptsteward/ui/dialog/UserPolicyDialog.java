/*
 * Presents a consent dialog whose four text links drive the first-run flow. Agreeing dismisses the
 * dialog, stores true under Constants.IS_FIRST_START through SharedPreUtils and then asks the
 * listener to display an ad. Declining ends the whole process. The two other links open
 * UserPrivacyActivity with a "flg" extra of 1 or 2 and leave the dialog showing.
 */
package com.telrino.encryptsteward.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.ui.activity.UserPrivacyActivity;
import com.telrino.encryptsteward.utils.Constants;
import com.telrino.encryptsteward.utils.SharedPreUtils;

/**
 * @ClassName: UserPolicyDialog
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Since setCancelable(false) follows, the back key and outside touches do not close the
        // dialog, so the user has to pick one of the links.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                // Dismissing first removes the dialog before the flag is stored and before
                // displayAd is called.
                dismiss();
                // 修改是否第一次启动标识
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // System.exit(0) terminates the process instead of finishing an activity, so no
                // flag is written on this path.
                System.exit(0);
                break;
            case R.id.tv_yonghu:
                // The two links launch the same activity with the stored constructor context and
                // differ only in the "flg" value: 1 here and 2 below.
                Intent intent = new Intent(context, UserPrivacyActivity.class);
                intent.putExtra("flg", 1);
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(context, UserPrivacyActivity.class);
                intent2.putExtra("flg", 2);
                context.startActivity(intent2);
                break;
            default:
                break;
        }
    }

    public interface OnDialogDismissListener {
        /**
         * Called only after the user agrees and the first-start flag has been saved.
         */
        void displayAd();
    }
}
