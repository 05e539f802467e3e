package bg.devlabs.fullscreenvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Small replacement for the FullscreenVideoView library, which is not served here: it plays the
 * given address in Android's own VideoView, filling the view, and starts it at once when auto start
 * is on.
 */
public class FullscreenVideoView extends FrameLayout {
    private final VideoView videoView;
    private boolean autoStart;

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FullscreenVideoView videoUrl(String url) {
        videoView.setVideoPath(url);
        if (autoStart) {
            videoView.start();
        }
        return this;
    }

    public FullscreenVideoView enableAutoStart() {
        autoStart = true;
        videoView.start();
        return this;
    }
}
