/*
 * Holds three full-size pages side by side and pages between them horizontally. A vertical drag
 * moves the horizontal scroll position: dragging down shows earlier pages and dragging up shows
 * later ones. On release, a fast fling moves one page, and otherwise the view snaps to the nearest
 * page. A Scroller animates the move, and computeScroll advances it each frame.
 * onInterceptTouchEvent and onTouchEvent share the last Y position and the touch state, and
 * mCurrentIndex records the page the view settles on.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.renrador.utils.log.CLog;

public class Case3ViewGroup extends ViewGroup {
    public static final int CHILD_NUMBER = 3;
    protected int mCurrentIndex = 0;
    private float mLastMotionY;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    private int mTouchState = TOUCH_STATE_REST;
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private static final int VELOCITY_MIN = 600;
    public Scroller mScroller;

    public Case3ViewGroup(Context context) {
        super(context);
        initScroller();
    }

    public Case3ViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public Case3ViewGroup(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        initScroller();
    }

    /**
     * Every child must be a WhiteBoardView or the cast fails. Each one gets a background color
     * chosen by its index, fixed LinearLayout params, and is passed to addView.
     */
    private void initChildView() {
        for (int i = 0; i < getChildCount(); i++) {
            WhiteBoardView v = (WhiteBoardView) getChildAt(i);
            int b = -9996340;
            switch (i) {
                case 0:
                    b = -3381658;
                    break;
                case 1:
                    b = -3355546;
                    break;
                case 2:
                    b = -10000692;
                    break;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, -1);
            lp.setMargins(200, 0, 200, 0);
            v.setLayoutParams(lp);
            v.setBackgroundColor(b);
            CLog.d(v.getId());
            addView(v);
        }
    }

    private void initScroller() {
        mScroller=new Scroller(getContext());
        mTouchSlop=ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Valid page indexes are 0 to CHILD_NUMBER-1, that is, 0 to 2.
     */
    public boolean canMoveToIndex(int position){
        return position < CHILD_NUMBER && position >= 0;
    }

    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            postInvalidate();
        }
    }

    /**
     * Expects a child to exist at the current index.
     */
    public int getCurrentChildId() {
        return getChildAt(mCurrentIndex).getId();
    }

    public int getCurrentIndex(){
        return mCurrentIndex;
    }

    public void moveToIndex(int index) {
        if(canMoveToIndex(index)){
            // The horizontal distance is measured from where the view is now. With width 1000,
            // scrollX 1300 and target index 2, the scroll moves by +700.
            mScroller.startScroll(getScrollX(), getScrollY(),(index * getWidth()) - getScrollX(), getScrollY());
            mCurrentIndex = index;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag counts as scrolling, every later move is taken from the children without
        // checking again.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = y;
                // A touch that lands mid-animation is intercepted at once, so the user can grab a
                // page that is still moving.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int yDiff = (int) Math.abs(mLastMotionY - y);
                // Only vertical movement beyond the system touch slop counts as a drag.
                if (yDiff > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            // Child i spans i*width to (i+1)*width. With width 1000, child 2 sits at 2000 to 3000.
            childView.layout(i * getWidth(), 0, (i + 1) * getWidth(), b-t);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 子View与ViewGroup均使用测量规格给出的宽高
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // 调用View的Measure方法测量
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event, including the down event, feeds the velocity tracker so the speed on
        // release reflects the whole gesture.
        super.onTouchEvent(ev);
        // 记录滑动速度
        if (mVelocityTracker == null) {
            // 获取MVelocityTracker对象。
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // 记录触摸点坐标。
        float y=ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // 如果scroller动画还未完成，即动作未完成，则中止动画(优化体验)
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionY=y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down (positive delta) lowers scrollX. A move of +50 at scrollX
                // 1000 scrolls to 950, toward the previous page.
                int deltaY = (int) (y - mLastMotionY);
                int desScrollX = getScrollX() - deltaY;
                // Moves that would pass the first or last page are dropped rather than clamped.
                if (desScrollX >= 0 && desScrollX <= getWidth() * (CHILD_NUMBER-1)) {
                    scrollTo(desScrollX, 0);
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second. Despite its name, xVelocity holds the vertical
                // speed.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity=mVelocityTracker.getYVelocity();
                if (xVelocity > VELOCITY_MIN
                        && canMoveToIndex(getCurrentIndex()-1) ) {//快速向下滑，显示上一页
                    moveToIndex(getCurrentIndex()-1);// 移动到上一页
                    CLog.d("chant","[UP]: velocityX="+xVelocity + ", lastOne");
                } else if (xVelocity < -VELOCITY_MIN
                        && canMoveToIndex(getCurrentIndex()+1) ) {//快速向上滑，显示下一页
                    moveToIndex(getCurrentIndex() + 1);// 移动到下一页
                    CLog.d("chant","[UP]: velocityX="+xVelocity + ", nextOne");
                } else{
                    // 这里是在计算当前滚动值，应该显示第几个
                    int target = (getScrollX() + getWidth() / 2) / getWidth();
                    moveToIndex(target);
                    CLog.d("chant","[UP]: velocityX="+xVelocity+", target="+target);
                }
                // The tracker is recycled on each release and obtained again on the next event.
                if (mVelocityTracker != null) { // 移除MVelocityTracker
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = TOUCH_STATE_REST; // 动作已抬起
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        // Consumes every event so that the move and up events keep arriving after the down.
        return true;
    }

    /**
     * Cuts an animation short by jumping straight to the page nearest its current position, which
     * keeps the scroll offset and mCurrentIndex consistent.
     */
    public void stopMove() {
        if (!mScroller.isFinished()) {
            int target = (mScroller.getCurrX() + getWidth() / 2) / getWidth();
            mScroller.abortAnimation(); // 中断动画
            scrollTo(target * getWidth(), 0);
            mCurrentIndex = target;
        }
    }
}
