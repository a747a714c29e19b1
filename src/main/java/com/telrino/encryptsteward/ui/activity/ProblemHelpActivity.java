package com.telrino.encryptsteward.ui.activity;

import com.telrino.encryptsteward.R;

/**
 * Help on hiding, exporting and the lock, on the document screen.
 */
public class ProblemHelpActivity extends UserPrivacyActivity {

    @Override
    protected void showDoc() {
        showDoc(R.string.problem_help, getString(R.string.problem_help_text));
    }
}
