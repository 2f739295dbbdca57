/*
 * Inflates a theme content block that is not attached to any parent and keeps its image, video
 * button and date views. bindTheme fills them from a Theme, and each part is set up only when its
 * data is not empty. Parts without data keep the visibility set in the layout. The caller must add
 * getRootView() to a container for the content to appear.
 */
package com.mirovio.xboss.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.utils.download.DialogHelper;
import com.mirovio.xboss.widget.SGImageView;

public class ThemeContentHolder {
    private View rootView = null;

    private Activity activity;

    private SGImageView imageView;
    private ImageView videoView;
    private TextView dateView;

    public ThemeContentHolder(Activity activity) {
        this.activity = activity;

        // The null parent and false attachToRoot leave the view detached, so the caller adds it to
        // a container.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.include_theme_content, null, false);

        this.imageView = (SGImageView) this.rootView.findViewById(R.id.imgv_theme_image);

        this.videoView = (ImageView) this.rootView.findViewById(R.id.imgv_theme_video);

        this.dateView = (TextView) this.rootView.findViewById(R.id.txt_date);
    }

    /**
     * A null theme changes nothing.
     */
    public void bindTheme(Theme theme) {
        if (theme != null) {
            // 图片
            this.loadImage(theme.getImage());

            // 视频
            this.setupVideo(theme.getVedioUrl());

            // 日期
            if (!TextUtils.isEmpty(theme.getStartDate())) {
                // The text is the prefix string plus the start date, then " -- " and the end date
                // when there is one. With start S and end E this gives prefix + "S -- E".
                StringBuffer date = new StringBuffer(this.activity.getString(R.string.scanner_theme_date));
                date.append(theme.getStartDate());
                if(!TextUtils.isEmpty(theme.getEndDate())){
                    date.append(" -- ");
                    date.append(theme.getEndDate());
                }
                this.dateView.setText(date.toString());
                this.dateView.setVisibility(View.VISIBLE);
            }

        }
    }

    private void loadImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // 显示图片
            this.imageView.setVisibility(View.VISIBLE);

            // 重新利设置图片大小
            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
            imageLayoutParams.width = SGApplication.screenWidth;
            // The height is three eighths of the screen width, using integer division, e.g. 1080
            // gives 405.
            imageLayoutParams.height = SGApplication.screenWidth * 3 / 8;
            this.imageView.setLayoutParams(imageLayoutParams);
            // FIT_XY stretches the image to fill this 8:3 box without keeping its own aspect
            // ratio.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // 加载图片
            this.imageView.LoadImage(imageUrl);

        }
    }

    private void setupVideo(final String url) {
        // With an empty URL, the button keeps its layout visibility and gets no listener.
        if (!TextUtils.isEmpty(url)) {
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.playVideoIfAllowed(activity, url, "1");
                }
            });
        }
    }

    public View getRootView() {
        // Both branches return rootView, which the constructor set from the inflater.
        return (rootView != null) ? rootView : null;
    }


}
