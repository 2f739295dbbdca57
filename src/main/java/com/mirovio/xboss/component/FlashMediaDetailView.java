/*
 * Fills a detail screen from a FlashMedia passed in the launching Intent's extras. It loads the
 * media image, shows the play button only when there is a video URL, and makes the close button
 * open the scanner. The constructor binds the views before loading the media, because loadMedia
 * uses those view fields.
 */
package com.mirovio.xboss.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.scan.FlashMedia;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.download.DialogHelper;
import com.mirovio.xboss.widget.SGImageView;

public class FlashMediaDetailView {

    private Activity activity;

    private ImageView scrollButton;
    private ImageView playButton;
    private ImageView closeButton;
    private SGImageView mediaImage;

    private FlashMedia media = null;
    private Handler handler;


    public FlashMediaDetailView(Activity activity, Handler handler) {
        this.handler = handler;
        this.activity = activity;

        // Must run before loadMedia, which dereferences every bound view.
        this.bindViews();
        this.loadMedia();
    }

    private void bindViews() {
        this.playButton = (ImageView) activity.findViewById(R.id.img_btn);
        this.closeButton = (ImageView) activity.findViewById(R.id.imgv_close);
        this.scrollButton = (ImageView) activity.findViewById(R.id.imgv_scroll);
        this.mediaImage = (SGImageView) activity.findViewById(R.id.img_url);
    }

    private void loadMedia() {
        // Looks up the "FlashMedia.key" extra; when it is absent, media stays null and no button
        // gets a listener.
        media = (FlashMedia) activity.getIntent().getExtras().get("FlashMedia.key");
        if (media != null) {
            mediaImage.LoadImage(media.getImageUrl());

            // 播放视频
            if (!TextUtils.isEmpty(media.getVedioUrl())) {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the URL from the media field when the user taps, not when the
                        // listener is set.
                        DialogHelper.playVideoIfAllowed(activity, media.getVedioUrl(), "1");
                    }
                });

            } else {
                playButton.setVisibility(View.GONE);
            }

            // 关闭
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close opens the scanner screen rather than just finishing this activity.
                    Navigator.openScanner((Context) activity);
                }
            });
        }

    }


}
