/*
 * Declares what a whiteboard host exposes to its views. It turns a device point, page index,
 * coordinates and mode into a trail entity, and it accepts finished trail entities for saving. It
 * also reports the writing state, the page blocks and the pen position, and it announces photo
 * changes.
 */
package cn.renrador.views.view;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.entity.note.TrailsEntity;
import cn.renrador.views.utils.FrameSizeUtil;

import java.util.List;

public interface IWhiteBoardView {

    /**
     * 实体对象转换为包含坐标的实体对象
     * 在存储前
     */
    TrailsEntity devicePointToTrails(DevicePoint point, int pageIndex, float x, float y, int mode);

    /**
     * 从界面回调坐标数据
     */
    void saveTrailsEntity(TrailsEntity trailsEntity);

    /**
     * 检测当前模式是否为手写模式
     */
    boolean isWrite();

    /**
     * 检测当前展示页是否正在手写
     */
    boolean isTouchWrite();

    boolean isTouchSmooth();

    /**
     * 获取当前包含的页数据的block
     */
    List<String> getBlockList();

    /**
     * 上报笔的位置及显示状态
     */
    void reportPenRouteStatus(boolean isShow, float xx, float yy);

    /**
     * 全局回调更改照片列表
     */
    void reportPhotoChange();

    FrameSizeUtil getFrameSizeObject();

    String getTrailBlock();
}
