/*
 * Connects the views of PayMethodChoiseFragment's layout to its 22 view fields and clears them
 * again. bind looks up each id in the source view with ButterKnife's Finder and casts the result
 * to the field's declared type, and unbind sets the same 22 fields back to null. The fragment
 * calls ButterKnife.bind(this, rootView) before it touches any of these fields, so they are all
 * set by the time initView reads them.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.RealHeightListView;

/**
 * The bound T only needs the fields declared on PayMethodChoiseFragment, so the binder can also
 * serve a subclass of it.
 */
public class PayMethodChoiseFragment$$ViewBinder<T extends PayMethodChoiseFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view handed to ButterKnife.bind. findRequiredView throws when an id is
     * not found in it, so a layout that drops one of these ids fails here instead of leaving a
     * null field for later code. The quoted field description only feeds that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each pair of lines finds one view and then
        // casts it into its field.
        View view;
        view = finder.findRequiredView(source, R.id.line_pay_balance, "field 'linePayBalance'");
        target.linePayBalance = finder.castView(view, R.id.line_pay_balance, "field 'linePayBalance'");
        view = finder.findRequiredView(source, R.id.pay_order_id, "field 'orderIdV'");
        target.orderIdV = finder.castView(view, R.id.pay_order_id, "field 'orderIdV'");
        view = finder.findRequiredView(source, R.id.line_pay_info, "field 'linePayinfo'");
        target.linePayinfo = finder.castView(view, R.id.line_pay_info, "field 'linePayinfo'");
        view = finder.findRequiredView(source, R.id.pay_choise_desc, "field 'payDescV'");
        target.payDescV = finder.castView(view, R.id.pay_choise_desc, "field 'payDescV'");
        view = finder.findRequiredView(source, R.id.rl_pay_info, "field 'rlPayinfo'");
        target.rlPayinfo = finder.castView(view, R.id.rl_pay_info, "field 'rlPayinfo'");
        view = finder.findRequiredView(source, R.id.tv_pay_method_money, "field 'tvPayMethodMoney'");
        target.tvPayMethodMoney = finder.castView(view, R.id.tv_pay_method_money, "field 'tvPayMethodMoney'");
        view = finder.findRequiredView(source, R.id.tv_pay_balance_money, "field 'tvPayBalanceMoney'");
        target.tvPayBalanceMoney = finder.castView(view, R.id.tv_pay_balance_money, "field 'tvPayBalanceMoney'");
        view = finder.findRequiredView(source, R.id.iv_pay_balance, "field 'ivPayBalance'");
        target.ivPayBalance = finder.castView(view, R.id.iv_pay_balance, "field 'ivPayBalance'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        // The id tv_ready_money feeds payForTypeV, which initView fills with the label for the
        // kind of payment.
        view = finder.findRequiredView(source, R.id.tv_ready_money, "field 'payForTypeV'");
        target.payForTypeV = finder.castView(view, R.id.tv_ready_money, "field 'payForTypeV'");
        // castView takes its target type from the field, so the view at addorder_pay_method must
        // be a RealHeightListView or the cast fails at bind time.
        view = finder.findRequiredView(source, R.id.addorder_pay_method, "field 'payMethodLV'");
        target.payMethodLV = finder.castView(view, R.id.addorder_pay_method, "field 'payMethodLV'");
        view = finder.findRequiredView(source, R.id.ll_pay_money, "field 'llPayMoney'");
        target.llPayMoney = finder.castView(view, R.id.ll_pay_money, "field 'llPayMoney'");
        view = finder.findRequiredView(source, R.id.line_red_pack, "field 'lineRedPack'");
        target.lineRedPack = finder.castView(view, R.id.line_red_pack, "field 'lineRedPack'");
        // The id pay_order_sd_pay feeds needPayV, which initView sets to the amount due on an
        // order payment.
        view = finder.findRequiredView(source, R.id.pay_order_sd_pay, "field 'needPayV'");
        target.needPayV = finder.castView(view, R.id.pay_order_sd_pay, "field 'needPayV'");
        view = finder.findRequiredView(source, R.id.ll_pay_way, "field 'llPayWay'");
        target.llPayWay = finder.castView(view, R.id.ll_pay_way, "field 'llPayWay'");
        // The id edt_client feeds moneyV, the editable amount field that the fragment's text
        // watcher observes.
        view = finder.findRequiredView(source, R.id.edt_client, "field 'moneyV'");
        target.moneyV = finder.castView(view, R.id.edt_client, "field 'moneyV'");
        view = finder.findRequiredView(source, R.id.tv_get_pack, "field 'tvGetPack'");
        target.tvGetPack = finder.castView(view, R.id.tv_get_pack, "field 'tvGetPack'");
        view = finder.findRequiredView(source, R.id.rl_pay_balance, "field 'rlPayBalance'");
        target.rlPayBalance = finder.castView(view, R.id.rl_pay_balance, "field 'rlPayBalance'");
        // The id red_pack feeds ivRedPack, which initView passes to the red pack click listener.
        view = finder.findRequiredView(source, R.id.red_pack, "field 'ivRedPack'");
        target.ivRedPack = finder.castView(view, R.id.red_pack, "field 'ivRedPack'");
        view = finder.findRequiredView(source, R.id.pay_confirm, "field 'payConfirmV'");
        target.payConfirmV = finder.castView(view, R.id.pay_confirm, "field 'payConfirmV'");
        view = finder.findRequiredView(source, R.id.ll_red_pack, "field 'llRedPack'");
        target.llRedPack = finder.castView(view, R.id.ll_red_pack, "field 'llRedPack'");
        view = finder.findRequiredView(source, R.id.pay_order_id_l, "field 'payOrderLayout'");
        target.payOrderLayout = finder.castView(view, R.id.pay_order_id_l, "field 'payOrderLayout'");
    }

    /**
     * Dropping the references lets the old view tree be released after the view is destroyed. Any
     * code that reads these fields afterwards sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linePayBalance = null;
        target.orderIdV = null;
        target.linePayinfo = null;
        target.payDescV = null;
        target.rlPayinfo = null;
        target.tvPayMethodMoney = null;
        target.tvPayBalanceMoney = null;
        target.ivPayBalance = null;
        target.tvBalance = null;
        target.payForTypeV = null;
        target.payMethodLV = null;
        target.llPayMoney = null;
        target.lineRedPack = null;
        target.needPayV = null;
        target.llPayWay = null;
        target.moneyV = null;
        target.tvGetPack = null;
        target.rlPayBalance = null;
        target.ivRedPack = null;
        target.payConfirmV = null;
        target.llRedPack = null;
        target.payOrderLayout = null;
    }
}
