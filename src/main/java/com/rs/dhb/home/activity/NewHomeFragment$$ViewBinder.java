/*
 * Wires the home fragment's layout views into its fields for ButterKnife. bind walks a fixed list
 * of view ids. For each id it finds the view under source, casts it to the type of the matching
 * fragment field and assigns it. unbind later sets the same fields back to null. The list has to
 * match the @Bind annotations on NewHomeFragment: a field left out here stays null, and an id
 * absent from the layout stops binding.
 */
package com.rs.dhb.home.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.rs.dhb.view.RecyclerScrollView;

/**
 * T is bounded by NewHomeFragment so this class can write that fragment's package-private view
 * fields directly.
 */
public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed at once by the cast that
    // stores it, so no value carries from one pair to the next.
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, and the
    // quoted text names the field in that failure. castView likewise reports a view whose class
    // does not fit the field's type.
    view = finder.findRequiredView(source, R.id.recommend_v, "field 'recomBtn'");
    target.recomBtn = finder.castView(view, R.id.recommend_v, "field 'recomBtn'");
    view = finder.findRequiredView(source, R.id.all_v, "field 'allBtn'");
    target.allBtn = finder.castView(view, R.id.all_v, "field 'allBtn'");
    view = finder.findRequiredView(source, R.id.remotion_layout2, "field 'remotionLayout2'");
    target.remotionLayout2 = finder.castView(view, R.id.remotion_layout2, "field 'remotionLayout2'");
    view = finder.findRequiredView(source, R.id.home_sch_sch_hint, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.home_sch_sch_hint, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.sg_btn2, "field 'recomAll2V'");
    target.recomAll2V = finder.castView(view, R.id.sg_btn2, "field 'recomAll2V'");
    view = finder.findRequiredView(source, R.id.sg_btn, "field 'recomAllV'");
    target.recomAllV = finder.castView(view, R.id.sg_btn, "field 'recomAllV'");
    view = finder.findRequiredView(source, R.id.sg_layout2, "field 'recomLayout2'");
    target.recomLayout2 = finder.castView(view, R.id.sg_layout2, "field 'recomLayout2'");
    // rootView is also read by the fragment's layout listener, which compares its height with the
    // window's top view.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.all_promotion2, "field 'promAll2V'");
    target.promAll2V = finder.castView(view, R.id.all_promotion2, "field 'promAll2V'");
    view = finder.findRequiredView(source, R.id.remotion_layout, "field 'remotionLayout'");
    target.remotionLayout = finder.castView(view, R.id.remotion_layout, "field 'remotionLayout'");
    view = finder.findRequiredView(source, R.id.all_promotion, "field 'promAllV'");
    target.promAllV = finder.castView(view, R.id.all_promotion, "field 'promAllV'");
    view = finder.findRequiredView(source, R.id.goods_all, "field 'all2Btn'");
    target.all2Btn = finder.castView(view, R.id.goods_all, "field 'all2Btn'");
    view = finder.findRequiredView(source, R.id.home_sch_sch, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.home_sch_sch, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.new_v, "field 'newBtn'");
    target.newBtn = finder.castView(view, R.id.new_v, "field 'newBtn'");
    view = finder.findRequiredView(source, R.id.fgm_goods_act, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.fgm_goods_act, "field 'pagerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.home_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.home_sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.firstLine = finder.castView(view, R.id.first_line, "field 'firstLine'");
    view = finder.findRequiredView(source, R.id.home_sgst_gds_lv, "field 'allRecomLV'");
    target.allRecomLV = finder.castView(view, R.id.home_sgst_gds_lv, "field 'allRecomLV'");
    view = finder.findRequiredView(source, R.id.sg_layout, "field 'recomLayout'");
    target.recomLayout = finder.castView(view, R.id.sg_layout, "field 'recomLayout'");
    view = finder.findRequiredView(source, R.id.hot_v, "field 'hotBtn'");
    target.hotBtn = finder.castView(view, R.id.hot_v, "field 'hotBtn'");
    view = finder.findRequiredView(source, R.id.home_remotion_lv, "field 'allPromotionLV'");
    target.allPromotionLV = finder.castView(view, R.id.home_remotion_lv, "field 'allPromotionLV'");
  }

  /**
   * Clears exactly the 22 fields that bind assigned, dropping the fragment's references to the old
   * view tree. Any fragment code that reads these fields after this runs sees null.
   */
  @Override
  public void unbind(T target) {
    target.recomBtn = null;
    target.allBtn = null;
    target.remotionLayout2 = null;
    target.searchBtn = null;
    target.recomAll2V = null;
    target.recomAllV = null;
    target.recomLayout2 = null;
    target.rootView = null;
    target.promAll2V = null;
    target.remotionLayout = null;
    target.promAllV = null;
    target.all2Btn = null;
    target.searchLayout = null;
    target.newBtn = null;
    target.pagerView = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.firstLine = null;
    target.allRecomLV = null;
    target.recomLayout = null;
    target.hotBtn = null;
    target.allPromotionLV = null;
  }
}
