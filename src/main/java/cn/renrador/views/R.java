package cn.renrador.views;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f0101a6;
        public static final int reverseLayout=0x7f0101a8;
        public static final int spanCount=0x7f0101a7;
        public static final int stackFromEnd=0x7f0101a9;
    }
    public static final class color {
        public static final int renrador_focus=0x7f0d00af;
        public static final int renrador_main=0x7f0d00b0;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f090200;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f090201;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f090202;
    }
    public static final class drawable {
        public static final int ic_pen=0x7f0200b0;
        public static final int ic_pen_down=0x7f0200b1;
        public static final int ic_pen_water=0x7f0200b4;
        public static final int ic_pen_water_down=0x7f0200b5;
        public static final int ic_pencil=0x7f0200b6;
        public static final int ic_pencil_down=0x7f0200b7;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f0f000a;
    }
    public static final class string {
        public static final int renrador_downloading=0x7f0803fc;
        public static final int renrador_permission_request=0x7f0803fd;
    }
    public static final class styleable {
        public static final int[] RecyclerView={
            0x010100c4, 0x010100f1, 0x7f0101a6, 0x7f0101a7,
            0x7f0101a8, 0x7f0101a9
        };
        public static final int RecyclerView_android_descendantFocusability=1;
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_layoutManager=2;
        public static final int RecyclerView_reverseLayout=4;
        public static final int RecyclerView_spanCount=3;
        public static final int RecyclerView_stackFromEnd=5;
    }
}
