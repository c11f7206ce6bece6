package cn.renrador.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A board page (the children of Case3ViewGroup). Its drawing view, PenDrawView, asks the board's
 * settings through WhiteBoardInterface and reports back through onEvent.
 */
public class WhiteBoardView extends View {

    public WhiteBoardView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor; the one-argument form is for creating the page in
     * code.
     */
    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the board reports to its owner. */
    public enum BoardEvent {
        /** A point was drawn; the object is a PointAndW. */
        ON_POINT,
        /** Writing with a finger is not allowed here; the object is the page's tag. */
        WRITE_BAN
    }

    /** The pen settings of a board, and where its events go. */
    public interface WhiteBoardInterface {
        float getPenWeight();

        int getPenColor();

        boolean getIsPressure();

        boolean getIsHorizontal();

        /** The eraser's size, 0 when the pen writes. */
        float getIsRubber();

        /**
         * Receivers cast the object according to the event: a PointAndW for ON_POINT, the page's
         * tag for WRITE_BAN.
         */
        void onEvent(BoardEvent event, Object object);
    }
}
