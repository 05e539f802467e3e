/*
 * Plays the video whose location arrives as the "url" string extra in a full-screen player that
 * starts on its own, on a window with the title bar removed.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.mellatec.downloaderfortiktokvideo.R;

public class videoplayer extends AppCompatActivity {
    int position ;
    public  static int flag ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_videoplayer);
        String uri = getIntent().getStringExtra("url");
        FullscreenVideoView fullscreenVideoView = findViewById(R.id.fullscreenVideoView);

        fullscreenVideoView
                .videoUrl(uri)
                .enableAutoStart()
        ;
    }
}
