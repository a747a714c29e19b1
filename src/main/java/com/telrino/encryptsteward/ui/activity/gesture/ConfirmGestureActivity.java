/*
 * Checks each pattern drawn on the gesture pad by joining its point values into a string and
 * comparing it with "12345". On a match it only shows a success toast built on the application
 * context and does not mark the pad. Any other pattern is marked wrong through passWordError, and
 * an error toast is shown.
 */
package com.telrino.encryptsteward.ui.activity.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.ui.view.Gesture;
import com.telrino.encryptsteward.utils.App;
import com.telrino.encryptsteward.utils.PhoneTool;
import com.telrino.encryptsteward.utils.ToastUtils;

import java.util.ArrayList;

public class ConfirmGestureActivity extends BaseActivity {
    String mima = "";
    @BindView(R.id.gesture)
    Gesture gesture;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PhoneTool.setStatusBarColor(this, R.color.bg_gesture_all);
        gesture.setOnGestureListener(new Gesture.GestureListener() {
            @Override
            public void getGestureNum(ArrayList<Integer> points) {
                // Cleared on each callback, so the comparison only ever sees the current attempt.
                mima = "";
                // Null or empty input is ignored, so no feedback is shown.
                if (points != null && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        // For example, points [1,2,3,4] build "1234", which fails, and the pad
                        // then marks those four points as an error.
                        mima += points.get(i);
                    }
                    if (!TextUtils.isEmpty(mima) && mima.equals("12345")) {
                        Toast.makeText(App.getContext(), "密码成功", Toast.LENGTH_LONG).show();
                    } else {
                        gesture.passWordError(points);
                        ToastUtils.show(App.getContext(), "手势密码错误，请重试");
                    }
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_confirm_gesture;
    }
}
