/*
 * Shows the attachments of one sales order, return order or shipment, and lets the user add,
 * download, open and delete them. newInstance packs the ids into the arguments, and onCreateView
 * reads them back, registers the broadcast receiver and calls initData, which picks one of three
 * loaders. Each loader posts to the base URL with its own request code. networkSuccess parses the
 * reply and hands it to showFiles, which sets extraFiles, sets the add button state and builds a
 * fresh adapter. A finished upload or a deletion triggers the same reload, while add and open
 * requests go to the host activity's handler.
 */
package rs.dhb.manager.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dhb.manager.api.order.resource.remote.ResourceApiClient;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.common.handler.ActivityHandler;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.rs.dhb.tools.net.RSungNet;
import com.rs.dhb.tools.okhttp.OkHttpRequest;
import com.rs.dhb.utils.FileOpener;
import com.rsung.dhbplugin.StoragePath;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.net.NetworkCallbackDefaults;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.util.PhoneDialer;
import com.rsung.dhbplugin.file.FileHelper;
import com.rsung.dhbplugin.json.JsonParams;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import rs.dhb.manager.business.shipping.activity.MShippingAttachmentActivity;

/**
 * As the NetworkCallback, networkSuccess receives the replies to the three loaders and tells them
 * apart by the request code that each loader passes.
 */
public class MOrderExtraFileFragment extends Fragment implements NetworkCallback {

    private static final String PAGE_NAME = "OrderExtraFileFragment";

    /**
     * 添加附件的请求码
     */
    public static final int ADD_REQUEST_CODE = ActivityHandler.ADD_ATTACHMENT;

    /**
     * 打开附件请求码
     */
    public static final int OPEN_REQUEST_CODE = ActivityHandler.OPEN_ATTACHMENT;

