/*
 * A page indicator that shows the current page as "n/total" text in one TextView placed inside
 * this horizontal LinearLayout. initView stores the page count, maps a 0/1/2 gravity code onto the
 * layout, and on its first call adds, pads and styles the label and shows the first page.
 * setCurrent then rewrites the label with a one-based index against the stored count.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.g;
import com.rs.dhb.R;

public class TextBgHintView extends LinearLayout implements HintView {
    /**
     * Total number of pages, set by initView; setCurrent reads it, so before initView the label
     * would end in "/0".
     */
    private int pageCount;
    private TextView pageLabel;

    public TextBgHintView(Context context) {
        super(context);
        this.pageLabel = new TextView(context);
    }

    public TextBgHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageLabel = new TextView(context);
    }

    public TextBgHintView(Context context, int textSize) {
        super(context);
        this.pageLabel = new TextView(context);
        this.pageLabel.setTextSize(0, textSize);
    }

    @Override
    public void initView(int length, int gravity) {
        // Gravity codes other than 0, 1 and 2 leave the layout's gravity unchanged.
        this.pageCount = length;
        switch (gravity) {
            case 0:
                setGravity(19);
                break;
            case 1:
                setGravity(17);
                break;
            case 2:
                setGravity(21);
                break;
        }
        // The label is added only once, so repeated initView calls update the count and gravity
        // without adding the same view twice.
        if (this.pageLabel.getParent() == null) {
            this.pageLabel.setPadding(g.dpToPx(getContext(), 5.0f), 3, g.dpToPx(getContext(), 5.0f), 3);
            addView(this.pageLabel);
            setTextStyle(Color.parseColor("#222222"), R.drawable.hintbg);
            setCurrent(0);
        }
    }

    @Override
    public void setCurrent(int current) {
        // The index is zero-based, so current 0 with pageCount 5 shows "1/5".
        this.pageLabel.setText((current + 1) + "/" + this.pageCount);
    }

    private void setTextStyle(int colors, int drawablesRsd) {
        this.pageLabel.setTextColor(colors);
        this.pageLabel.setBackgroundResource(drawablesRsd);
    }
}
