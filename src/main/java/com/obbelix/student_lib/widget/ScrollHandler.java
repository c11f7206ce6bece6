/*
 * Handler on a given looper that settles a NumberPickerView after a scroll. Message 1 polls: while
 * the scroller is still running it reposts itself every 32 ms. Once the scroller is finished, it
 * snaps to the nearest item boundary, works out the index that will be picked, and schedules a
 * message 2 with the previous and new index. That message goes to the main-thread handler or the
 * new-thread handler, as mRespondChangeInMainThread selects. Message 2 reports the picked-value
 * change.
 */
package com.obbelix.student_lib.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollHandler extends Handler {
	final NumberPickerView view;
    ScrollHandler(NumberPickerView view, Looper looper) {
    	super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int willPickIndex;
        int moveTime;
        Message smoothMsg1;
        switch (msg.what) {
            case 1:
                if (this.view.mScroller.isFinished()) {
                    // Already aligned: the picker goes idle and the item at the current global Y
                    // is picked with no delay.
                    if (this.view.mCurrDrawFirstItemY == 0) {
                        this.view.onScrollStateChange(0);
                        willPickIndex = this.view.getWillPickIndexByGlobalY(this.view.mCurrDrawGlobalY);
                        moveTime = 0;
                    } else {
                        // A snap is about to run, so an idle picker is moved to scroll state 1
                        // first.
                        if (this.view.mScrollState == 0) {
                            this.view.onScrollStateChange(1);
                        }
                        // An offset of at least minus half an item height scrolls back by the
                        // offset; a lower one scrolls on to the next item boundary. Example with
                        // item height 100: offset -30 gives moveTime 90 and a -30 scroll over 270
                        // ms, while offset -70 gives moveTime 90 and a +30 scroll over 270 ms.
                        if (this.view.mCurrDrawFirstItemY >= (-this.view.mItemHeight / 2)) {
                            moveTime = (int) ((-this.view.mCurrDrawFirstItemY) * 300.0F / ((float) this.view.mItemHeight));
                            this.view.mScroller.startScroll(0, this.view.mCurrDrawGlobalY, 0, this.view.mCurrDrawFirstItemY, moveTime * 3);
                            willPickIndex = this.view.getWillPickIndexByGlobalY(this.view.mCurrDrawGlobalY + this.view.mCurrDrawFirstItemY);
                        } else {
                            moveTime = (int) ((this.view.mItemHeight + this.view.mCurrDrawFirstItemY) * 300.0F / ((float) this.view.mItemHeight));
                            this.view.mScroller.startScroll(0, this.view.mCurrDrawGlobalY, 0, (this.view.mItemHeight + this.view.mCurrDrawFirstItemY), moveTime * 3);
                            willPickIndex = this.view.getWillPickIndexByGlobalY((this.view.mCurrDrawGlobalY + this.view.mItemHeight) + this.view.mCurrDrawFirstItemY);
                        }
                        this.view.postInvalidate();
                    }
                    // The pick is reported after moveTime*2 ms, before the moveTime*3 ms snap
                    // finishes; in the -30 example that is 180 ms into a 270 ms scroll.
                    smoothMsg1 = this.view.getMsg(2, this.view.mPrevPickedIndex, willPickIndex, msg.obj);
                    if (this.view.mRespondChangeInMainThread) {
                    	this.view.mHandlerInMainThread.sendMessageDelayed(smoothMsg1, (long) (moveTime * 2));
                    } else {
                    	this.view.mHandlerInNewThread.sendMessageDelayed(smoothMsg1, (long) (moveTime * 2));
                    }
                } else {
                    if (this.view.mScrollState == 0) {
                    	this.view.onScrollStateChange(1);
                    }
                    // Polls again in 32 ms, always through the new-thread handler, whatever
                    // mRespondChangeInMainThread says.
                    this.view.mHandlerInNewThread.sendMessageDelayed(this.view.getMsg(1, 0, 0, msg.obj), 32);
                }
                break;
            case 2:
            	this.view.respondPickedValueChanged(msg.arg1, msg.arg2, msg.obj);
                break;
        }
    }
}
