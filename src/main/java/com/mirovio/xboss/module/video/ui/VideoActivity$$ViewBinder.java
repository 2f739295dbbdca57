/*
 * Binds the video view, media controller and container layout of VideoActivity by their ids into
 * its package-visible fields. Each one is looked up with findRequiredView, so a missing id fails
 * the bind, and the description string names the field in that error. castView then converts the
 * view to the field's type. unbind sets all three fields back to null, which is why
 * VideoActivity's onPause checks videoView for null.
 */
package com.mirovio.xboss.module.video.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.djb.library.widget.universalvideoview.UniversalMediaController;
import com.djb.library.widget.universalvideoview.UniversalVideoView;
import com.mirovio.xboss.R;

public class VideoActivity$$ViewBinder<T extends com.mirovio.xboss.module.video.ui.VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.mediaController = null;
    target.videoLayout = null;
  }
}
