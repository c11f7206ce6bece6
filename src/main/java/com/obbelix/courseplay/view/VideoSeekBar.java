/*
 * Wraps a SeekBar in a RelativeLayout and overlays clickable marker views for MediaItem entries,
 * and can show a popup above a marker. A marker's position is its item's duration as a fraction of
 * the bar's max, scaled to the bar's track width, so the bar must be laid out first. Progress and
 * listener calls, setOnTouchListener included, pass straight to the inner SeekBar. The popup is
 * clamped horizontally between the limits set by setPromptPopLeftLimit and setPromptPopRightLimit.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obbelix.R;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplayback.entities.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义SeekBar，可以标记出打点位置
 */
public class VideoSeekBar extends RelativeLayout {

    private static final String TAG = VideoSeekBar.class.getSimpleName();
    private Context context;
    private View view;
    private SeekBar seekBar;
    private PopupWindow popupWindow;
    //视频打点数据
    private List<MediaItem> items;
    //打点View
    private List<View> markerViews = new ArrayList<>();
    //打点View 是否添加
    private boolean needAddTrack;
    private SegmentSelectListener segmentSelectListener;

    private int promptLeftLimit;
    private int promptRightLimit;

    public VideoSeekBar(Context context) {
        this(context, null);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on; this behaves like the two-argument constructor.
        this(context, attrs);
    }

