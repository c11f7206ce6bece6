/*
 * Reads the camera's supported preview sizes, sorts them by width and then by height, logs them,
 * and answers questions about them. chooseOptimalSize picks a preview size: it prefers the largest
 * 4:3 size no wider than 320. Without any 4:3 size it falls back to a 320-wide size, or else to
 * the largest size whose width plus height is at most 560, or else to the smallest size. Its
 * searches walk a list in ascending order from the end, so the first match is the largest
 * candidate. An empty or null size list leaves the selector empty, and chooseOptimalSize then
 * returns null.
 */
package com.obbelix.student_lib.config;

import android.hardware.Camera;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头尺寸选择器
 */
public class CameraSizeSelector {
    /**
     * Tag used for both Logger2 and LogHelper output.
     */
    private static String logTag = CameraSizeSelector.class.getSimpleName();
    // 目标分辨率要求高度 <=240,宽高和 <=560
    private static final int TARGET_HEIGHT = 240;
    private static final int TARGET_SIZE_SUB = 320;
    /**
     * Owned copy of the camera's sizes; it is never null, only empty when the camera reported
     * none.
     */
    private List<Camera.Size> supportedSizes = new ArrayList<Camera.Size>();

    public CameraSizeSelector(Camera.Parameters params) {
        List<Camera.Size> params2Sizes = params.getSupportedPreviewSizes();
        // Returning here skips the sort and the log, and leaves supportedSizes empty; later
        // queries then find nothing.
        if (params2Sizes == null || params2Sizes.isEmpty()) {
            return;
        }
        supportedSizes.addAll(params2Sizes);
        // 排序:按照宽度从小到大
        sortSizesByWidth();
        logSizes();
    }

    // 按照宽度从小到大,宽度相同按高度从小到大排序
    private void sortSizesByWidth() {
        // Insertion sort in place. Elements 0..j-1 are already sorted when element j is placed.
        for (int j = 1, size = supportedSizes.size(); j < size; j++) {
            // 对于要加入的元素j,循环0->j,找到合适的插入位置
            Camera.Size itemSize = supportedSizes.get(j);
            int indexJoin = 0;
            while (indexJoin < j) {
                Camera.Size itemCurrent = supportedSizes.get(indexJoin);
                if (itemCurrent.width < itemSize.width) {
                    indexJoin++;
                } else if ((itemCurrent.width == itemSize.width) && (itemCurrent.height <= itemSize.height)) {
                    indexJoin++;
                } else {
                    break;
                }
            }

            // 找到了合适的位置,直接插入
            if (indexJoin != j) {
                // Remove before insert: indexJoin < j, so removing index j first leaves the
                // earlier slots unchanged. Example: [640x480, 320x240] gives j=1 and indexJoin=0,
                // so the list becomes [320x240, 640x480].
                supportedSizes.remove(j);
                supportedSizes.add(indexJoin, itemSize);
            }
        }
    }

    private void logSizes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = supportedSizes.size(); i < len; i++) {
            Camera.Size size = supportedSizes.get(i);
            // Produces entries such as "0.(176,144) 1.(320,240) ", with the index in sorted order.
            sb.append(String.format("%d.(%d,%d) ", i, size.width, size.height));
        }
        Logger2.debug(logTag, sb.toString());
        LogHelper.log(logTag, sb.toString());
    }

    // 筛选出宽高比=4:3的size
    private List<Camera.Size> filterByFourThreeRatio() {
        // Keeps the ascending order of supportedSizes, so the 4:3 results are also sorted by
        // width.
        List<Camera.Size> filterSizes = new ArrayList<Camera.Size>();
        // 先根据 宽高比=4:3来筛选
        for (int i = 0, len = supportedSizes.size(); i < len; i++) {
            Camera.Size size = supportedSizes.get(i);
            // 相同宽高比,等价于 3*width==4*height
            if ((size.width * 3) == (size.height * 4)) {
                filterSizes.add(size);
            }
        }
        return filterSizes;
    }

    // supportsize是否存在宽度为320
    private boolean hasWidth320() {
        // Order does not matter for this yes/no check; any size with width 320 counts, whatever
        // its height.
        for (int i = (supportedSizes.size() - 1); i >= 0; i--) {
            Camera.Size size = supportedSizes.get(i);
            if (size.width == 320) {
                return true;
            }
        }
        return false;
    }

    // 是否支持320X240
    public boolean hasPreviewSize320x240() {
        for (int i = 0, len = supportedSizes.size(); i < len; i++) {
            Camera.Size size = supportedSizes.get(i);
            // Only an exact 320x240 match counts; 320x180 or 400x240 do not.
            if ((size.width == 320) && (size.height == 240)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 找到一个合适的摄像头的size
     * 
     * @return 没有可用的size时返回null
     */
    public Camera.Size chooseOptimalSize() {
        // 先根据 宽高比=4:3来筛选
        List<Camera.Size> filterSizes = filterByFourThreeRatio();

        // 4:3的不存在
        if (filterSizes.isEmpty()) {
            // 是否存在宽度 = 320的
            if (!hasWidth320()) {
                // 搜索宽高和<=560的
                for (int i = (supportedSizes.size() - 1); i >= 0; i--) {
                    // The scan runs from the widest size down, so it returns the widest size whose
                    // width plus height is within the limit.
                    Camera.Size size = supportedSizes.get(i);
                    int diff = size.width + size.height;
                    // 320+240=560
                    if (diff <= (TARGET_HEIGHT + TARGET_SIZE_SUB)) {
                        return supportedSizes.get(i);
                    }
                }
                // 没有wh和<=560的就选最小的
                if (!supportedSizes.isEmpty()) {
                    // Every size exceeds 560 here, so index 0, the narrowest after sorting, is
                    // returned.
                    return supportedSizes.get(0);
                }
                return null;
            } else {
                // 宽度=320的里面,搜索高度<=240的
                for (int i = (supportedSizes.size() - 1); i >= 0; i--) {
                    if (supportedSizes.get(i).width == 320) {
                        filterSizes.add(supportedSizes.get(i));
                    }
                }
                for (int i = (filterSizes.size() - 1); i >= 0; i--) {
                    if (filterSizes.get(i).height <= TARGET_HEIGHT) {
                        return filterSizes.get(i);
                    }
                }
                return filterSizes.get(0);
            }
        }
        // 从后往前搜索宽度<=320的
        for (int i = (filterSizes.size() - 1); i >= 0; i--) {
            if (filterSizes.get(i).width <= 320) {
                return filterSizes.get(i);
            }
        }
        // Every 4:3 size is wider than 320, so the narrowest one is returned. Example: with
        // 640x480 and 800x600 it returns 640x480.
        return filterSizes.get(0);
    }

}
