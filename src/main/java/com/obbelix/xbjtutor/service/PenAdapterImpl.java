/*
 * Supplies the concrete RenraDorAdapter subclass the service needs, typed with PenConnectListener
 * for connection events and String as the converted data type, while leaving every pen-specific
 * callback it must override empty.
 */
package com.obbelix.xbjtutor.service;

import android.content.Context;

import cn.renrador.pen.adapter.RenraDorAdapter;

/**
 * 机器人笔适配器实现类。
 * <p>
 * 继承自 {@link RenraDorAdapter}，各回调方法均为空实现。
 */
class PenAdapterImpl extends RenraDorAdapter<PenConnectListener, String> {

    /**
     * 构造方法。
     *
     * @param context      Android 上下文
     * @param connListener 笔连接监听器
     */
    PenAdapterImpl(Context context, PenConnectListener connListener) {
        // The listener passed here receives the connection, battery and dot events that the
        // service acts on.
        super(context, connListener);
    }

    /**
     * 笔睡眠时间回调（空实现）。
     */
    @Override
    public void requetSleepTimeCallBack(int i) {

    }

    /**
     * 页码回调（空实现）。
     */
    @Override
    public void onPageNumberOnly(short pageNumber) {

    }

    /**
     * 不做数据转换，始终返回 null。
     */
    @Override
    protected String convert(byte[] rawData) {
        // Returning null means this adapter turns no raw byte array into a String value.
        return null;
    }

    /**
     * 支持笔压检测（空实现）。
     */
    @Override
    public void onSupportPenPressureCheck(boolean isSupport) {

    }

    /**
     * 开始检查笔压力（空实现）。
     */
    @Override
    public void onCheckPressurePen() {

    }

    /**
     * 笔压力检查中（空实现）。
     */
    @Override
    public void onCheckPressureing() {

    }

    /**
     * 笔压力检查完成（空实现）。
     */
    @Override
    public void onCheckPressureFinish(int pressure) {

    }

    /**
     * 开始检查模组更新（空实现）。
     */
    @Override
    public void onCheckModuleUpdate() {

    }

    /**
     * 检查模组更新完成（空实现）。
     */
    @Override
    public void onCheckModuleUpdateFinish(byte[] updateInfo) {

    }
}