    private void initViews(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.view_video_seekbar, this);
        seekBar = (SeekBar) view.findViewById(R.id.sb_video);
    }

    public void setMarkers(List<MediaItem> items) {
        this.items = items;
        // The markers are added while the window has focus, now or at the next focus gain,
        // because their positions depend on the seek bar's measured width.
        needAddTrack = true;
        for (View markView : markerViews) {
            removeView(markView);
        }
        // With focus already held the markers are added now; otherwise onWindowFocusChanged adds
        // them later.
        addMarkersOnFocus(hasWindowFocus());
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public void setSecondaryProgress(int secondaryProgress) {
        seekBar.setSecondaryProgress(secondaryProgress);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        addMarkersOnFocus(hasWindowFocus);
    }

    // Markers are added once per setMarkers call, the first time the window has focus.
    private void addMarkersOnFocus(boolean hasWindowFocus) {
        // A null or empty list adds nothing and leaves needAddTrack set.
        if (hasWindowFocus && needAddTrack && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = items.get(i);
                addMarker(item, i);
            }
            needAddTrack = false;
        }
    }

    /**
     * 按照打点item，在seekbar上添加标记
     *
     * @param item
     */
    private void addMarker(MediaItem item, int index) {
        int max = getMax();
        // Example: duration 30000 with max 120000 gives 0.25.
        float mediaItemWidthProgress = (float) item.getDuration() / (float) max;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
        LayoutParams rParams = new LayoutParams(
                (int) getResources().getDimension(R.dimen.dp18), (int) getResources().getDimension(R.dimen.dp4));
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        ImageView imageView = new ImageView(context);
        LayoutParams ivParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(ivParams);
        imageView.setImageResource(R.drawable.play_back_point);
        relativeLayout.addView(imageView);

        // The track is the bar width minus its start and end padding; e.g. width 1000 with 20 px
        // padding each side gives 0.25 × 960 = 240.
        float thumbViewPos = mediaItemWidthProgress * (seekBar.getWidth() - seekBar.getPaddingStart() - seekBar.getPaddingEnd());
        // A marker whose position plus 22dp would pass this layout's width is pinned 11dp before
        // the track end.
        if (thumbViewPos + getResources().getDimension(R.dimen.dp22) > getWidth()) {
            thumbViewPos = seekBar.getWidth() - seekBar.getPaddingStart() - seekBar.getPaddingEnd() - getResources().getDimension(R.dimen.dp11);
        }
        Logger2.info(TAG, "thumbOffset = " + seekBar.getThumbOffset());
        Logger2.info(TAG, "scaleX = " + getScaleX());

        // Markers left of the middle move right and those right of it move left, by half of
        // fraction × 22dp; exactly 0.5 is not shifted. Example: 0.25 with dp22 at 44 px gives
        // -5.5.
        float tempSub = 0;
        if (mediaItemWidthProgress < 0.5) {
            tempSub = -(mediaItemWidthProgress * getResources().getDimension(R.dimen.dp22)) / 2;
        } else if (mediaItemWidthProgress > 0.5) {
            tempSub = (mediaItemWidthProgress * getResources().getDimension(R.dimen.dp22)) / 2;
        }

        // Continuing the example with dp6 at 12 px: 240 + 20 + 5.5 - 12 = 253.5 px.
        relativeLayout.setTranslationX(thumbViewPos + seekBar.getPaddingStart() - tempSub - getResources().getDimension(R.dimen.dp6));

        relativeLayout.setLayoutParams(rParams);
        // Stores the marker's position on the item, and showPopup prints it as a one-based number.
        item.setTrack(index);
        relativeLayout.setTag(item);
        relativeLayout.setOnClickListener(new VideoSeekBarClickListener(this));
        markerViews.add(relativeLayout);
        addView(relativeLayout);
    }

    /**
     * 显示打点处的弹框提示
     */
    private void showPopup(final View view) {
        //加载内容布局
        View popupView = View.inflate(context, R.layout.popup_layout, null);
        popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textPop = (TextView) popupView.findViewById(R.id.tv_pop);
        ImageView arrow = (ImageView) popupView.findViewById(R.id.iv_pop_arrow);
        MediaItem mediaItem = (MediaItem) view.getTag();
        textPop.setText(getResources().getString(R.string.promptText, mediaItem.getTrack() + 1, mediaItem.getUrl()));

        // Measured with no limits so its width is known before showing, for the centring and
        // clamping below.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //创建对象
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        //设置点击外面，取消
        popupWindow.setOutsideTouchable(true);
        textPop.setOnClickListener(new SeekBarPointClickListener(this, mediaItem));

        int xOffset = 0;
        // Centres the popup over the marker; e.g. popup 200 px and marker 36 px give -100 + 18 =
        // -82.
        int xIntervalOffset = -popupView.getMeasuredWidth() / 2 + view.getWidth() / 2;
        // Clamps to promptLeftLimit and promptRightLimit, with 97dp as the bar's offset. The
        // result, xOffset, is added to the centering offset passed to showAsDropDown below.
        if ((xOffset + view.getX() + xIntervalOffset + getResources().getDimension(R.dimen.dp97)) < promptLeftLimit) {
            // Example: if the left edge works out to 30 px and the left limit is 50, xOffset
            // becomes 20 and the popup moves right by that amount.
            xOffset = promptLeftLimit - (int) (xOffset + view.getX() + xIntervalOffset + getResources().getDimension(R.dimen.dp97));
        } else if ((xOffset + xIntervalOffset + view.getX() + popupView.getMeasuredWidth() + getResources().getDimension(R.dimen.dp97)) > promptRightLimit) {
            xOffset = promptRightLimit - (int) (popupView.getMeasuredWidth() + xIntervalOffset + view.getX() + getResources().getDimension(R.dimen.dp97));
        }
        //显示
        int translationX = xIntervalOffset + xOffset;
        // A negative y offset places the popup above the anchor: its height plus 45dp.
        int translationY = -view.getHeight() - (int) getResources().getDimension(R.dimen.dp45);
        popupWindow.showAsDropDown(view, translationX, translationY);
        // Expanding xIntervalOffset, this is the popup's x plus half its width, minus xOffset and
        // 6dp. A clamp shift is undone for the arrow, so it stays over the marker.
        float arrowTranslationX = popupView.getX() - translationX + view.getWidth() / 2 - getResources().getDimension(R.dimen.dp6);
        arrow.setX(arrowTranslationX);
    }

    public void dismissPopup() {
        // Does nothing before any popup is created or after it is dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    static String getLogTag() {
        return TAG;
    }

    static void showPopupFor(VideoSeekBar videoSeekBar, View view) {
        videoSeekBar.showPopup(view);
    }

    static SegmentSelectListener getSegmentSelectListener(VideoSeekBar videoSeekBar) {
        return videoSeekBar.segmentSelectListener;
    }

    public void setIPopClickListener(SegmentSelectListener segmentSelectListener) {
        this.segmentSelectListener = segmentSelectListener;
    }

    public void setPromptPopLeftLimit(int promptPopLeftLimit) {
        this.promptLeftLimit = promptPopLeftLimit;
    }

    public void setPromptPopRightLimit(int promptPopRightLimit) {
        this.promptRightLimit = promptPopRightLimit;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        seekBar.setOnTouchListener(onTouchListener);
    }
}
