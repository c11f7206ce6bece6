package com.obbelix.rtc;

// 描述： 画笔数据的回调 
public interface PenCallback {
	// 描述： 获取画笔的横屏宽度
	// 参数： 无
	// 返回： 画布的宽
	int getBoardWidth();

	// 描述： 获取画笔的横屏高度
	// 参数： 无
	// 返回： 画布的高
	int getBoardHeight();

	// 描述： 处理画笔设备的数据 
	// 参数： event：画笔事件
	int penDraw(PenEvent event);
}
