/*
 * Connects the view fields of a NewGoodsListActivity to the views in its layout, and later
 * disconnects them. A constructor looks up each view by resource id under a root view, casts it to
 * the field's type and stores it straight into the activity's fields. unbind sets all those fields
 * back to null and drops the reference to the activity. The constructor must run after the layout
 * holding these ids is in place, and unbind succeeds only once per binding.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

public class NewGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private NewGoodsListActivity target;

  @UiThread
  public NewGoodsListActivity_ViewBinding(NewGoodsListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsListActivity_ViewBinding(NewGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, ends in an exception
    // whose message includes the quoted field description, so every id here must exist in the
    // bound layout.
    target.backV = Utils.findRequiredViewAsType(source, R.id.goodslist_back, "field 'backV'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.searchV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchV'", ImageButton.class);
    target.showTypeV = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'showTypeV'", ImageButton.class);
    target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", TextView.class);
    target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", TextView.class);
    target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", TextView.class);
    target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.goodsRV = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'goodsRV'", RecyclerView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
    target.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
    target.cartbtnLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'cartbtnLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'searchContentV'", TextView.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.cl_icon, "field 'clearnBtn'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", RelativeLayout.class);
    target.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
    target.mTottext = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTottext'", TextView.class);
    target.noResultV = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noResultV'", ImageView.class);
    // Fetched without a type, so this field receives a plain View and no cast is checked.
    target.transV = Utils.findRequiredView(source, R.id.trans_view, "field 'transV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsListActivity target = this.target;
    // A second call finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding no longer holds the activity.
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // after unbind gets null.
    target.backV = null;
    target.titleV = null;
    target.searchV = null;
    target.showTypeV = null;
    target.comprhsvV = null;
    target.saleSortV = null;
    target.priceSortV = null;
    target.filterV = null;
    target.refreshLayout = null;
    target.goodsRV = null;
    target.priceV = null;
    target.totleV = null;
    target.cartCountV = null;
    target.cartbtnLayout = null;
    target.searchLayout = null;
    target.searchContentV = null;
    target.clearnBtn = null;
    target.iconLayout = null;
    target.sortLayout = null;
    target.rootLayout = null;
    target.countTipsV = null;
    target.mTottext = null;
    target.noResultV = null;
    target.transV = null;
  }
}
