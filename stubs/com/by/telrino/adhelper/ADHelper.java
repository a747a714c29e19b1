// Stand-in for the ad service's ADHelper (not served by any registry): it shows no ad.
package com.by.telrino.adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ADHelper {
    private static final ADHelper INSTANCE = new ADHelper();

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    /** Leaves the banner container empty. */
    public void showBannerAD(AppCompatActivity activity, FrameLayout container) {
    }

    /** Leaves the info-ad container empty. */
    public void showInfoAD(Activity activity, FrameLayout container, int margin) {
    }
}
