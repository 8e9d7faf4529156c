/*
 * Shows a paged, pull-to-refresh list of union orders fetched ten at a time, with a filter screen
 * and a logout button. loadOrders picks the page from totalCount and the adapter's size,
 * requestOrderList sends the query, and networkSuccess routes each reply by request code to
 * handleOrderList, which builds the adapter on the first page and appends to it afterwards.
 * Clearing orderList and zeroing totalCount, as pull-to-refresh and applyFilter both do, is what
 * restarts paging at page 1. For the "affiliate" user type, logout asks for confirmation and back
 * needs a second press; a confirmed logout clears stored session values and opens LoginActivity.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.OrderItemListener;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.utils.DrawableUtil;
import com.rs.dhb.view.ConfirmDialog;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.IconToast;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderListAdapter;
import rs.dhb.manager.order.model.OrderListModel;

public class MUnionOrderActivity extends DHBActivity implements NetworkCallback {
    public static final String TAG = "MUnionOrderActivity";
    /**
     * Request code for the screening activity; onActivityResult only reacts to this code, so
     * detail-screen results (code 0) are ignored.
     */
    private static final int REQUEST_FILTER = 300;
    @Bind(R.id.load_f_img)
    ImageView mLoadFImg;
    @Bind(R.id.load_f_tips)
    TextView mLoadFTips;
    @Bind(R.id.lv_order)
    PullToRefreshListView mRefreshListView;
    @Bind(R.id.iv_filter)
    ImageView mIvFilter;
    @Bind(R.id.iv_logout)
    ImageView mIvLogout;

    /**
     * Inflated once in initViews without a parent so they can be attached as the list's empty view
     * or footer.
     */
    View emptyView;
    View noMoreDataView;
    View failView;

    private int page = 1;
    /**
     * Zero means "nothing loaded yet": loadOrders treats it as the signal to start again at page
     * 1.
     */
    private int totalCount;//总记录数
    private MOrderListAdapter adapter;

    /**
     * Replaced by the first page's list in handleOrderList and then shared with the adapter, so
     * later pages are appended to the same list the adapter shows.
     */
    private List<OrderListModel.OrderList> orderList = new ArrayList<>();

    private OrderItemListener itemListener = new OrderItemListener() {
        @Override
        public void onItemClick(int id, Object data) {
        }

        // Opens the order detail in union mode, passing the clicked item's id as company_id and
        // the data's string form as the order id.
        @Override
        public void onItemClick(int id, View view, Object data) {
            Intent intent = new Intent(MUnionOrderActivity.this, MOrderDetailActivity.class);
            intent.putExtra("id", data.toString());
            intent.putExtra("company_id", "" + id);
            intent.putExtra("isUnion", true);
            AppConfig.startActivityForResult(intent, MUnionOrderActivity.this, 0);
        }
    };

    private boolean canEdit;
    /**
     * Last screening values returned by the filter screen, sent back to it so it opens with the
     * same choices.
     */
    private Map<String, String> screenMap;
    private Map<String, String> filterParams;
    private String currentKeyword;

    private ConfirmDialog promptDialog;
    /**
     * Retries loadOrders once the list view is bound; if it is still unbound, records a marker
     * under "crash_info" instead of retrying again.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRefreshListView != null) {
                loadOrders();
            } else {
                PreferenceUtil.setString(MUnionOrderActivity.this, "crash_info", "mRefreshListView==null");
            }
        }
    };

    /**
     * which 1 confirms logout and starts the server request; which 2 only closes the dialog.
     */
    private DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void callBack(int which, Object data) {
            switch (which) {
                case 1://退出登录
                    requestLogout();
                    break;
                case 2://取消
                    promptDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * The reply arrives in networkSuccess under request code 902, which then runs logoutUser.
     */
    private void requestLogout() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppConfig.skey);

        Map<String, String> request = new HashMap<>();
        request.put("c", "DingHuo");
        request.put("a", "outLogin");
        request.put("val", JsonUtil.toJson(map));
        ImageHelper.request(this, url, 902, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //筛选
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
            // Kept in screenMap as well as applied, so the next filter screen is prefilled.
            screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
            applyFilter(screenMap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_union_order);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews so the first page request already has its scroll and refresh
        // listeners in place.
        loadOrders();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //应用筛选条件
    public void applyFilter(Map<String, String> filterParams) {
        this.filterParams = filterParams;
        this.orderList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        totalCount = 0;
        loadOrders();
    }

    private void initViews() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        noMoreDataView = LayoutInflater.from(this).inflate(R.layout.no_more_data, null);
        failView = LayoutInflater.from(this).inflate(R.layout.fail_layout, null);

        // Only the "affiliate" user type gets the logout icon; the same check decides what the
        // button and back key do.
        if ("affiliate".equals(AppConfig.userType)) {
            mIvLogout.setImageDrawable(DrawableUtil.getDrawable(R.drawable.out));
        }

        // Reaching the last visible row asks for the next page; loadOrders returns early once
        // everything is loaded.
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadOrders();
            }
        });
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onPullRefresh(refreshView);
            }
        });
    }

    /**
     * Clears the list and resets paging, then ends the refresh animation after 500 ms whether or
     * not the reply has arrived.
     */
    private void onPullRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        orderList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        totalCount = 0;
        loadOrders();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.onRefreshComplete();
            }
        }, 500);
    }

    @OnClick({R.id.iv_logout, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logout://退出
                //若为联合体状态,则需要弹框,否则则出来
                if ("affiliate".equals(AppConfig.userType)) {
                    promptDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, dialogCallback, "提示", "退出登录后，将无法查看最新信息。", null, true);
                    promptDialog.setAnimStyle(R.style.dialog_up_anim);
                    promptDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.iv_filter://筛选
                Intent screenIntent = new Intent(this, MOrderScreenningActivity.class);
                screenIntent.putExtra("isUnion", true);
                // Previous choices are passed only when a filter has been applied before.
                if (screenMap != null) {
                    screenIntent.putExtra("screen_map", (Serializable) screenMap);
                }
                AppConfig.startActivityForResult(screenIntent, this, REQUEST_FILTER);
                break;
        }
    }

    /**
     * Derives the page before requesting. Example with totalCount 25: after page 1 the adapter
     * holds 10, so page becomes 2; after 20 it becomes 3; at 25 the count check returns without a
     * request.
     */
    private void loadOrders() {
        // The list view is not bound yet, so the load is retried through messageHandler after one
        // second.
        if (mRefreshListView == null) {
            messageHandler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        String order_type = null, payment_status = null, start_time = null, stop_time = null;
        String search_content = null;
        // Missing keys leave the matching value null, and requestOrderList turns nulls into empty
        // strings.
        if (filterParams != null && filterParams.size() > 0) {
            search_content = filterParams.get("search_content");
            order_type = filterParams.get("order_type");
            //付款状态
            payment_status = filterParams.get("pay_status");

            start_time = filterParams.get("start_time");
            stop_time = filterParams.get("stop_time");
        }
        if (totalCount == 0) {
            page = 1;
            // The "no more data" footer from the previous query is removed; if the inner ListView
            // is not ready, a one-shot layout listener removes it after the next layout pass.
            if (null != mRefreshListView.getRefreshableView()) {
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
            } else {
                mRefreshListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRefreshListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    }
                });
            }
        } else {
            //已加载完所有数据
            if (adapter.getCount() >= totalCount) {
                return;
            }
            page++;
        }
        requestOrderList(search_content, order_type, start_time, stop_time, payment_status);
    }

    private void requestOrderList(String search_content, String order_type, String start_time, String stop_time, String payment_status) {
        LoadingDialog.show(this, "");

        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppConfig.skey);
        // Page size of ten rows, matching the paging arithmetic in loadOrders.
        map.put("step", "10");
        map.put("page", String.valueOf(page));
        // Empty or absent filters are sent as empty strings rather than omitted.
        map.put("search_content", StringUtils.isEmpty(search_content) ? "" : search_content);
        map.put("settle_status", StringUtils.isEmpty(payment_status) ? "" : payment_status);
        map.put("status", StringUtils.isEmpty(order_type) ? "" : order_type);
        map.put("begin_date", StringUtils.isEmpty(start_time) ? "" : start_time);
        map.put("end_date", StringUtils.isEmpty(stop_time) ? "" : stop_time);

        Map<String, String> request = new HashMap<>();
        request.put("c", "OrderManager");
        request.put("a", "getAffOrderList");
        request.put("val", JsonUtil.toJson(map));
        // The reply comes back through networkSuccess under request code 1011.
        ImageHelper.request(this, url, 1011, request);
    }

    private void handleOrderList(String json) {
        if (null != json) {
            OrderListModel orderListModel = (OrderListModel) JsonUtil.fromJson(json, OrderListModel.class);
            if (null != orderListModel && null != orderListModel.getData()) {
                // An empty list means a first page after a reset: the adapter is rebuilt on the
                // new list and totalCount is read from the reply's count.
                if (orderList.size() == 0) {
                    orderList = orderListModel.getData().getList();
                    adapter = new MOrderListAdapter(this, orderList,itemListener, canEdit, true, orderListModel.getData().getCompany_id());
                    mRefreshListView.setAdapter(adapter);
                    if (!StringUtils.isEmpty(orderListModel.getData().getCount())) {
                        totalCount = Integer.parseInt(orderListModel.getData().getCount());
                    }
                } else {
                    orderList.addAll(orderListModel.getData().getList());
                    adapter.notifyAppended();
                    adapter.notifyDataSetChanged();
                }

                // Footer is removed before it is added so repeated full pages never show it twice.
                if (totalCount == adapter.getCount()) {
                    mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
                }
            } else {
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
            }
        }

        // Evaluated after every reply, including a null one, so an empty result shows the empty
        // layout.
        if (orderList.size() == 0) {
            mRefreshListView.setEmptyView(emptyView);
        } else {
            mRefreshListView.setEmptyView(null);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 902:
                logoutUser();
                break;
            case 1011:
                // A reply whose text is "400" shows the failure layout instead of being parsed.
                if (result.toString().equals("400")) {
                    mRefreshListView.setEmptyView(failView);
                } else {
                    handleOrderList(result.toString());
                }
                break;
        }
    }

    /**
     * Clears saved screening and session preferences and the shared skey and userType, closes the
     * activity held in AppConfig.currentActivity, opens login, and broadcasts
     * "dhb.manager.logout".
     */
    private void logoutUser() {
        PreferenceUtil.setString(this, "m_gds_list_screening", null);
        PreferenceUtil.setString(this, "o_screening", null);
        PreferenceUtil.setString(this, "p_mskey", null);
        PreferenceUtil.setString(this, "company_var", null);
        AppConfig.skey = null;
        AppConfig.userType = null;
        if (AppConfig.currentActivity != null) {
            AppConfig.currentActivity.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        AppConfig.startActivity(intent, this);
        sendBroadcast(new Intent("dhb.manager.logout"));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending retry before the handler is released, so a delayed message cannot call
        // loadOrders after destruction.
        messageHandler.removeMessages(0);
        messageHandler = null;
    }

    private long lastBackPressTime = 0L;
    private Toast exitToast;
    /**
     * For "affiliate" users, exiting needs two presses within 2000 ms: a press at 1.5 s after the
     * first exits, one at 2.5 s only shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        //如果为联合体状态,双击退出
        if ("affiliate".equals(AppConfig.userType)) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastBackPressTime < 2000) {
                if (exitToast != null) {
                    exitToast.cancel();
                }
                finish();
                super.onBackPressed();
            } else {
                lastBackPressTime = curTime;
                exitToast = new IconToast(this, "再按一次退出程序", R.drawable.gougou);
                exitToast.show();
            }
        } else {
            super.onBackPressed();
        }
    }
}
