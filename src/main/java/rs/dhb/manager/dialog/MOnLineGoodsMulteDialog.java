/*
 * Dialog for choosing goods options on the manager side, built on `NewAdd2SPCDialog2` by
 * overriding its hooks. It labels goods that are off the shelf, formats the goods name, and passes
 * the client id from the last purchase record to the options adapter. After the base view is set
 * up, it shows a summary of the last purchase with a button that opens the purchase history page.
 * On confirm, `collectOptions` rebuilds `selectedOptions` from `optionsMap`, and `onConfirm`
 * submits them through `goodsSubmitter`. When the submit succeeds, the caller is notified, the
 * dialog is dismissed and the submitter handles the result.
 */
package rs.dhb.manager.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.CommonX5ManagerWebViewActivity;
import com.rs.dhb.base.adapter.PromotionTagAdapter;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.tools.okhttp.response.LastPurchaseRecordResp;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonHelper;
import com.rsung.dhbplugin.time.format.DateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import common.app.core.goods.check.rule.GoodsTagRules;
import common.app.core.model.result.GoodsSubmitResult;
import common.app.core.web.url.PurchaseRecordUrl;

import rs.dhb.manager.Utils.GoodsNameFormatter;
import rs.dhb.manager.Utils.GoodsRequestUtils;
import rs.dhb.manager.Utils.GoodsSubmitter;
import rs.dhb.manager.adapter.CartOptionsAdapter;
import rs.dhb.manager.goods.model.MGoodsRequest;
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem;

public class MOnLineGoodsMulteDialog extends NewAdd2SPCDialog2 {
    /**
     * Created in the constructor; the same instance both sends the request and handles its success
     * result.
     */
    GoodsSubmitter goodsSubmitter = null;
    private MOnlineCartGoodsItem cartGoodsItem;
    @Nullable
    private LastPurchaseRecordResp lastPurchaseRecord;
    /**
     * Reused across confirms; `collectOptions` clears it first so that pressing confirm again does
     * not add options twice.
     */
    private ArrayList<AbsGoodsOptionModel> selectedOptions = new ArrayList<>();

    public void setCartGoodsItem(MOnlineCartGoodsItem cartGoodsItem) {
        this.cartGoodsItem = cartGoodsItem;
    }

