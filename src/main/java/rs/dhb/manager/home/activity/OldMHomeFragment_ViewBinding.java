/*
 * Binds a ViewPager, three TextViews and an ImageView from a root view given by the caller into
 * the fragment's fields, and unbind nulls them. Field names and id names do not match: todayV,
 * weekV and monthV take id_chat_tv, id_friend_tv and id_contacts_tv. Renaming either side must
 * keep this pairing.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class OldMHomeFragment_ViewBinding implements Unbinder {

    private OldMHomeFragment target;

    @UiThread
    public OldMHomeFragment_ViewBinding( OldMHomeFragment target, View view ) {
        this.target = target;

        // The field expects the support-library ViewPager, so the layout must use that class or a
        // subclass at id_page_vp.
        target.viewPager = Utils.findRequiredViewAsType( view, R.id.id_page_vp, "field 'viewPager'", ViewPager.class );
        target.todayV = Utils.findRequiredViewAsType( view, R.id.id_chat_tv, "field 'todayV'", TextView.class );
        target.weekV = Utils.findRequiredViewAsType( view, R.id.id_friend_tv, "field 'weekV'", TextView.class );
        target.monthV = Utils.findRequiredViewAsType( view, R.id.id_contacts_tv, "field 'monthV'", TextView.class );
        target.mTabLineIv = Utils.findRequiredViewAsType( view, R.id.id_tab_line_iv, "field 'mTabLineIv'", ImageView.class );
    }

    @Override
    @CallSuper
    public void unbind( ) {
        OldMHomeFragment target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // After this, a second unbind throws instead of clearing fields again.
        this.target = null;

        target.viewPager = null;
        target.todayV = null;
        target.weekV = null;
        target.monthV = null;
        target.mTabLineIv = null;
    }
}
