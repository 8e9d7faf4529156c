/*
 * Renders the payment-method list. An entry whose paytype_value equals HEAD_TYPE_TAG is drawn as
 * an unbound section header; every other entry is drawn as a payment row. For a row, getView
 * inflates a fresh layout on every call and fills in the icon and name. It switches on
 * paytype_value to choose which extras (tips, promotion, new badge, balance) to show. It then
 * greys the row out unless both the manager and client flags are "T". Last, it sets the icon and
 * arrow top margins from whichever extras ended up visible. The MYBANK_BALANCE case uses
 * bindBalance, which shows the account balance and sends recharge taps to the BalanceClickListener
 * given to setListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;
import com.rs.dhb.tools.okhttp.response.CloudFundsAccountBalanceResp;

import java.math.BigDecimal;
import java.util.List;

import rs.dhb.manager.Utils.MoneyFormatter;

/**
 * 支付方式列表适配器
 */
public class PayMethodAdapter extends BaseAdapter {
    /**
     * getItemViewType returns one of these two values.
     */
    public static int TYPE_HEADER = 1, TYPE_ITEM = 2;
    /**
     * Compared with equals, so the leading space and exact letters must match for an entry to
     * become a header.
     */
    public static String HEAD_TYPE_TAG = " HEHEAD_TYPE";
    private List<PayMethods> payMethods;
    private Context context;
    private BalanceClickListener listener;

    public PayMethodAdapter(Context context, List<PayMethods> pms) {
        this.context = context;
        payMethods = pms;
    }

    public void setListener(BalanceClickListener listener) {
        this.listener = listener;
    }

