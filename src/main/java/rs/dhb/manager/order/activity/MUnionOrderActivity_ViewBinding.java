/*
 * Connects the activity's annotated fields to views in its layout by id and routes clicks on the
 * filter and logout icons to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the search root. unbind clears every field and
 * detaches both listeners, and throws IllegalStateException if called a second time.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;

public class MUnionOrderActivity_ViewBinding implements Unbinder {
    private MUnionOrderActivity target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View filterView;
    private View logoutView;

    @UiThread
    public MUnionOrderActivity_ViewBinding(MUnionOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MUnionOrderActivity_ViewBinding(final MUnionOrderActivity target, View source) {
        this.target = target;

        target.mLoadFImg = Utils.findRequiredViewAsType(source, R.id.load_f_img, "field 'mLoadFImg'", ImageView.class);
        target.mLoadFTips = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'mLoadFTips'", TextView.class);
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mRefreshListView'", PullToRefreshListView.class);
        View view;
        // The same view is both assigned to mIvFilter and given the click listener, so its id must
        // exist and be an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
        target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logout, "field 'mIvLogout' and method 'onViewClicked'");
        target.mIvLogout = Utils.castView(view, R.id.iv_logout, "field 'mIvLogout'", ImageView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MUnionOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first; a later unbind finds it null and throws instead of running
        // twice.
        this.target = null;
        target.mLoadFImg = null;
        target.mLoadFTips = null;
        target.mRefreshListView = null;
        target.mIvFilter = null;
        target.mIvLogout = null;
        filterView.setOnClickListener(null);
        filterView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
