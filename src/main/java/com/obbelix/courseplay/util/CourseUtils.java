/*
 * Static helpers for course playback. They provide pen and eraser bitmaps, decoded once when the
 * class loads, and turn CoursePage lists and PageChangeEvent playback records into PlayItem lists
 * in the same order.
 */
package com.obbelix.courseplay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplayback.entities.PageChangeEvent;
import com.obbelix.resources.DrawableRes;
import com.obbelix.student_lib.bean.CoursePage;

import java.util.LinkedList;
import java.util.List;

public class CourseUtils {
    private static final String TAG = CourseUtils.class.getSimpleName();

    /**
     * Decoding runs during static initialisation, so BaseApplication.getInstance() must already
     * return the application when this class is first used.
     */
    public static Bitmap penBlue = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.pen_blue);
    public static Bitmap penRed = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.pen_red);
    public static Bitmap penBlack = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.pen_black);
    public static Bitmap penGreen = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.pen_green);
    public static Bitmap penOrange = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.pen_orange);
    public static Bitmap eraser = BitmapFactory.decodeResource(BaseApplication.getInstance()
            .getResources(), DrawableRes.eraser);

    /**
     * Every pen size is taken from the blue pen bitmap.
     */
    public static int getPenWidth() {
        return penBlue.getWidth();
    }

    public static int getPenHeight() {
        return penBlue.getHeight();
    }

    /**
     * Page types shift up by one: 1 becomes 2 and keeps its pure answer, 2 becomes 3, 3 becomes 4
     * (the photo upload page in CoursePagerAdapter) and 4 becomes 5 (the student draft page). Any
     * other type leaves the item's type as the PlayItem constructor set it.
     */
    public static List<PlayItem> toCourseItems(List<CoursePage> coursePages) {
        List<PlayItem> items = new LinkedList<>();
        for (CoursePage page : coursePages) {
            PlayItem item = new PlayItem(page.getPageUrl(), page.getPageIndex());
            int type = page.getPageType();
            switch (type) {
                case 1:
                    item.setType(2);
                    item.setAnswer(page.getPureAnswer());
                    break;
                case 2:
                    item.setType(3);
                    break;
                case 3:
                    item.setType(4);
                    break;
                case 4:
                    item.setType(5);
                    break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Playback items copy the URL, index and rotation; unlike toCourseItems, no type is set here.
     */
    public static List<PlayItem> toCourseItemsFromPlayback(List<PageChangeEvent> pageChangeEvents) {
        List<PlayItem> items = new LinkedList<>();
        for (PageChangeEvent event : pageChangeEvents) {
            PlayItem item = new PlayItem(event.getUrl(), event.getIndex());
            item.setRotation(event.getRotation());
            items.add(item);
        }
        return items;
    }
}
