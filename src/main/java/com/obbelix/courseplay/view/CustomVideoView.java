/*
 * Wraps a video SurfaceView, a placeholder panel shown whenever the video is hidden, and a content
 * area that slides in or out. The drag icon can be replaced through the image_drag styleable
 * attribute. setPanelStatus records the requested state and starts the matching animation on the
 * content area. The two animation listeners receive this view, and getContentArea exposes the
 * private content area to classes in the same package.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obbelix.R;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.util.ShadowHelper;

public class CustomVideoView extends RelativeLayout {

    private static final String logTag = CustomVideoView.class.getSimpleName();

    private Context context;
    private SurfaceView videoView;
    private RelativeLayout openPanel;
    private View contentArea;
    private ImageView pickUpIcon;

    private Animation panelInAnimation;
    private Animation panelOutAnimation;
    private final int imageDragResId;
    /**
     * Starts at 0 and is stored on every setPanelStatus call, even for values that start no
     * animation.
     */
    private int panelStatus = 0;

    public CustomVideoView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.CustomVideoView, 0, 0);

        try {
            // -1 means the attribute is absent, and the icon from the layout is then kept. The
            // TypedArray is recycled in finally so an exception cannot leak it.
            this.imageDragResId = a.getResourceId(R.styleable.CustomVideoView_image_drag, -1);
        } finally {
            a.recycle();
        }

        this.initViews();
    }

    private void initViews() {
        View rootView = View.inflate(this.context, R.layout.view_custom_video, this);

        contentArea = rootView.findViewById(R.id.fl_content_area);
        videoView = (SurfaceView)rootView.findViewById(R.id.view_video);
        openPanel = (RelativeLayout)rootView.findViewById(R.id.layout_v_open_f);
        pickUpIcon = (ImageView)rootView.findViewById(R.id.view_pick_up_v);

        if (this.imageDragResId != -1) {
            this.pickUpIcon.setImageResource(this.imageDragResId);
        }

        ShadowHelper.getInstance(this.context).setShadowBackground(this.openPanel, 1.0F, 4.0F,
                ContextCompat.getColor(this.context, R.color.shadow_color), Color.parseColor("#404040"));
        this.initAnimations();
    }

    private void initAnimations() {
        this.panelInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_video_in);
        this.panelInAnimation.setAnimationListener(new CustomVideoShowListener(this));
        this.panelOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_video_out);
        this.panelOutAnimation.setAnimationListener(new CustomVideoFadeListener(this));
    }

    public void setPanelStatus(int panelStatus) {
        this.panelStatus = panelStatus;
        // 0 plays the in-animation and 1 plays the out-animation. Other values start nothing.
        switch (panelStatus) {
            case 0:
                Logger2.info(logTag, "mSurfaceView isVisible: " + (this.videoView.getVisibility() != View.VISIBLE ? "unvisible" : "visible"));
                this.contentArea.startAnimation(this.panelInAnimation);
                break;
            case 1:
                Logger2.info(logTag, "mSurfaceView isVisible: " + (this.videoView.getVisibility() != View.VISIBLE ? "unvisible" : "visible"));
                // The content area is made visible before the out-animation, so the animation has
                // something to draw.
                this.contentArea.setVisibility(View.VISIBLE);
                this.contentArea.startAnimation(this.panelOutAnimation);
                break;
        }

    }

    public void setVideoVisible(boolean visible) {
        // Exactly one of the video and the placeholder panel is visible after each call.
        if (!visible) {
            this.videoView.setVisibility(View.GONE);
            this.openPanel.setVisibility(View.VISIBLE);
        } else {
            this.videoView.setVisibility(View.VISIBLE);
            this.openPanel.setVisibility(View.GONE);
        }

    }

    public int getPanelStatus() {
        return this.panelStatus;
    }

    public SurfaceView getVideo() {
        return this.videoView;
    }

    static View getContentArea(CustomVideoView customVideoView) {
        return customVideoView.contentArea;
    }
}
