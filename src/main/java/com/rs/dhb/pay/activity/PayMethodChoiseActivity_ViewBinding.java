/*
 * Binds three TextViews from the activity's window into fields of the activity, and unbind
 * releases them again. Construct it only after the activity's layout is in place, and call unbind
 * at most once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class PayMethodChoiseActivity_ViewBinding implements Unbinder {

    private PayMethodChoiseActivity target;

    @UiThread
    public PayMethodChoiseActivity_ViewBinding( PayMethodChoiseActivity target ) {
        this( target, target.getWindow( ).getDecorView( ) );
    }

    @UiThread
    public PayMethodChoiseActivity_ViewBinding( PayMethodChoiseActivity target, View view ) {
        this.target = target;

        // All three fields, including backBtn, are typed TextView, so the views at these ids must
        // be a TextView or a subclass, or the lookup throws.
        target.backBtn = Utils.findRequiredViewAsType( view, R.id.pay_choise_back, "field 'backBtn'", TextView.class );
        target.titleV = Utils.findRequiredViewAsType( view, R.id.pay_choise_title, "field 'titleV'", TextView.class );
        target.rightV = Utils.findRequiredViewAsType( view, R.id.pay_choise_right, "field 'rightV'", TextView.class );
    }

    @Override
    @CallSuper
    public void unbind( ) {
        PayMethodChoiseActivity target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // Clearing this.target before the fields makes any later unbind call throw at the check
        // above.
        this.target = null;

        target.backBtn = null;
        target.titleV = null;
        target.rightV = null;
    }
}
