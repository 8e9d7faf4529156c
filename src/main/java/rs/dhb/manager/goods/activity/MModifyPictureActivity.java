/*
 * Lets a manager edit the picture list of one goods item. The list arrives in the launching Intent
 * or is fetched from the server by goods id. New pictures come from the camera or the gallery, and
 * rows can be dragged to reorder them. Each new picture is checked against the company's size and
 * format limits, decoded to a bitmap and appended with uploaded set to false. On submit, every
 * picture gets a 1-based sort from its list position. Bitmaps not yet uploaded are written as JPEG
 * files and sent in one OSS batch, and the returned paths, names and URLs are stored back by
 * index. Only then, or when nothing needs uploading, is the list returned as the activity result;
 * a failed upload offers a retry through the confirm dialog.
 */
package rs.dhb.manager.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.oss.OssUploadItem;
import com.rs.dhb.oss.OssUploader;
import com.rs.dhb.tools.net.RSungNet;
import com.rs.dhb.utils.picture.CropEngineBuilder;
import com.rs.dhb.utils.picture.ImageEngineFactory;
import com.rs.dhb.utils.picture.LocalMediaPathResolver;
import com.rs.dhb.utils.picture.PictureEngines;
import com.rs.dhb.view.ConfirmDialog;
import com.rsung.dhbplugin.anim.AnimatorUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.util.PhoneDialer;
import com.rsung.dhbplugin.image.BitmapUtils;
import com.rsung.dhbplugin.json.JsonParams;
import com.rsung.dhbplugin.net.NetworkCallbackDefaults;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rs.dhb.view.DHBLinearLayoutManager;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MModifyPictureAdapter;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

import picture.selector.ext.result.launch.PictureResultLauncher;

/**
 * Handles its own clicks and also serves as the network callback, telling replies apart by request
 * code (1030 is the picture load).
 */
