/*
 * Shows a full-screen text-entry dialog with a transparent background, a title, an input field,
 * yes and no buttons and an ad container. onCreate inflates the layout, and initView then wires
 * the buttons, title and ad slot. Because initView casts the context, the dialog needs an Activity
 * context. A yes click passes the trimmed text to the callback and dismisses, but empty text
 * blocks this and keeps the dialog open.
 */
package com.telrino.encryptsteward.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.by.telrino.adhelper.ADHelper;
import com.telrino.encryptsteward.R;

/**
 * @ClassName: InputDialog
 * @Describe: 通用输入框
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private String title;

    private final OnClickListener listener;
    private final Context context;

    public InputDialog(@NonNull Context context, String title, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        setCanceledOnTouchOutside(true);
        // Because setCancelable(false) comes last, only the two buttons can close the dialog.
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
        ADHelper.getInstance().showInfoAD((Activity) context, adLayout, 25);
    }

    @Override
    public void onClick(View v) {
        // The text is read and trimmed on every click, before the button is known, so a no click
        // also reads it but ignores it. For example, an input of "  Trips " reaches the callback
        // as "Trips".
        String name = ((EditText) findViewById(R.id.et_input)).getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_yes:
                if (listener != null) {
                    // The empty check runs only when a callback is set; with a null listener, an
                    // empty entry still just dismisses. Whitespace-only input trims to "" and
                    // counts as empty, so the toast shows and the early return keeps the dialog
                    // open.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getContext(), "相册名称不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onClick(name);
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

    public interface OnClickListener {
        /**
         * Always receives trimmed, non-empty text.
         */
        void onClick(String name);
    }
}