    /**
     * ButterKnife fills these fields in onCreateView, so they cannot be private and are null until
     * then.
     */
    @Bind(R.id.extra_layout)
    RelativeLayout layout;
    @Bind(R.id.extra_file_item)
    ListView pullLV;
    @Bind(R.id.extra_file_add)
    Button addV;
    @Bind(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    @Bind(R.id.extra_file_tips)
    TextView tipsV;

    /**
     * Stays null until the first showFiles call, which is why the receiver checks it before
     * notifying.
     */
    private ExtraFileAdapter adapter;
    /**
     * Backs the adapter directly, so showFiles must assign it before an adapter is set on the
     * list.
     */
    private List<ExtraFileResult.EXtraFile> extraFiles;
    /**
     * When set, the fragment works on an order or return; when null, it works on the shipment in
     * shipsId.
     */
    private String orderId;
    private String shipsId;
    private boolean isReturn;   //是否是退单附件
    private boolean isUnion;
    private String status;

    /**
     * Joined directly with a remote file name, with no separator added, to get the path of a
     * downloaded copy.
     */
    private String downloadDir;
    /**
     * 接受广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isEmpty(orderId))
                    loadShipsAttachments(shipsId);
                else
                    loadOrderAttachments();
            } else if (intent.getAction().equals("com.files.download")) {
                // Only a broadcast with a non-empty download_url counts as a finished download.
                // The rows, once shown, are rebound so their buttons see the new local file.
                if (!StringUtils.isEmpty(intent.getStringExtra("download_url"))) {
                    PhoneDialer.showToast(getActivity(), "下载成功");
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals("com.files.downloadFail")) {
                PhoneDialer.showToast(getActivity(), "下载失败，请重新下载！");
            }
        }
    };


    /**
     * Sends the single id as a one-element resource_ids list. On success it reloads the same kind
     * of list as the upload broadcast does, and on failure it shows a toast.
     */
    private void deleteAttachment(String resourceId) {
        if (StringUtils.isEmpty(resourceId))
            return;

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map map = new HashMap();
        map.put("resource_ids", java.util.List.of(resourceId));
        OkHttpRequest.request(ResourceApiClient.getService().deleteAttachments(map), this)
                .subscribe(resp -> {
                    LoadingDialog.dismiss();
                    // Only a reply with code exactly 200 counts as success; a null reply or a null
                    // code is a failure.
                    if (resp == null || resp.getCode() == null || resp.getCode() != 200) {
                        String message = "删除失败";
                        if (resp != null && resp.getMessage() != null) {
                            message = resp.getMessage();
                        }

                        // A server message that is present but empty falls back to the default
                        // text, so the toast is never blank.
                        if (StringUtils.isEmpty(message)) {
                            message = "删除失败";
                        }
                        PhoneDialer.showToast(getContext(), message);
                        return;
                    }

                    if (StringUtils.isEmpty(orderId))
                        loadShipsAttachments(shipsId);
                    else
                        loadOrderAttachments();
                }, err -> {
                    // The dialog is also dismissed on the error path, so it does not stay up when
                    // the request throws.
                    LoadingDialog.dismiss();
                    PhoneDialer.showToast(getContext(), "删除失败");
                });
    }

    /**
     * Return mode loads return attachments and hides the add area. Otherwise an order id loads
     * from the server, and without one only files passed in the arguments are shown.
     */
    private void initData() {
        addV.setText(getString(R.string.xinzengfu_bht, ConfigHelper.getOrderSalePictureLimit()));
        if (isReturn) {
            loadReturnAttachments();

            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            // Shipment mode makes no request here; with no files in the arguments the list stays
            // unset until an upload broadcast reloads it.
            if (orderId == null) {
                if (extraFiles != null) {
                    showFiles(null);
                }
            } else {
                loadOrderAttachments();
            }
            addLayout.setVisibility(View.VISIBLE);
            addV.setVisibility(View.VISIBLE);
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes sure the count sent below can be read even before any list was shown.
                    if (extraFiles == null) {
                        extraFiles = new ArrayList<>();
                    }
                    if (getActivityHandler() != null) {
                        // The second argument is 0 in order mode and -1 in shipment mode. Example:
                        // three files on shipment "s1" send {"3", "s1"} with -1.
                        getActivityHandler().dispatch(ADD_REQUEST_CODE, (orderId != null ? 0 :
                                -1), new String[]{String.valueOf(extraFiles.size()), orderId ==
                                null ? shipsId : orderId});
                    }
                }
            });
        }

        // Checked last so that this static flag overrides the visibility set above.
        if (MOrderDetailActivity.hideAddAttachment) {
            addLayout.setVisibility(View.GONE);
        }

    }

    @SuppressWarnings("unchecked")
    private List<ExtraFileResult.EXtraFile> getExtraFilesArgument() {

        return (List<ExtraFileResult.EXtraFile>) getArguments().getSerializable("exs");
    }

    /**
     * orderId wins, and ships is read only when orderId is null. ships must hold non-null "id" and
     * "status", or requireNonNull throws, and its "exs" value must be Serializable for the cast to
     * pass.
     */
    public static MOrderExtraFileFragment newInstance(String orderId, Map<String, Object> ships, boolean isReturn, boolean isUnion) {
        MOrderExtraFileFragment fragment = new MOrderExtraFileFragment();
        Bundle arg = new Bundle();
        if (orderId != null) {
            arg.putString("orderId", orderId);
        } else if (ships != null) {
            arg.putString("shipsId", Objects.requireNonNull(ships.get("id")).toString());
            arg.putString("status", Objects.requireNonNull(ships.get("status")).toString());
            if (ships.get("exs") != null) {
                arg.putSerializable("exs", (Serializable) ships.get("exs"));
            }
        }
        // These keys must match the ones read in onCreateView.
        arg.putBoolean("from", isReturn);
        arg.putBoolean("is_unicom", isUnion);
        fragment.setArguments(arg);
        return fragment;
    }

    private void showFiles(ExtraFileResult.ExtraFileData data) {
        // With no server data and no current files, the list resets to empty and add stays
        // enabled, whatever the limit.
        if ((data == null || data.getList().size() <= 0) && ListUtils.isEmpty(extraFiles)) {
            addV.setEnabled(true);
            addV.setBackgroundResource(R.drawable.btn_rect_gray);

            extraFiles = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        } else {

            // Files passed in the arguments are never replaced by server data. Otherwise a
            // non-null reply replaces the list, and a null reply keeps the current list.
            if (ListUtils.isEmpty(getExtraFilesArgument())) {
                if (data != null) {
                    extraFiles = data.getList();
                } else if (extraFiles == null) {
                    extraFiles = new ArrayList<>();
                }
            }

            tipsV.setText(getString(R.string.ruowufa_idy));
            // Add is disabled once the count reaches the limit. For example, with a limit of 5,
            // five or more files disable it and four keep it enabled.
            if (extraFiles != null && extraFiles.size() >= ConfigHelper.getOrderSalePictureLimit()) {
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                addV.setEnabled(false);
            } else {
                addV.setBackgroundResource(R.drawable.btn_rect_gray);
                addV.setEnabled(true);
            }
        }
        // A new adapter on each call makes the list show the current extraFiles without a separate
        // notify.
        adapter = new ExtraFileAdapter();
        pullLV.setAdapter(adapter);
    }

    /**
     * Posts controller, action and a JSON val holding skey and orders_id. Request code 550 routes
     * the reply to the matching case in networkSuccess.
     */
    private void loadOrderAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            PhoneDialer.showToast(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map map = new HashMap();
        map.put("skey", AppConfig.skey);
        map.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "getOrderAttachment");
        params.put("val", JsonParams.toJson(map));
        RSungNet.doPostWithHandleError(this, url, 550, params);
    }

    /**
     * Same request shape as the order loader, but orderId is sent as returns_id and the reply
     * comes back under code 905.
     */
    private void loadReturnAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            PhoneDialer.showToast(getContext(), getString(R.string.tuidanbian_lu1));
            return;
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map map = new HashMap();
        map.put("skey", AppConfig.skey);
        map.put("returns_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getReturnAttachment");
        params.put("val", JsonParams.toJson(map));
        RSungNet.doPostWithHandleError(this, url, 905, params);
    }

    /**
     * Unlike the other loaders, an empty id returns quietly with no toast.
     */
    private void loadShipsAttachments(String shipsId) {
        if (StringUtils.isEmpty(shipsId))
            return;

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map map = new HashMap();
        map.put("skey", AppConfig.skey);
        map.put("ships_id", shipsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "iss_GetShipsAttachment");
        params.put("val", JsonParams.toJson(map));
        RSungNet.doPostWithHandleError(this, url, 501, params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void networkSuccess(int requestCode, Object result) {
        // an answer that arrives after the screen turned or closed has no list to show
        if (!isAdded()) return;
        switch (requestCode) {
            case 550: {
                // Order and return replies share one result type and the same handling.
                ExtraFileResult exs = (ExtraFileResult) JsonParams.fromJson(result.toString(), ExtraFileResult.class);
                if (exs != null) {
                    showFiles(exs.getData());
                }
                break;
            }

            case 905: {
                ExtraFileResult exs = (ExtraFileResult) JsonParams.fromJson(result.toString(), ExtraFileResult.class);
                if (exs != null) {
                    showFiles(exs.getData());
                }
                break;
            }
            case 501: {
                // The data is a map keyed by shipment id. Only this fragment's entry is used, and
                // a missing entry becomes an empty list, which showFiles(null) then shows as the
                // empty state.
                if (result != null) {
                    ShipsAttachmentResult attachmentResult = (ShipsAttachmentResult) JsonParams.fromJson(result.toString(), ShipsAttachmentResult.class);
                    if (attachmentResult == null || attachmentResult.getData() == null) {
                        break;
                    }

                    List<ExtraFileResult.EXtraFile> attachmentRoot = (List<ExtraFileResult.EXtraFile>) attachmentResult.getData().get(shipsId);
                    if (attachmentRoot == null) {
                        attachmentRoot = new ArrayList<>();
                    }

                    extraFiles = attachmentRoot;
                    showFiles(null);
                }
            }
        }
    }

    /**
     * Returns null when the host is neither of the two known activities.
     */
    public ActivityHandler getActivityHandler() {
        ActivityHandler handler = null;
        if (getActivity() instanceof MOrderDetailActivity) {
            handler = ((MOrderDetailActivity) getActivity()).handler;
        } else if (getActivity() instanceof MShippingAttachmentActivity) {
            handler = ((MShippingAttachmentActivity) getActivity()).handler;
        }
        return handler;
    }

    /**
     * The arguments are read before initData, and the views bound before it, since initData uses
     * both.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_extra_file, null);
        ButterKnife.bind(this, view);

        isUnion = getArguments().getBoolean("is_unicom", false);
        orderId = getArguments().getString("orderId");
        isReturn = getArguments().getBoolean("from", false);
        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");

        if (getArguments().getSerializable("exs") != null) {
            extraFiles = getExtraFilesArgument();
        }

        downloadDir = StoragePath.getDownloadDir(DhbApplication.getInstance());
        IntentFilter intentFilter = new IntentFilter("com.files.download");
        intentFilter.addAction("com.upload.ok");
        intentFilter.addAction("com.files.downloadFail");
        // Paired with the unregister call in onDestroy.
        getContext().registerReceiver(receiver, intentFilter);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void permissionDenied(JSONObject response, int requestCode, String url, String errorMessage) {
        NetworkCallbackDefaults.permissionDenied(this, response, requestCode, url, errorMessage);
    }

    @Override
    public void networkException(int requestCode, Object response, Exception e) {
        NetworkCallbackDefaults.networkException(this, requestCode, response, e);
    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }

    /**
     * Pairs with onPageStart in onResume so the analytics time for PAGE_NAME covers only the
     * visible period.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    /**
     * Reads the outer extraFiles on each call, so notifyDataSetChanged shows the list's current
     * contents.
     */
    private class ExtraFileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return extraFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return extraFiles.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates and caches the row views only for a new row; reused rows take the holder
            // from the tag.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout
                        .extra_file_lv_layout_manage, null);
                holder = new ViewHolder();
                holder.fileNameView = view.findViewById(R.id.extra_file_name);
                holder.dividerView = view.findViewById(R.id.extra_file_line);
                holder.downloadButton = view.findViewById(R.id.btnDownload);
                holder.openButton = view.findViewById(R.id.btnOpen);
                holder.deleteButton = view.findViewById(R.id.btnDelete);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final ExtraFileResult.EXtraFile file = extraFiles.get(pos);

            holder.fileNameView.setText(file.getOld_name());

            // The local name is the text after the last "/" of file_path, and the extension is the
            // text after the last "." of old_name. Example: "a/b/x1.pdf" and "report.PDF" give
            // "x1.pdf" and "PDF". With no slash or dot, lastIndexOf gives -1 and the whole string
            // is used.
            int lastSlashIndex = file.getFile_path().lastIndexOf("/");
            int lastDotIndex = file.getOld_name().lastIndexOf(".");

            String remoteFileName = file.getFile_path().substring(lastSlashIndex + 1);
            String oldExtension = file.getOld_name().substring(lastDotIndex + 1);

            final String filePath = downloadDir + remoteFileName;

            // Hides the divider under the last row only.
            if (pos == extraFiles.size() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // An existing local copy is opened; otherwise a download starts, and its
                    // result arrives through the receiver's broadcasts.
                    File f = new File(filePath);
                    if (f.exists()) {
                        FileHelper.openFile(filePath);
                    } else {
                        PhoneDialer.showToast(getActivity(), "开始下载");
                        FileHelper.download(getContext(), file.getFile_path(), false);
                    }
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    deleteAttachment(file.getResource_id());
                }
            });

            holder.openButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Previewable extensions go to the host handler with the remote path; other
                    // files need a downloaded local copy.
                    if (FileHelper.isPreviewable(oldExtension)) {
                        getActivityHandler().dispatch(OPEN_REQUEST_CODE, 0, file.getFile_path());
                    } else {
                        // Inside this branch, file is the local File and no longer the row's
                        // attachment.
                        File file = new File(filePath);
                        if (!file.exists()) {
                            PhoneDialer.showToast(getActivity(), "请先下载");
                            return;
                        }
                        FileOpener.impl.open(getActivity(), filePath);
                    }
                }
            });

            return view;
        }

        /**
         * Holds the row's views so a reused row skips the findViewById lookups.
         */
        class ViewHolder {
            TextView fileNameView;
            TextView dividerView;
            Button downloadButton;
            Button openButton;
            Button deleteButton;
        }
    }
}
