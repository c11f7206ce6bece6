/*
 * Supplies ViewPager pages for a list of PlayItem course pages. Each page is inflated, shows the
 * upload or draft area according to its item type, and loads its image through the shared image
 * loader. PageImageListener finishes each load by rotating the bitmap, padding it through
 * renderPage to the 800x580 design ratio and scaling it to the view. UploadClickListener passes
 * upload clicks on to the callback. Package-private static accessors give those listeners the
 * adapter's items, callback and rendering. setItems must be called before the pager asks for
 * pages, and refresh rebuilds them after a change.
 */
package com.obbelix.courseplay.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplay.listener.CompletionListener;
import com.obbelix.resources.LayoutRes;
import com.obbelix.student_lib.web.ImageLoaderManager;

import java.util.List;

public class CoursePagerAdapter extends PagerAdapter {
    private static final String TAG = CoursePagerAdapter.class.getSimpleName();

    private List<PlayItem> items;
    private Context context;
    private Paint paint = new Paint();
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    private CompletionListener callback;

    private int mode;

    public CoursePagerAdapter(Context context) {
        this.context = context;
        // Images are cached on disk and decoded as RGB_565, which uses two bytes per pixel and has
        // no alpha.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        return items!=null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Both optional areas are hidden first, so a type without its own case shows neither. Type 4
     * shows the upload area and wires its click; type 5 shows the draft area.
     */
    private void bindItemState(PlayItem item, ItemViewHolder item1) {
        int type = item.getType();
        item1.uploadLayout.setVisibility(View.GONE);
        item1.draftArea.setVisibility(View.GONE);

        switch (type) {
            case 4:
                // photo upload page
                item1.uploadLayout.setVisibility(View.VISIBLE);
                item1.uploadClick.setOnClickListener(new UploadClickListener(this));
                break;
            case 5:
                // student draft page
                item1.draftArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(LayoutRes.view_course_ware_item, null);
        ItemViewHolder holder = new ItemViewHolder(this, item);

        // get the course item
        PlayItem playItem = items.get(i);
        // The position stored as the tag lets PageImageListener look up this item's rotation when
        // the load finishes.
        holder.pageImage.setTag(i);

        bindItemState(playItem, holder);

        ImageLoaderManager
                .getInstance(viewGroup.getContext())
                .displayImageWithOptions(playItem.getUrl(), holder.pageImage, imageOptions, new PageImageListener(this));

        viewGroup.addView(item);

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged, and so refresh,
        // destroy and re-create all live pages instead of keeping them.
        return POSITION_NONE;
    }

    /**
     * The list is kept by reference, so changes to it appear only after refresh.
     */
    public void setItems(List<PlayItem> items) {
        this.items = items;
    }

    /**
     * Rebuilds every page from the current items.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(CompletionListener callback) {
        this.callback = callback;
    }

    // Accessors used by the listeners of this package
    static CompletionListener getCallback(CoursePagerAdapter adapter) {
        return adapter.callback;
    }

    static List<PlayItem> getItems(CoursePagerAdapter adapter) {
        return adapter.items;
    }

    static Bitmap renderPage(CoursePagerAdapter adapter, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int designWidth, int designHeight) {
        return adapter.renderToBitmap(bitmap, bitmapWidth, bitmapHeight, designWidth, designHeight);
    }

    /**
     * Returns a white canvas with the design aspect ratio, large enough to hold the bitmap, with
     * the bitmap drawn at the top-left corner. With design 800x580 (ratio about 1.379), a 1000x500
     * bitmap is relatively wider, so w = 1000 and h is about 725, which leaves white below. A
     * 600x900 bitmap is taller, so h = 900 and w is about 1241, which leaves white to the right.
     */
    private Bitmap renderToBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight, int designWidth, int designHeight) {
        float designRatio = designWidth / (float) designHeight;
        float bitmapRatio = bitmapWidth / (float) bitmapHeight;
        Bitmap bmp = null;
        int w, h;
        if (bitmapRatio > designRatio) {
            // Taking the larger width makes the canvas at least as big as both the bitmap and the
            // design size.
            w = bitmapWidth > designWidth ? bitmapWidth : designWidth;
            h = (int) (w / designRatio);
        } else {
            h = bitmapHeight > designHeight ? bitmapHeight : designHeight;
            w = (int) (h * designRatio);
        }

        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas();
        canvas.setBitmap(bmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bmp;
    }
}
