/*
 * The constructor builds every view in code: a row of four mark views, then the twelve KEYS in
 * rows of three. Each key's click hands its own label to onKey, which edits input and redraws the
 * marks through showMarks; the error flag only changes the mark colour.
 */
package com.telrino.encryptsteward.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number lock: four marks above ten digit keys and a delete key. The listener gets the four
 * digits once the fourth is typed.
 */
public class NumLockPanel extends LinearLayout {
    private static final int PWD_LENGTH = 4;
    private static final String DELETE = "删除";
    /**
     * Twelve labels fill four rows of three; the empty label keeps a slot to the left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private static final int MARK_COLOR = Color.WHITE;
    private static final int ERROR_COLOR = 0xFFFF5252;

    private final StringBuilder input = new StringBuilder();
    private final TextView[] marks = new TextView[PWD_LENGTH];
    private InputListener inputListener;
    /**
     * Set by showErrorStatus and cleared by the next key press.
     */
    private boolean error;

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout markRow = new LinearLayout(context);
        for (int i = 0; i < PWD_LENGTH; i++) {
            marks[i] = new TextView(context);
            marks[i].setTextSize(28);
            marks[i].setPadding(24, 0, 24, 48);
            markRow.addView(marks[i]);
        }
        addView(markRow);
        LinearLayout row = null;
        // 72 dp converted to pixels, for example 144 on a density-2 screen.
        int keySize = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < KEYS.length; i++) {
            // Every third key starts a new row, so row is set before its first use.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            Button key = new Button(context);
            key.setText(KEYS[i]);
            // Invisible rather than gone, so the blank key still takes its space and 0 stays in
            // the middle column.
            key.setVisibility(KEYS[i].isEmpty() ? INVISIBLE : VISIBLE);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key's label is its value, so onKey compares it with DELETE.
                    onKey(((TextView) v).getText().toString());
                }
            });
            row.addView(key, new LayoutParams(keySize, keySize));
        }
        showMarks();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Shows the marks in the error colour and clears the input for the next try.
     */
    public void showErrorStatus() {
        input.setLength(0);
        error = true;
        showMarks();
    }

    /**
     * A digit past the fourth is ignored; delete takes back the last digit.
     */
    private void onKey(String key) {
        error = false;
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
            showMarks();
        } else if (input.length() < PWD_LENGTH) {
            input.append(key);
            showMarks();
            // Fires each time the input reaches four, including after a delete and a new fourth
            // digit; the input stays full until a digit is deleted or showErrorStatus clears it.
            if (input.length() == PWD_LENGTH && inputListener != null) {
                inputListener.inputFinish(input.toString());
            }
        }
    }

    private void showMarks() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Two typed digits show as two filled marks followed by two hollow ones.
            marks[i].setText(i < input.length() ? "●" : "○");
            marks[i].setTextColor(error ? ERROR_COLOR : MARK_COLOR);
        }
    }

    public interface InputListener {
        void inputFinish(String num);
    }
}
