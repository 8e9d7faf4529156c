/*
 * Looks up seven views in the activity's layout by resource id and stores each one, cast to its
 * widget type, in a matching field of the activity. unbind later sets those same fields back to
 * null. The one-argument constructor searches the whole window, so it must run after the
 * activity's content view is set. A binding can be cleared only once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class FadebackAddActivity_ViewBinding implements Unbinder {

    private FadebackAddActivity target;

    @UiThread
    public FadebackAddActivity_ViewBinding( FadebackAddActivity target ) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this( target, target.getWindow( ).getDecorView( ) );
    }

    @UiThread
    public FadebackAddActivity_ViewBinding( FadebackAddActivity target, View view ) {
        this.target = target;

        // Each lookup throws if the id is absent from the tree under view or if the view found
        // there is not of the given class. The quoted string names the field in that error
        // message.
        target.edtSuggestion = Utils.findRequiredViewAsType( view, R.id.edt_suggestion, "field 'edtSuggestion'", EditText.class );
        target.tvCount = Utils.findRequiredViewAsType( view, R.id.tv_count, "field 'tvCount'", TextView.class );
        target.ibtnBack = Utils.findRequiredViewAsType( view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class );
        target.typeChoiseLayout = Utils.findRequiredViewAsType( view, R.id.lay_fdbk_type, "field 'typeChoiseLayout'", RelativeLayout.class );
        target.typeV = Utils.findRequiredViewAsType( view, R.id.fdbk_type_tv, "field 'typeV'", TextView.class );
        target.okBtn = Utils.findRequiredViewAsType( view, R.id.btn_add, "field 'okBtn'", Button.class );
        target.inputLayout = Utils.findRequiredViewAsType( view, R.id.add_extra_remark_l, "field 'inputLayout'", RelativeLayout.class );
    }

    @Override
    @CallSuper
    public void unbind( ) {
        FadebackAddActivity target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.edtSuggestion = null;
        target.tvCount = null;
        target.ibtnBack = null;
        target.typeChoiseLayout = null;
        target.typeV = null;
        target.okBtn = null;
        target.inputLayout = null;
    }
}
