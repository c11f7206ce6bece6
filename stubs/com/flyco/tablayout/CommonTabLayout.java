// Stand-in for FlycoTabLayout (not served): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * A row of equally wide tabs, each an icon over a title with an optional badge. The current tab
 * shows its selected icon and the selected text colour.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int TEXT_SELECTED_COLOR = 0xFF1E88E5;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF999999;

    private final ArrayList<TabView> tabs = new ArrayList<TabView>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per entity, replacing any earlier tabs. The current tab is kept if it still
     * exists, else it becomes 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        removeAllViews();
        tabs.clear();
        // Null or an empty list gives a bar with no tabs here, unlike FlycoTabLayout, which throws
        // IllegalStateException for null or empty tab data.
        if (tabEntities != null) {
            for (CustomTabEntity entity : tabEntities) {
                TabView tab = new TabView(getContext(), entity);
                tab.setOnClickListener(new TabClick());
                addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                tabs.add(tab);
            }
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks a tab as current without telling the listener. An index outside the tabs is ignored
     * once tabs exist; before setTabData it is remembered.
     */
    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || (!tabs.isEmpty() && currentTab >= tabs.size())) {
            return;
        }
        this.currentTab = currentTab;
        updateSelection();
    }

    /** Shows the badge of tab position as a dot. */
    public void i(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setText("");
            msgView.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the badge of tab position. */
    public void j(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the badge of a tab relative to the top right corner of its icon (of its title when it
     * has no icon): leftPadding dp to the right of that corner (negative = over the icon), and
     * bottomPadding dp above it; the badge is vertically centred on that point.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TabView tab = tabs.get(position);
        tab.msgLeftDp = leftPadding;
        tab.msgBottomDp = bottomPadding;
        tab.requestLayout();
    }

    /** The badge of a tab, or null when there is no such tab. */
    public MsgView getMsgView(int position) {
        // An index past the last tab gives null here, unlike FlycoTabLayout, which clamps it to
        // the last tab.
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position).msgView;
    }

    private void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == currentTab);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private final class TabClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = tabs.indexOf(v);
            if (position < 0) {
                return;
            }
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                currentTab = position;
                updateSelection();
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        }
    }

    private final class TabView extends FrameLayout {
        final CustomTabEntity entity;
        final LinearLayout content;
        final ImageView icon;
        final TextView title;
        final MsgView msgView;
        float msgLeftDp;
        float msgBottomDp;

        TabView(Context context, CustomTabEntity entity) {
            super(context);
            this.entity = entity;
            setClipChildren(false);

            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(entity == null ? null : entity.getTabTitle());
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp(2);
            content.addView(title, titleLp);
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            msgView = new MsgView(context);
            msgView.setVisibility(View.GONE);
            addView(msgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        }

        void setChecked(boolean checked) {
            setSelected(checked);
            int iconRes = entity == null ? 0
                    : (checked ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setImageDrawable(null);
                icon.setVisibility(View.GONE);
            }
            title.setTextColor(checked ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (msgView.getVisibility() == View.GONE) {
                return;
            }
            View anchor = icon.getVisibility() == View.VISIBLE ? icon : title;
            int anchorRight = content.getLeft() + anchor.getRight();
            int anchorTop = content.getTop() + anchor.getTop();
            int w = msgView.getMeasuredWidth();
            int h = msgView.getMeasuredHeight();
            int x = anchorRight + dp(msgLeftDp);
            int y = Math.max(0, anchorTop - dp(msgBottomDp) - h / 2);
            msgView.layout(x, y, x + w, y + h);
        }
    }
}
