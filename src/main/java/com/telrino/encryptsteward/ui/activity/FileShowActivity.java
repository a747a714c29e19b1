/*
 * The path and flg extras pick the viewer. Of the two buttons, one only finishes and the other
 * deletes the file and reports flg as the result code.
 */
package com.telrino.encryptsteward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.base.BaseActivity;
import com.telrino.encryptsteward.utils.FileUtils;

/**
 * Shows one file of an album: a picture for flg 1, else a video. Delete removes the file and
 * finishes with result code flg, so the album reloads.
 */
public class FileShowActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_file_show;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the extra, flg is 0, so the video branch runs.
        final int flg = getIntent().getIntExtra("flg", 0);
        final String path = getIntent().getStringExtra("path");
        if (flg == 1) {
            ImageView picture = findViewById(R.id.iv_picture);
            picture.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(picture);
        } else {
            VideoView video = findViewById(R.id.vv_video);
            video.setVisibility(View.VISIBLE);
            // The controller gives the user play, pause and seek controls over the video.
            video.setMediaController(new MediaController(this));
            video.setVideoPath(path);
            video.start();
        }
        // Back finishes without setResult, so the caller receives RESULT_CANCELED.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.deleteFile(path);
                // The result code carries flg, for example 1 after deleting a picture.
                setResult(flg);
                finish();
            }
        });
    }
}
