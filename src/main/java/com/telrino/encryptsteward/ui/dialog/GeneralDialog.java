/*
 * Shows a full-screen confirmation dialog with a transparent background, a title, yes and no
 * buttons and an ad container. The constructor stores the title and callback, onCreate inflates
 * the layout, and initView then wires the buttons, sets the title and fills the ad slot. A yes
 * click runs the callback before dismissing, while a no click only dismisses.
 */
package com.telrino.encryptsteward.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.by.telrino.adhelper.ADHelper;
import com.telrino.encryptsteward.R;

/**
 * @ClassName: GeneralDialog
 * @Describe: 通用型对话框
 */
public class GeneralDialog extends Dialog implements View.OnClickListener {

    private String title;

    private final OnClickListener listener;
    private final Context context;

    public GeneralDialog(@NonNull Context context, String title, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_general);
        // The order matters: on the platform Dialog, setCanceledOnTouchOutside(true) also marks
        // the dialog cancelable, and the later setCancelable(false) clears that again. As a
        // result, neither the back key nor an outside touch closes it; only the buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        FrameLayout adLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The stored context is cast to Activity, so the dialog must be built with an Activity
        // context or creating it throws ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context, adLayout, 25);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // A null callback is allowed; the dialog still dismisses.
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inside this class the simple name OnClickListener means this nested interface, which is why
     * the class implements View.OnClickListener by its qualified name.
     */
    public interface OnClickListener {
        void onClick();
    }
}
