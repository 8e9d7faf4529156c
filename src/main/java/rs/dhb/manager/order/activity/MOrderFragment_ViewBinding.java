/*
 * Binds the views of MOrderFragment to its fields and clears them again. The constructor looks up
 * each id in the given root view and assigns the result to the fragment. unbind sets the same
 * fields to null and works once per binding.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;

public class MOrderFragment_ViewBinding implements Unbinder {
    private MOrderFragment target;

    /**
     * 绑定fragment
     */
    @UiThread
    public MOrderFragment_ViewBinding(MOrderFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, and the quoted field
        // name goes into the error message.
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mRefreshListView'", PullToRefreshListView.class);
        target.id_search_range_ts_rl = Utils.findRequiredView(source, R.id.id_search_range_ts_rl, "field 'id_search_range_ts_rl'");
        target.id_search_range_ts_tv = Utils.findRequiredViewAsType(source, R.id.id_search_range_ts_tv, "field 'id_search_range_ts_tv'", TextView.class);
        target.llListSelectBottomBar = Utils.findRequiredView(source, R.id.llListSelectBottomBar, "field 'llListSelectBottomBar'");
        target.tvOperate = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate'");
        // This id comes from another module's R class, not from the app's own.
        target.tvCancel = Utils.findRequiredView(source, com.netease.yunxin.kit.conversationkit.ui.R.id.tvCancel, "field 'tvCancel'");
        target.llSelectAll = Utils.findRequiredView(source, R.id.llSelectAll, "field 'llSelectAll'");
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrderFragment target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields drops the fragment's references to the old view tree.
        target.mRefreshListView = null;
        target.id_search_range_ts_rl = null;
        target.id_search_range_ts_tv = null;
        target.llListSelectBottomBar = null;
        target.tvOperate = null;
        target.tvCancel = null;
        target.llSelectAll = null;
        target.ivSelectAll = null;
        target.tvSelectCount = null;
    }
}
