package com.obbelix.courseplay.event;

/**
 * 用作占位符
 */
public class PlaceholderEvent {
}
