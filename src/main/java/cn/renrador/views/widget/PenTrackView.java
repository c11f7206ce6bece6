/*
 * Declares an empty class with no fields or methods.
 */
package cn.renrador.views.widget;

public class PenTrackView {
}
