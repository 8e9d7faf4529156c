/*
 * Shows one customer's statistics (last login time, last order time, balance and debt) in four
 * text views. `newInstance` puts the customer id into the arguments under the "data" key.
 * `onCreateView` inflates and binds the views, then calls `loadStatistics`, which reads that id
 * back and posts a request tagged with code 1001. `networkSuccess` sends the reply for code 1001
 * to `showStatistics`, which parses it and fills the views. `onResume` and `onPause` mark the page
 * start and end for analytics under the same tag.
 */
package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonParams;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.net.NetworkCallbackDefaults;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.model.CustomTongJiResult;

public class MCustomerTongJiFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MCustomerTongJiFragment";

    @Bind(R.id.last_login_value)
    TextView last_login_value;//最后登录时间
    @Bind(R.id.last_order_value)
    TextView last_order_value;//最后下单时间
    @Bind(R.id.yck_money_value)
    TextView yck_money_value;//余额

    @Bind(R.id.qk_money_value)
    TextView qk_money_value;//欠款

    private String data;

    /**
     * The id must be passed through this factory: `loadStatistics` only reads it from the
     * arguments under the "data" key and does nothing if it is absent.
     */
    public static MCustomerTongJiFragment newInstance(String data) {

        Bundle args = new Bundle();
        args.putString("data", data);
        MCustomerTongJiFragment fragment = new MCustomerTongJiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If parsing yields null, or the result has no data object, the views keep their current text.
     * Otherwise each of the four values goes into its own view.
     */
    private void showStatistics(String json) {
        CustomTongJiResult customTongJiResult = (CustomTongJiResult) JsonParams.fromJson(json, CustomTongJiResult.class);
        if (customTongJiResult != null && customTongJiResult.getData() != null) {
            last_login_value.setText(customTongJiResult.getData().getLast_login_date());
            last_order_value.setText(customTongJiResult.getData().getLast_order_date());
            yck_money_value.setText(customTongJiResult.getData().getBalance());
            qk_money_value.setText(customTongJiResult.getData().getDiscount_total());
        }
    }

    /**
     * Returns quietly when there are no arguments or the id is empty, so no dialog is shown and no
     * request is sent.
     */
    private void loadStatistics() {
        if (getArguments() == null) {
            return;
        }

        String customId = getArguments().getString("data");
        if (StringUtils.isEmpty(customId)) {
            return;
        }

        // The loading dialog is shown only after both checks pass, so an early return never leaves
        // a dialog open.
        LoadingDialog.show(getContext(), "");

        String url = C.BaseUrl;

        // The inner map is serialized to JSON and sent as "val". "c" and "a" name the server
        // controller and action.
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppConfig.skey);
        map.put("base_client_id", customId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "getClientContentStatistics");
        params.put("val", JsonParams.toJson(map));
        // Request code 1001 is the only code `networkSuccess` reacts to; changing it here without
        // changing it there would drop the reply.
        RSungNet.doPostWithHandleError(this, url, 1001, params);
    }

    @Override
    public void networkException(int requestCode, Object result, Exception e) {
        NetworkCallbackDefaults.networkException(this, requestCode, result, e);
    }

    @Override
    public void networkSuccess(int what, Object results) {
        if (what == 1001) {
            // `results` is turned into a string and parsed as JSON; replies with any other code
            // are ignored.
            showStatistics(results.toString());
        }
    }

    @Override
    public void networkFailure(int what, Object results) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_custom_tj, null);
        // Binding must come before `loadStatistics`, because `showStatistics` writes into the
        // bound view fields.
        ButterKnife.bind(this, view);
        loadStatistics();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void permissionDenied(JSONObject response, int what, String action, String msg) {
        NetworkCallbackDefaults.permissionDenied(this, response, what, action, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page-end call pairs with the page-start call in `onResume`; both use `TAG` as the
        // page name.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
