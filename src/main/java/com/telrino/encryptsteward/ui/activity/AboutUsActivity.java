/*
 * Reuses the document screen, replacing only the text source by overriding showDoc.
 */
package com.telrino.encryptsteward.ui.activity;

import android.content.pm.PackageManager;

import com.telrino.encryptsteward.R;

/**
 * The app's name and version, on the document screen.
 */
public class AboutUsActivity extends UserPrivacyActivity {

    @Override
    protected void showDoc() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app queries its own package, so the checked exception is rethrown unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
        showDoc(R.string.about_us, getString(R.string.about_us_text, getString(R.string.app_name), version));
    }
}
