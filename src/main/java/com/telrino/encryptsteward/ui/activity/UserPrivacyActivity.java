/*
 * initData wires the back button and then calls showDoc, which subclasses override to choose their
 * own title and text.
 */
package com.telrino.encryptsteward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;

/**
 * A document screen: the user agreement for flg 1, the privacy policy for flg 2. AboutUsActivity
 * and ProblemHelpActivity show their own text on it.
 */
public class UserPrivacyActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in BaseActivity.onCreate before initData runs, so showDoc can use it.
     */
    @BindView(R.id.tv_doc)
    TextView tv_doc;

    @Override
    protected int getContentId() {
        return R.layout.activity_doc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showDoc();
    }

    protected void showDoc() {
        // A missing extra counts as 1; any value other than 1, such as 2, shows the privacy
        // policy.
        if (getIntent().getIntExtra("flg", 1) == 1) {
            showDoc(R.string.user_agreement, getString(R.string.user_agreement_text));
        } else {
            showDoc(R.string.privacy_policy, getString(R.string.privacy_policy_text));
        }
    }

    /**
     * The title view is looked up by id on each call instead of being bound as a field.
     */
    protected void showDoc(int titleId, String text) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        tv_doc.setText(text);
    }
}