    @Bind(R.id.manager_goods_state)
    TextView managerGoodsStateTv;
    /**
     * lastPurchaseRecord may be null. The summary then stays hidden and the adapter gets a null
     * client id.
     */
    public MOnLineGoodsMulteDialog(NOptionsResult.NOptionsData nOptionsData, DialogCallback dialogBack, Activity context, int source, LastPurchaseRecordResp lastPurchaseRecord) {
        super(nOptionsData,dialogBack,context,source);
        goodsSubmitter =new GoodsSubmitter();
        this.lastPurchaseRecord = lastPurchaseRecord;
    }
    @Override
    protected void updateStockState(String stock) {
        super.updateStockState(stock);
        // A putaway value of "F" shows the "已下架" label. Any other value makes the label
        // `INVISIBLE`, which hides it but keeps its layout space.
        if (goodsData.getPutaway().equals("F")) {
            managerGoodsStateTv.setVisibility(View.VISIBLE);
            managerGoodsStateTv.setText("已下架");
        } else {
            managerGoodsStateTv.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void initGoodsName() {
        super.initGoodsName();
        // Runs after the base name setup and sets the name view again from the translation and the
        // goods name.
        GoodsNameFormatter.Companion.setName(goodsNameV,goodsData.getTranslation(),goodsData.getGoods_name());
    }
    private boolean hasCartItem() {
        return this.cartGoodsItem != null;
    }

    /**
     * Returns false as soon as any option of any property is not out of stock by the manager-side
     * check. It returns true only when every option is, and also when `optionsMap` is empty.
     */
    @Override
    protected boolean isAllNoneStock() {
        Iterator<String> iterator = optionsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String propName = iterator.next();
            ArrayList<NOptions> options = optionsMap.get(propName);

            for (NOptions nOpt : options) {
                if (!nOpt.managerNoneStock()) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * For each option: if `canAddToServer` is true, it is added as it is. If it is false but a
     * valid option exists, a copy with number "0" is added. If both fail, it is skipped. Example:
     * options A (can add), B (cannot add, valid) and C (cannot add, not valid) give [A, copy of B
     * with 0].
     */
    private void collectOptions() {
        selectedOptions.clear();

        Iterator<String> iterator = optionsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String propName = iterator.next();
            ArrayList<NOptions> options = optionsMap.get(propName);

            for (NOptions nOpt : options) {
                AbsGoodsOptionModel option = nOpt;
                AbsGoodsOptionModel validOption = GoodsRequestUtils.getValidOption(nOpt);
                boolean canAdd = nOpt.canAddToServer();
                if (validOption == null && !canAdd) {
                    continue;
                }

                if (!canAdd) {
                    // 不可提交的规格改为提交数量为 0 的副本
                    option = (NOptions) JsonHelper.deepCopy(nOpt);
                    option.setNumber("0");
                }

                selectedOptions.add(option);
            }
        }
    }

    /**
     * 显示上次订单信息摘要
     */
    private void showLastOrderSummary() {
        // The summary layout is made visible only when a record with a non-empty order date
        // exists; otherwise it keeps its layout default.
        if (lastPurchaseRecord == null || lastPurchaseRecord.getOrders_date() == null || lastPurchaseRecord.getOrders_date().isEmpty()) {
            // 没有上次订单记录，不显示
            return;
        }

        LinearLayout summaryLayout = findViewById(R.id.lastOrderSummaryLayout);
        TextView summaryText = findViewById(R.id.lastOrderSummaryTv);

        // If the layout lacks either view, the method returns before any visibility change.
        if (summaryLayout == null || summaryText == null) {
            return;
        }        summaryLayout.setVisibility(View.VISIBLE);

        // 显示上次购买时间
        String formattedDate = DateHelper.format(lastPurchaseRecord.getOrders_date(), "yyyy-MM-dd");
        // If the date formatter returns null, an empty string is shown in place of the date.
        summaryText.setText(String.format("上次：%s买过", formattedDate != null ? formattedDate : ""));

        // 设置按钮点击事件
        TextView orderRecordBtn = findViewById(R.id.orderRecordBtn);
        if (orderRecordBtn != null) {
            orderRecordBtn.setOnClickListener(v -> {
                // The URL is built on each click from the record's client id and goods id.
                String url = PurchaseRecordUrl.Companion.build(lastPurchaseRecord.getClient_id(),lastPurchaseRecord.getGoods_id());
                CommonX5ManagerWebViewActivity.start(getContext(),url);
            });
        }
    }


    @Override
    protected void initAdapter() {
        // With no purchase record, the adapter receives a null client id.
        optionsAdapter = new CartOptionsAdapter(getContext(), optionItems, goodsData, showMode, sourceType, lastPurchaseRecord != null ? lastPurchaseRecord.getClient_id() : null);
    }

    @Override
    protected void refreshExtraView() {

    }
    @Override
    protected void initView() {
        // The button background is set before the base setup runs; the summary is shown only after
        // it, once the base view exists.
        confirmBtn.setBackgroundResource(R.drawable.bg_m_common_btn);
        super.initView();
        showLastOrderSummary();
    }

    @Override
    public void initPromotionTags(String prefecture) {
        // Tags are built from the goods type and the new-goods type alone. The tag row is hidden
        // when the list is empty or when `GoodsTagRules` says to hide tags for these goods.
        List<PromotionInfo> tags = PromotionInfo.getPromotions(null, goodsData.getGoods_type(), goodsData.getGoods_new_type(),
                null);
        if (ListUtils.isEmpty(tags)||  GoodsTagRules.shouldHideTags(goodsData)) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            PromotionTagAdapter tagAdapter = new PromotionTagAdapter(tags);
            tagLayout.setAdapter(tagAdapter);

        }
    }

    @Override
    protected void showPromotion(GoodsItem.GoodsPromotion goodsPromotion) {

    }
    @Override
    protected void onConfirm() {
        collectOptions();
        // `collectOptions` must run first: the empty check and the request both read the list it
        // rebuilds.
        if (selectedOptions == null || selectedOptions.isEmpty()) {
            //没有任何选中项目
            showToast(AppConfig.getResString(R.string.string_add_goods_empty));
            return;
        }

        MGoodsRequest request = new MGoodsRequest();
        request.setContext(getContext());
        request.setShowLoading(true);
        request.setGoodsItems(selectedOptions);
        // This flag is true only after `setCartGoodsItem` has been called with a non-null item.
        request.setCartAdd(hasCartItem());
        request.setListener(new GoodsRequestUtils.RequestListener() {
            @Override
            public void onSuccess(@NotNull GoodsSubmitResult result) {
                // 通知调用方操作完成
                dialogCallback.callBack(1001, null);
                dismiss();
                goodsSubmitter.handleResult(request, result);
            }

            @Override
            public void onFailure(@Nullable Object reason) {

            }
        });
        goodsSubmitter.submit(request);
    }


}
