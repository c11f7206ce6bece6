package com.obbelix.student_lib.base;

/**
 * page操作
 */

public interface PageNavigator {

    /**
     * 打开page
     * @param isFromPopPage 是否要加入到栈
     */
    void openPage(BaseFragment fragment, boolean isFromPopPage);

    /**
     * 弹出fragment
     */
    void popPage();
}