    /**
     * One margin is shared by arrow and icon. It is dimen_40_dip if the tips text or balance block
     * is visible, or if the tips container has a measured height above zero; otherwise it is
     * dimen_20_dip. Example: an Mse row with an empty desc has hidden tips and a gone balance
     * block, so it gets dimen_20_dip.
     */
    private void adjustMargins(ImageView arrow, ImageView icon, TextView tips, View balance, LinearLayout tips_container) {
        int topMargin = 0;
        boolean bigMargin = tips != null && tips.getVisibility() == View.VISIBLE;
        if (balance != null && balance.getVisibility() == View.VISIBLE) {
            bigMargin = true;
        }
        // Measured height stays 0 until the view has been measured, so this check only counts once
        // layout has run.
        if (tips_container != null && tips_container.getMeasuredHeight() > 0) {
            bigMargin = true;
        }

        if (bigMargin)
            topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_40_dip);
        else
            topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_20_dip);
        if (arrow != null) {
            // These casts require arrow and icon to sit directly inside a RelativeLayout; any
            // other parent throws ClassCastException.
            LayoutParams arrowParams = (LayoutParams) arrow.getLayoutParams();
            arrowParams.topMargin = topMargin;
            arrow.setLayoutParams(arrowParams);
        }
        if (icon != null) {
            LayoutParams params = (LayoutParams) icon.getLayoutParams();
            params.topMargin = topMargin;
            icon.setLayoutParams(params);
        }
    }

    @Override
    public int getCount() {
        return payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the constant's side means a null paytype_value is treated as a normal
        // row.
        String type = payMethods.get(position).getPaytype_value();
        if (HEAD_TYPE_TAG.equals(type)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEADER) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.paymethod_lv_head_layout, null);
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.paymethod_lv_layout, null);
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.pay_method_lv_img);
            RelativeLayout rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            ImageView arrow = (ImageView) convertView
                    .findViewById(R.id.pay_method_lv_aw);
            TextView title = (TextView) convertView
                    .findViewById(R.id.pay_method_name);
            ImageView theIcon = convertView.findViewById(R.id.pay_method_name_right_icon);
            TextView suggestTxt = (TextView) convertView
                    .findViewById(R.id.pay_method_lv_sug_img);
            TextView intro = (TextView) convertView.findViewById(R.id.pay_method_opened);
            TextView pay_method_promote = (TextView) convertView
                    .findViewById(R.id.pay_method_promote);
            TextView pay_method_tips = (TextView) convertView
                    .findViewById(R.id.pay_method_tips);
            TextView txt_new = (TextView) convertView
                    .findViewById(R.id.pay_method_lv_new2);
            LinearLayout ll_tips_contanir = convertView.findViewById(R.id.ll_tips_contanir);
            LinearLayout ll_suggest = convertView.findViewById(R.id.ll_suggest);
            LinearLayout ll_promote = convertView.findViewById(R.id.ll_promote);
            View ll_balance = convertView.findViewById(R.id.ll_balance);
            TextView pay_method_balance = convertView.findViewById(R.id.pay_method_balance);
            TextView pay_method_recharge = convertView.findViewById(R.id.pay_method_recharge);
            PayMethods payMethod = payMethods.get(position);
            String payTypeName = payMethod.getPaytype();
            // No else branch is needed, because each call inflates a new layout whose suggest
            // label starts in its layout-defined state.
            final String is_recom = payMethod.getIs_recom();
            if ("T".equals(is_recom)) {
                suggestTxt.setVisibility(View.VISIBLE);
            }
            String paytype_value = payMethod.getPaytype_value();
            // The balance block starts hidden; only bindBalance can show it.
            ll_balance.setVisibility(View.GONE);
            String note = payMethod.getDesc();
            if (theIcon != null)
                theIcon.setVisibility(View.GONE);
            // paytype_value must be non-null here, because a String switch throws
            // NullPointerException on null. Values not listed get no extras.
            switch (paytype_value) {
                // The tips visibility forced here is later replaced by the text-length check, so
                // tips only show if they hold text.
                case "Quick":
                    pay_method_promote.setVisibility(View.VISIBLE);
                    pay_method_tips.setVisibility(View.VISIBLE);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin":
                    pay_method_tips.setVisibility(View.VISIBLE);
                    title.setGravity(Gravity.BOTTOM);
                    txt_new.setVisibility(View.VISIBLE);
                    break;
                // Like most desc-backed cases, these show desc as the tips text and push the title
                // to the bottom.
                case "Zhongjin_Micro":
                case "Zhongjin_Alipay":
                case "YW_PAY":
                case "TPPAY_MINI_PAY_WECHAT":
                case "TPPAY_MINI_PAY_ALIPAY":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin_Micro_Other":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                case "Mybank_Cloud":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;

                case "Offline":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                case "Delivery":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                case "MyBank":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    break;
                // Mse shows desc but, unlike its neighbours, keeps the title's gravity.
                case "Mse":
                    pay_method_tips.setText(note);
                    break;

                // Shows the ¥ available-balance text only when money is non-empty; otherwise tips
                // stay empty and are hidden below.
                case "HHT":
                    if (!TextUtils.isEmpty(payMethod.getMoney())) {
                        pay_method_tips.setText(context.getString(R.string.available_balance, "¥",
                                payMethod.getMoney()));
                    }
                    break;
                case "MYBANK_BALANCE":
                    pay_method_tips.setText(note);
                    title.setGravity(Gravity.BOTTOM);
                    bindBalance(payMethod, ll_balance, pay_method_balance, pay_method_recharge);
                    break;
            }
            // Only YW_PAY shows the right-hand icon; all other rows keep it GONE from earlier.
            if ("YW_PAY".equals(paytype_value) && theIcon != null) {
                theIcon.setVisibility(View.VISIBLE);
                theIcon.setImageResource(R.drawable.pay_icon_ysf);
            }
            // Text decides visibility, so a null or empty desc hides the tips line whatever the
            // switch set.
            pay_method_tips.setVisibility(pay_method_tips.getText().length() > 0 ? View.VISIBLE : View.GONE);
            imageView.setImageResource(payMethod.getImgIcon());
            title.setText(payTypeName);
            // A row is enabled only when both flags are exactly "T". Any other combination,
            // including null flags, takes the grey branch.
            if ("T".equals(payMethod.getIs_manager())
                    && "T".equals(payMethod.getIs_client())) {
                convertView.setEnabled(true);
                arrow.setEnabled(true);
                suggestTxt.setTextColor(context.getResources().getColor(R.color.bg_text_confirm));
                suggestTxt.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method01));
                title.setTextColor(Color.parseColor("#222222"));
                pay_method_tips.setTextColor(context.getResources().getColor(R.color.text_gray));
                // The selected highlight is applied only to enabled rows.
                if (payMethod.isSelected()) {
                    arrow.setSelected(true);
                    rootLayout.setBackgroundResource(R.color.pay_type_sel_bg);

                } else {
                    arrow.setSelected(false);
                    rootLayout.setBackgroundResource(R.color.white);
                }
            } else {
                //供应商或经销商不支持该支付方式时置灰显示
                convertView.setEnabled(false);
                arrow.setEnabled(false);
                suggestTxt.setTextColor(context.getResources().getColor(R.color.text_gray4));
                suggestTxt.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method02));
                title.setTextColor(Color.parseColor("#999999"));
                pay_method_tips.setTextColor(context.getResources().getColor(R.color.text_gray4));
                // "T"/"F" and "F"/"T" each pick their own notice. "F"/"F" leaves intro's layout
                // text, yet intro is still made visible below.
                if ("T".equals(payMethod.getIs_manager())
                        && "F".equals(payMethod.getIs_client())) {
                    intro.setText(AppConfig.appContext.getString(R.string.jingxiaoshang_wg0));
                }
                if ("F".equals(payMethod.getIs_manager())
                        && "T".equals(payMethod.getIs_client())) {
                    intro.setText(AppConfig.appContext.getString(R.string.gonghuoshang_c5f));
                }
                intro.setVisibility(View.VISIBLE);
                // For Baitiao this notice replaces whichever text was set just above.
                if (payMethod.getPaytype_value().equals("Baitiao")) {
                    intro.setText(AppConfig.appContext.getString(R.string.jijiangtuichu_mpu));
                }
            }
            // Runs last so it sees the final visibility of the tips and balance views.
            adjustMargins(arrow, imageView, pay_method_tips, ll_balance, ll_tips_contanir);
        }
        return convertView;
    }

    /**
     * Acts only when extras is a CloudFundsAccountBalanceResp whose isPay() is Boolean.TRUE; a
     * null or false isPay leaves the balance block hidden.
     */
    private void bindBalance(final PayMethods payMethod, View ll_balance, TextView pay_method_balance, TextView pay_method_recharge) {
        if (payMethod.getExtras() != null && payMethod.getExtras() instanceof CloudFundsAccountBalanceResp) {
            //账户余额
            if (Boolean.TRUE.equals(((CloudFundsAccountBalanceResp) payMethod.getExtras()).isPay())) {
                final CloudFundsAccountBalanceResp resp = (CloudFundsAccountBalanceResp) payMethod.getExtras();
                ll_balance.setVisibility(View.VISIBLE);
                // The formatted text is parsed back with new BigDecimal below, so the formatter's
                // output must be a plain number, or construction throws NumberFormatException.
                String balanceText = MoneyFormatter.instance.format(resp.getBalance());
                String text = context.getString(R.string.balance_fmt, balanceText);
                SpannableString string = new SpannableString(text);
                // start is the first occurrence of the amount in the localized sentence; it is -1
                // if the sentence does not contain the amount verbatim, and then no spans are
                // applied.
                int start = text.indexOf(balanceText), end = start + balanceText.length();
                BigDecimal balance=new BigDecimal(balanceText);
                if (start >= 0) {
                    // compareTo is used instead of equals, so "0.00" and "0" both count as zero
                    // and turn red.
                    int color = context.getColor(R.color.color_191919);
                    //余额为0数字红色显示
                    if(balance.compareTo(BigDecimal.ZERO)==0){
                      color = Color.RED;
                    }
                    string.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                pay_method_balance.setText(string);
                // listener is read at tap time, so a listener set after binding still receives the
                // tap, along with this row's payMethod and resp.
                pay_method_recharge.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBalanceClick(payMethod, resp);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called with the payment method and its balance response when the recharge text is tapped.
     */
    public interface BalanceClickListener {
        void onBalanceClick(PayMethods payMethod, CloudFundsAccountBalanceResp balanceResp);
    }
}
