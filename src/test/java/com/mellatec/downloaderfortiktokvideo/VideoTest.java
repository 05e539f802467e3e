/*
 * Starts the videoplayer activity with a path in the "url" extra and checks that its video view
 * got that path and was started right away.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.mellatec.downloaderfortiktokvideo.Activities.videoplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The player plays the address it is given at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void playerPlaysTheGivenAddressAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), videoplayer.class)
                .putExtra("url", "/sdcard/musicallyy/1.mp4");
        videoplayer player = Robolectric.buildActivity(videoplayer.class, intent).setup().get();
        // Relies on FullscreenVideoView putting its VideoView as the first child.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.fullscreenVideoView)).getChildAt(0);
        assertEquals("/sdcard/musicallyy/1.mp4", shadowOf(video).getVideoPath());
        // START means start() was called on the VideoView, that is, auto start was on.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