public class MModifyPictureActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    private static final String TAG = "MModifyPictureActivity";
    private static final int REQUEST_CODE=1458;
    /**控件**/
    @Bind(R.id.home_title)
    TextView mHomeTitle;
    @Bind(R.id.home_right1)
    TextView mHomeRight1;
    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.btn_camera)
    Button mBtnCamera;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.btn_pic_book)
    Button mBtnPicBook;
    @Bind(R.id.ibtn_back)
    ImageButton mIbtnBack;
    /**
     集合和实体**/
    private List<MPictureResult.MPictureData> pictures;

    /**
     适配器*/
    private MModifyPictureAdapter adapter;
    /**
     * Created in initViews and used by the adapter's drag-start listener, so initViews must run
     * before any drag can start.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Read from the goods_id extra; when it is absent, no picture list is requested from the
     * server.
     */
    private String goodsId;

    private ConfirmDialog confirmDialog ;


    private int pendingPosition;


    //弹窗
    private DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void callBack(int status, Object object) {
            // Status 1 comes from the retry choice of the upload-failure dialog. It reruns the
            // whole submit, which re-sorts the list and uploads again every entry not yet marked
            // uploaded. Status 2 closes the dialog and leaves the list as it is.
            if (status==1){//重试
                submitPictures();
            }else if (status==2){
                confirmDialog.dismiss();
                PhoneDialer.showToast(MModifyPictureActivity.this, getString(R.string.quxiaoxiu_pdk));
            }
        }

    };

    /**
     * Bitmaps are dropped from every entry before the list goes into the result Intent under
     * finish_data, the same key onCreate reads. The caller therefore gets only the data fields and
     * upload results and can pass the list in again.
     */
    private void finishWithResult() {
        for (MPictureResult.MPictureData mPictureData : pictures) {
            mPictureData.setBitmap(null);
        }
        Intent intent = new Intent();
        intent.putExtra("finish_data", (Serializable) pictures);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns true when no company limits are loaded. Otherwise a file fails if it is larger than
     * the limit in megabytes: a limit of 2 gives 2 × 1024 × 1024 = 2097152 bytes. It also fails
     * when a comma-separated format list is set and its extension matches no entry after trimming
     * and lower-casing, while "photo.JPG" passes " png, jpg". A size limit of 0 or less turns the
     * size check off.
     */
    private boolean validatePictureFile(File file) {
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo == null || systemInfo.getCompany_feature() == null) {
            return true;
        }

        ManagerSystemInfoResult.CompanyFeature feature = systemInfo.getCompany_feature();
        double maxSizeM = feature.getImage_goods_upload_size_limit();
        String formatLimit = feature.getImage_goods_upload_format_limit();
        String tip = feature.getImage_goods_upload_notice();

        boolean invalid = false;
        if (maxSizeM > 0 && file.length() > maxSizeM * 1024 * 1024) {
            invalid = true;
        }

        if (!invalid && !StringUtils.isEmpty(formatLimit)) {
            String[] allowedFormats = formatLimit.split(",");
            String fileName = file.getName();
            String ext = null;
            // A name with no dot, or one ending in a dot, has no extension and so fails any
            // non-empty format list.
            int index = fileName.lastIndexOf(".");
            if (index >= 0 && index < fileName.length() - 1) {
                ext = fileName.substring(index + 1).toLowerCase();
            }

            boolean matched = false;
            if (!StringUtils.isEmpty(ext)) {
                for (String format : allowedFormats) {
                    if (StringUtils.isEmpty(format)) continue;
                    if (ext.equals(format.trim().toLowerCase())) {
                        matched = true;
                        break;
                    }
                }
            }

            if (!matched) {
                invalid = true;
            }
        }

        // One toast covers both kinds of failure, using the company's notice text when it has one.
        if (invalid) {
            PhoneDialer.showToast(this,
                    StringUtils.isEmpty(tip) ? "图片不符合上传要求" : tip);
            return false;
        }

        return true;
    }

    /**
     * Only the first selected item is taken; the gallery is opened in single-selection mode.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> result) {
        String path = "";
        if (result.size() > 0) {
            path = LocalMediaPathResolver.resolve(result.get(0));
        }
        addPictureFile(new File(path));
    }

    /**
     * Missing files and files that fail the limits are dropped with at most a toast. The decoded
     * bitmap is what marks an entry as new, because submit uploads only entries that hold a bitmap
     * and are not marked uploaded.
     */
    private void addPictureFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (!validatePictureFile(file)) {
            return;
        }

        if (pictures==null){
            pictures = new ArrayList<>();
        }
        Bitmap bitmap = BitmapUtils.loadBitmap(MModifyPictureActivity.this, file);
        MPictureResult.MPictureData mPictureData = new MPictureResult.MPictureData();
        mPictureData.setBitmap(bitmap);
        mPictureData.setUploaded(false);

        pictures.add(mPictureData);
        // When no list has been set yet, the adapter is created here around the new list;
        // otherwise only the inserted last row is announced.
        if (adapter==null){
            adapter = new MModifyPictureAdapter(pictures, this);
            mRv.setAdapter(adapter);
        }else{
            adapter.notifyItemInserted(pictures.size()!=0?pictures.size()-1:0);
        }

        // At exactly 24 pictures the add button and the picker buttons are hidden. The delete
        // listener in setPictureList shows the add button again below 24.
        if (pictures.size()==24){
            mHomeRight1.setVisibility(View.GONE);
            animateButtons(View.GONE);
        }

    }

    /**
     * Hiding slides the camera and gallery buttons from their current screen y down to the screen
     * height and fades them out over 300 ms; showing runs the reverse. The visibility itself is
     * set right away, after the animators have been started.
     */
    private void animateButtons(int visibility) {
        int[] cameraLocation = new int[2];
        int[] galleryLocation = new int[2];
        //拿到mBtnCamera在屏幕上的x，y坐标
        mBtnCamera.getLocationOnScreen(cameraLocation);
        mBtnPicBook.getLocationOnScreen(galleryLocation);

        if (visibility == View.GONE) {
            AnimatorUtils.playTogether(
                    AnimatorUtils.translation(0f, 0f, cameraLocation[1], AppConfig.screenHeight, 300, 0),
                    AnimatorUtils.translation(0f, 0f, galleryLocation[1], AppConfig.screenHeight, 300, 0),
                    AnimatorUtils.alpha(1f, 0f, 300, 0),
                    AnimatorUtils.alpha(1f, 0f, 300, 0)).start();
        } else {
            AnimatorUtils.playTogether(
                    AnimatorUtils.translation(0f, 0f, AppConfig.screenHeight, cameraLocation[1], 300, 0),
                    AnimatorUtils.translation(0f, 0f, AppConfig.screenHeight, galleryLocation[1], 300, 0),
                    AnimatorUtils.alpha(0f, 1f, 300, 0),
                    AnimatorUtils.alpha(0f, 1f, 300, 0)).start();
        }
        mBtnCamera.setVisibility(visibility);
        mBtnPicBook.setVisibility(visibility);

    }

    /**
     * Both paths crop to a fixed 160 × 160 frame that keeps the aspect ratio and is not circular,
     * and both hand the result to handleSelectedMedia. Cancelling does nothing. The gallery also
     * previews images, excludes GIFs and allows one pick.
     */
    private void openPictureSelector(boolean fromCamera) {
        OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                handleSelectedMedia(result);
            }

            @Override
            public void onCancel() {
            }
        };

        if (fromCamera) {
            PictureResultLauncher.camera(PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(PictureEngines.sandboxFileEngine())
                    .setCropEngine(new CropEngineBuilder()
                            .setCircleCrop(false)
                            .setKeepAspectRatio(true)
                            .setCropSize(160f, 160f)))
                    .forResult(onResultCallbackListener);
        } else {
            PictureResultLauncher.gallery(PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineFactory.create())
                    .setSandboxFileEngine(PictureEngines.sandboxFileEngine())
                    .setCropEngine(new CropEngineBuilder()
                            .setCircleCrop(false)
                            .setKeepAspectRatio(true)
                            .setCropSize(160f, 160f))
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isOpenClickSound(false))
                    .forResult(onResultCallbackListener);
        }
    }

    /**
     * 提交图片*/
    private void submitPictures() {
        // A null list means nothing was loaded or added, so only a toast is shown.
        if (pictures!=null){
            // Sort follows the current row order, so dragging decides it: the third row gets "3".
            for (int i = 0; i < pictures.size(); i++) {
                MPictureResult.MPictureData result=pictures.get(i);
                result.setSort(String.valueOf(i+1));
            }
            // The fragment's static counters are reset before each upload round.
            MModifyPictureFragment.uploadedCount =0;
            MModifyPictureFragment.failedCount =0;

            // Entries loaded from the server carry no bitmap, so a list with no new pictures is
            // returned without any upload.
            boolean needUpload = false;
            for (MPictureResult.MPictureData mPictureData : pictures) {
                if (mPictureData.getBitmap() != null) {
                    needUpload = true;
                    break;
                }
            }

            if (!needUpload) {
                finishWithResult();
                return;
            }

            uploadPictures(getBaseContext(), pictures, goodsId);

        }else{
            PhoneDialer.showToast(this, getString(R.string.meiyouxin_y6u));
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_pictire_modify_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        // A non-empty list in the finish_data extra is shown directly. Otherwise the pictures are
        // requested by goods id and shown when the 1030 reply arrives.
        pictures = (List<MPictureResult.MPictureData>) intent.getSerializableExtra("finish_data");
        initViews();
        if (ListUtils.isEmpty(pictures)) {
            loadGoodsPictures();
        } else {
            setPictureList(pictures);
        }
    }

    private void initViews() {
        mHomeRight1.setText(getString(R.string.xinzeng_ta1));

        mHomeTitle.setText(getString(R.string.xinzengtupian_usv));
        // The picker buttons start hidden; the title-bar button reveals them.
        animateButtons(View.GONE);

        //为RecyclerView定义拖拽动画
        mRv.setLayoutManager(new DHBLinearLayoutManager(this, DHBLinearLayoutManager.VERTICAL, false));

        //拖拽事件
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            //flag控制拖拽动画和滑动动画
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //拖拽
                int dragFlags = makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                //滑动
                int swipeFlags = makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                // Dragging is allowed in all four directions and swiping is off, because the swipe
                // part passed here is 0.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            //下面的方法完成拖拽移动
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Called for each step of a drag. Swapping neighbours one step at a time moves the
                // dragged picture through the backing list, so the order on screen is the order
                // submit sorts by.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                Collections.swap(pictures, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            /**
             滑动*/
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRv);
    }

    /**点击事件*/
    @Override
    @OnClick({R.id.ibtn_back, R.id.home_right1, R.id.btn_camera, R.id.btn_pic_book, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.home_right1:
                animateButtons(View.VISIBLE);
                break;
            case R.id.btn_camera://相机
                // Only the camera asks for a permission first; the gallery opens directly.
                requestCameraPermission(granted -> {
                    if (granted) {
                        openPictureSelector(true);
                    } else {
                        PhoneDialer.showToast("请打开软件的相机权限");
                    }
                });
                break;
            case R.id.btn_pic_book://相册
                openPictureSelector(false);
                break;
            case R.id.btn_ok://提交
                submitPictures();
                break;
        }
    }

    /**
     * Posts controller GoodsManager, action goodsResourceDetail with skey and the goods id. The
     * loading dialog is shown here, and the reply is handled in networkSuccess under request code
     * 1030.
     */
    public void loadGoodsPictures() {
        if (goodsId == null) {
            return;
        }
        LoadingDialog.show(this,"加载中...");
        String baseUrl = C.BaseUrl;
        Map<String, Object> val = new HashMap<>();
        val.put("skey", AppConfig.skey);
        val.put("goods_id", goodsId);

        Map<String, String> data = new HashMap<>();
        data.put("c", "GoodsManager");
        data.put("a", "goodsResourceDetail");
        data.put("val", JsonParams.toJson(val));
        RSungNet.doPostWithHandleError(this, this, baseUrl, 1030, data);
    }

    public void showModifyFailed() {
        PhoneDialer.showToast(this, getString(R.string.xiugaitu_z0y));
    }

    public void showModifySucceeded() {
        PhoneDialer.showToast(this, getString(R.string.xiugaitu_xth));
    }


    /**
     * Replaces the list and builds a new adapter that has delete and drag-start listeners. The add
     * button shows only while fewer than 24 pictures are present.
     */
    public void setPictureList(List<MPictureResult.MPictureData> pictureList) {
        pictures = pictureList;

        adapter = new MModifyPictureAdapter(pictures, this);
        adapter.setOnItemDeletedListener(new MModifyPictureAdapter.OnItemDeletedListener() {
            @Override
            public void onItemDeleted() {
                // Shows the add button again but not the picker buttons, which stay hidden until
                // it is tapped.
                if (pictures.size() < 24) {
                    mHomeRight1.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnStartDragListener(new MModifyPictureAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        mRv.setAdapter(adapter);
        mHomeRight1.setVisibility(pictures.size() < 24 ? View.VISIBLE : View.GONE);
    }

    /**
     *
     上传图片*/
    public void uploadPictures(Context context, List<MPictureResult.MPictureData> pictures, String goodsId) {
        // Writes each picture that holds a bitmap and is not uploaded into the image cache
        // directory. The files and their entries are collected into two lists in the same order,
        // and all of them are uploaded in one batch.
        LoadingDialog.show(this, "");
        String localDir = FileDirs.getImageCacheDir();
        File file = new File(localDir);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }

        List<OssUploadItem> uploadItems = new ArrayList<>();
        final List<MPictureResult.MPictureData> pendingData = new ArrayList<>();

        for (MPictureResult.MPictureData data : pictures) {
            if (data.getBitmap() == null || data.isUploaded()) continue;
            try {
                // If not uploaded, compress to local file and enqueue
                Bitmap bitmap = data.getBitmap();
                // The name joins the sort and the current time in milliseconds, so sort 3 gives a
                // name like 3_ followed by the time and .jpg, and a later attempt writes a fresh
                // file. Pictures are encoded as JPEG at quality 80.
                File targetFile = new File(localDir + "/" + data.getSort() + "_" + System.currentTimeMillis() + ".jpg");
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                }

                OssUploadItem item = new OssUploadItem();
                item.setFilePath(targetFile.getAbsolutePath());
                uploadItems.add(item);
                pendingData.add(data);
                // Read after the stream has been closed, so it is the size of the written file.
                data.setFile_size(targetFile.length());
            } catch (IOException e) {
                e.printStackTrace();
                // A picture that cannot be written stops the submit: the list stays, to be sent again.
                LoadingDialog.dismiss();
                showModifyFailed();
                return;
            }
        }

        // If no picture needed a file (none holds a bitmap not yet uploaded), the list is returned
        // as is.
        if (uploadItems.isEmpty()) {
            LoadingDialog.dismiss();
            finishWithResult();
            return;
        }

        // Results are matched to pendingData by index: the i-th path, name and URL go to the i-th
        // entry written above.
        OssUploader.INSTANCE.upload(uploadItems, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> keys, List<String> fileUrls, List<String> ossPaths, List<String> ossNames) {
                LoadingDialog.dismiss();
                // A count mismatch is handled as a failure, so no entry is marked uploaded and the
                // retry dialog appears.
                if (keys.size() == pendingData.size()) {
                    for (int i = 0; i < pendingData.size(); i++) {
                        MPictureResult.MPictureData data = pendingData.get(i);
                        data.setUploaded(true);
                        data.setOss_file_path(ossPaths.get(i));
                        data.setOss_file_name(ossNames.get(i));
                        data.setFile_url(fileUrls.get(i));
                    }
                    finishWithResult();
                } else {
                    onFailure("Upload count mismatch");
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialog.dismiss();
                // A new dialog is built on each failure; choosing retry runs submitPictures again.
                confirmDialog = new ConfirmDialog(MModifyPictureActivity.this,
                        R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm),
                        "图片上传失败，是否重新上传?", null, true);
                confirmDialog.show();
            }
        });
    }

    @Override
    public void networkFailure(int requestCode, Object reason) {
        // Only request code 1026 gets a toast here; failures with any other code are ignored.
        if (requestCode == 1026) {
            showModifyFailed();
            return;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        if (requestCode == 1026) {
            showModifySucceeded();
            return;
        }
        if (requestCode == 1030) {
            // A reply that parses to null leaves the current list untouched.
            MPictureResult result = (MPictureResult) JsonParams.fromJson(data.toString(), MPictureResult.class);
            if (result != null) {
                setPictureList(result.getData());
            }
            return;
        }
    }

    /**
     返回*/
    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller gets RESULT_CANCELED and none of the
        // changes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page timing for analytics: it starts in onResume and ends in onPause under the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void networkException(int requestCode, Object args, Exception exception) {
        // Both of these callbacks pass straight to the shared defaults.
        NetworkCallbackDefaults.networkException(this, requestCode, args, exception);
    }

    @Override
    public void permissionDenied(JSONObject response, int requestCode, String url, String message) {
        NetworkCallbackDefaults.permissionDenied(this, response, requestCode, url, message);
    }
}
