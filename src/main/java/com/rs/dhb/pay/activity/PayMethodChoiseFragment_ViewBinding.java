/*
 * Fills twenty-two view fields of the fragment from a root view the caller passes in, and unbind
 * clears the same twenty-two fields. There is no one-argument constructor here, so the caller must
 * supply the fragment's already inflated layout. The fragment can read these fields only between
 * construction and unbind; afterwards they are null. One binding object serves one bind and one
 * unbind.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.RealHeightListView;

public class PayMethodChoiseFragment_ViewBinding implements Unbinder {

    private PayMethodChoiseFragment target;

    /**
     * view is the root searched for every id below, so all twenty-two ids must exist under it, not
     * just somewhere in the activity.
     */
    @UiThread
    public PayMethodChoiseFragment_ViewBinding( PayMethodChoiseFragment target, View view ) {
        // target is stored before any lookup. If a lookup throws partway, the constructor never
        // returns, and the fields already assigned on the fragment stay set.
        this.target = target;

        target.lineRedPack = Utils.findRequiredViewAsType( view, R.id.line_red_pack, "field 'lineRedPack'", RelativeLayout.class );
        target.llPayWay = Utils.findRequiredViewAsType( view, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class );
        target.tvGetPack = Utils.findRequiredViewAsType( view, R.id.tv_get_pack, "field 'tvGetPack'", TextView.class );
        // payMethodLV requires a RealHeightListView at this id, so a plain ListView in the layout
        // would fail the type check and stop binding.
        target.payMethodLV = Utils.findRequiredViewAsType( view, R.id.addorder_pay_method, "field 'payMethodLV'", RealHeightListView.class );
        // moneyV is bound as an EditText, the only input widget in this set. If the layout puts a
        // non-editable view at this id, construction fails.
        target.moneyV = Utils.findRequiredViewAsType( view, R.id.edt_client, "field 'moneyV'", EditText.class );
        target.payForTypeV = Utils.findRequiredViewAsType( view, R.id.tv_ready_money, "field 'payForTypeV'", TextView.class );
        target.payOrderLayout = Utils.findRequiredViewAsType( view, R.id.pay_order_id_l, "field 'payOrderLayout'", LinearLayout.class );
        target.orderIdV = Utils.findRequiredViewAsType( view, R.id.pay_order_id, "field 'orderIdV'", TextView.class );
        target.payDescV = Utils.findRequiredViewAsType( view, R.id.pay_choise_desc, "field 'payDescV'", TextView.class );
        target.needPayV = Utils.findRequiredViewAsType( view, R.id.pay_order_sd_pay, "field 'needPayV'", TextView.class );
        target.tvPayBalanceMoney = Utils.findRequiredViewAsType( view, R.id.tv_pay_balance_money, "field 'tvPayBalanceMoney'", TextView.class );
        target.tvPayMethodMoney = Utils.findRequiredViewAsType( view, R.id.tv_pay_method_money, "field 'tvPayMethodMoney'", TextView.class );
        target.llPayMoney = Utils.findRequiredViewAsType( view, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class );
        target.payConfirmV = Utils.findRequiredViewAsType( view, R.id.pay_confirm, "field 'payConfirmV'", TextView.class );
        target.tvBalance = Utils.findRequiredViewAsType( view, R.id.tv_balance, "field 'tvBalance'", TextView.class );
        target.llRedPack = Utils.findRequiredViewAsType( view, R.id.ll_red_pack, "field 'llRedPack'", LinearLayout.class );
        target.rlPayinfo = Utils.findRequiredViewAsType( view, R.id.rl_pay_info, "field 'rlPayinfo'", RelativeLayout.class );
        target.linePayinfo = Utils.findRequiredViewAsType( view, R.id.line_pay_info, "field 'linePayinfo'", RelativeLayout.class );
        target.linePayBalance = Utils.findRequiredViewAsType( view, R.id.line_pay_balance, "field 'linePayBalance'", RelativeLayout.class );
        target.rlPayBalance = Utils.findRequiredViewAsType( view, R.id.rl_pay_balance, "field 'rlPayBalance'", RelativeLayout.class );
        // ivPayBalance and ivRedPack are the only ImageView fields. A TextView or other
        // non-ImageView at these ids throws.
        target.ivPayBalance = Utils.findRequiredViewAsType( view, R.id.iv_pay_balance, "field 'ivPayBalance'", ImageView.class );
        target.ivRedPack = Utils.findRequiredViewAsType( view, R.id.red_pack, "field 'ivRedPack'", ImageView.class );
    }

    @Override
    @CallSuper
    public void unbind( ) {
        PayMethodChoiseFragment target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // With target cleared first, a repeated unbind throws before touching any field.
        this.target = null;

        // Each assignment only drops the fragment's reference, so the order is free. The views
        // themselves are not detached or changed.
        target.lineRedPack = null;
        target.llPayWay = null;
        target.tvGetPack = null;
        target.payMethodLV = null;
        target.moneyV = null;
        target.payForTypeV = null;
        target.payOrderLayout = null;
        target.orderIdV = null;
        target.payDescV = null;
        target.needPayV = null;
        target.tvPayBalanceMoney = null;
        target.tvPayMethodMoney = null;
        target.llPayMoney = null;
        target.payConfirmV = null;
        target.tvBalance = null;
        target.llRedPack = null;
        target.rlPayinfo = null;
        target.linePayinfo = null;
        target.linePayBalance = null;
        target.rlPayBalance = null;
        target.ivPayBalance = null;
        target.ivRedPack = null;
    }
}
