/*
 * A Button subclass that adds no behavior of its own; each constructor passes its arguments
 * unchanged to the matching Button constructor, so it works from XML layouts or code.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class DHBButton extends Button {

    public DHBButton(Context context) {
        super(context);
    }

    public DHBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DHBButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument Button constructor exists only from API level 21, and this annotation
     * silences that lint check, so call this only on API 21 or later.
     */
    @SuppressLint({"NewApi"})
    public DHBButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
