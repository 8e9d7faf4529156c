/*
 * Binds the view fields of a NewHomeFragment to views under a given root, and clears them again
 * later. It offers only the two-argument constructor, so the caller must supply a root view that
 * contains every id used below. Each field is filled by a required, typed lookup. unbind first
 * drops the fragment reference and then nulls every field, and it throws if the binding was
 * already cleared.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.rs.dhb.view.RecyclerScrollView;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is null after unbind.
   */
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    // Stored so that unbind can later reach the same fragment and reset its fields.
    this.target = target;

    // Every lookup here is required and typed: the root must contain all thirty-two ids below,
    // each holding a view of the given class, or construction throws with the quoted field
    // description.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'pagerView'", RollPagerView.class);
    // The view at this id must be a RecyclerScrollView or a subclass of it for the cast to
    // succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_sv, "field 'scrollView'", RecyclerScrollView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.home_sch_sch, "field 'searchLayout'", RelativeLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.home_sch_sch_hint, "field 'searchBtn'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.hotBtn = Utils.findRequiredViewAsType(source, R.id.hot_v, "field 'hotBtn'", TextView.class);
    target.newBtn = Utils.findRequiredViewAsType(source, R.id.new_v, "field 'newBtn'", TextView.class);
    target.recomBtn = Utils.findRequiredViewAsType(source, R.id.recommend_v, "field 'recomBtn'", TextView.class);
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.all_v, "field 'allBtn'", TextView.class);
    target.firstLine = Utils.findRequiredViewAsType(source, R.id.first_line, "field 'firstLine'", RelativeLayout.class);
    target.remotionLayout = Utils.findRequiredViewAsType(source, R.id.remotion_layout, "field 'remotionLayout'", RelativeLayout.class);
    target.promAllV = Utils.findRequiredViewAsType(source, R.id.all_promotion, "field 'promAllV'", TextView.class);
    target.promAll2V = Utils.findRequiredViewAsType(source, R.id.all_promotion2, "field 'promAll2V'", TextView.class);
    // Both lists are bound as RecyclerView, so the layout must use that class at these ids.
    target.allPromotionLV = Utils.findRequiredViewAsType(source, R.id.home_remotion_lv, "field 'allPromotionLV'", RecyclerView.class);
    target.recomLayout = Utils.findRequiredViewAsType(source, R.id.sg_layout, "field 'recomLayout'", RelativeLayout.class);
    target.recomAllV = Utils.findRequiredViewAsType(source, R.id.sg_btn, "field 'recomAllV'", TextView.class);
    target.recomAll2V = Utils.findRequiredViewAsType(source, R.id.sg_btn2, "field 'recomAll2V'", TextView.class);
    target.allRecomLV = Utils.findRequiredViewAsType(source, R.id.home_sgst_gds_lv, "field 'allRecomLV'", RecyclerView.class);
    target.all2Btn = Utils.findRequiredViewAsType(source, R.id.goods_all, "field 'all2Btn'", Button.class);
    // These ids are separate from remotion_layout and sg_layout, so the layout must hold both sets
    // of containers.
    target.remotionLayout2 = Utils.findRequiredViewAsType(source, R.id.remotion_layout2, "field 'remotionLayout2'", RelativeLayout.class);
    target.recomLayout2 = Utils.findRequiredViewAsType(source, R.id.sg_layout2, "field 'recomLayout2'", RelativeLayout.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.lineBottom1 = Utils.findRequiredViewAsType(source, R.id.line_bottom1, "field 'lineBottom1'", TextView.class);
    // Uses the same refreshLayout id as the goods list activity binding, but the search runs only
    // under this fragment's root.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvQuickBuy = Utils.findRequiredViewAsType(source, R.id.tv_quick_buy, "field 'mTvQuickBuy'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mIvBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mIvBackTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referencing the fragment even as the fields are being
    // reset.
    this.target = null;

    // Clears each of the thirty-two fields assigned in the constructor, so the fragment holds no
    // references to these views; fragment code must not use them after this point.
    target.pagerView = null;
    target.scrollView = null;
    target.searchLayout = null;
    target.searchBtn = null;
    target.tvDiscounts = null;
    target.hotBtn = null;
    target.newBtn = null;
    target.recomBtn = null;
    target.allBtn = null;
    target.firstLine = null;
    target.remotionLayout = null;
    target.promAllV = null;
    target.promAll2V = null;
    target.allPromotionLV = null;
    target.recomLayout = null;
    target.recomAllV = null;
    target.recomAll2V = null;
    target.allRecomLV = null;
    target.all2Btn = null;
    target.remotionLayout2 = null;
    target.recomLayout2 = null;
    target.lineBottom = null;
    target.lineBottom1 = null;
    target.refreshLayout = null;
    target.rootView = null;
    target.mTvCategory = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvQuickBuy = null;
    target.mTvLike = null;
    target.mTvTopicName = null;
    target.mIvBackTop = null;
  }
}
