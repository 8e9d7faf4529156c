/*
 * Generated ButterKnife binder for CartAdapter.Holder, the multi-option cart row. bind looks up
 * each view by its resource id in the source and assigns it, cast to the field's declared type,
 * directly to the holder's field. unbind sets the same fifteen fields back to null. Because the
 * fields are assigned directly, Holder's bound fields must stay non-private and in this package,
 * and every id and field type listed here must match the @Bind annotations in CartAdapter.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class CartAdapter$Holder$$ViewBinder<T extends CartAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated row, and castView fails when the
   * view's class doesn't match the field. The quoted description names the field in either error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Two separate ids are bound: prom_layout for promotion titles and prom_layout_z for the
    // zs_layout strip, which CartAdapter fills in parallel.
    view = finder.findRequiredView(source, R.id.prom_layout, "field 'prom_layout'");
    target.prom_layout = finder.castView(view, R.id.prom_layout, "field 'prom_layout'");
    view = finder.findRequiredView(source, R.id.goods_l_rx, "field 'rxV'");
    target.rxV = finder.castView(view, R.id.goods_l_rx, "field 'rxV'");
    view = finder.findRequiredView(source, R.id.goods_l_zs, "field 'zsV'");
    target.zsV = finder.castView(view, R.id.goods_l_zs, "field 'zsV'");
    view = finder.findRequiredView(source, R.id.od_gds_l_name, "field 'nameV'");
    target.nameV = finder.castView(view, R.id.od_gds_l_name, "field 'nameV'");
    view = finder.findRequiredView(source, R.id.goods_l_img, "field 'iconV'");
    target.iconV = finder.castView(view, R.id.goods_l_img, "field 'iconV'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.info_layout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.od_gds_l_code, "field 'numbV'");
    target.numbV = finder.castView(view, R.id.od_gds_l_code, "field 'numbV'");
    view = finder.findRequiredView(source, R.id.prom_layout_z, "field 'zs_layout'");
    target.zs_layout = finder.castView(view, R.id.prom_layout_z, "field 'zs_layout'");
    // Field names don't follow the id names, for example minNumV comes from od_gds_l_unit1 and
    // convtV from od_gds_l_hold, so look up a field by its id here rather than by its name.
    view = finder.findRequiredView(source, R.id.od_gds_l_unit1, "field 'minNumV'");
    target.minNumV = finder.castView(view, R.id.od_gds_l_unit1, "field 'minNumV'");
    view = finder.findRequiredView(source, R.id.od_gds_l_hold, "field 'convtV'");
    target.convtV = finder.castView(view, R.id.od_gds_l_hold, "field 'convtV'");
    view = finder.findRequiredView(source, R.id.goods_l_xp, "field 'xpV'");
    target.xpV = finder.castView(view, R.id.goods_l_xp, "field 'xpV'");
    view = finder.findRequiredView(source, R.id.list_sub_v, "field 'optionsV'");
    target.optionsV = finder.castView(view, R.id.list_sub_v, "field 'optionsV'");
    view = finder.findRequiredView(source, R.id.goods_options, "field 'opCountV'");
    target.opCountV = finder.castView(view, R.id.goods_options, "field 'opCountV'");
    view = finder.findRequiredView(source, R.id.goods_l_tj, "field 'tjV'");
    target.tjV = finder.castView(view, R.id.goods_l_tj, "field 'tjV'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
  }

  /**
   * This clears only the holder's references. It doesn't change the views or the row they sit in.
   */
  @Override public void unbind(T target) {
    target.prom_layout = null;
    target.rxV = null;
    target.zsV = null;
    target.nameV = null;
    target.iconV = null;
    target.infoLayout = null;
    target.numbV = null;
    target.zs_layout = null;
    target.minNumV = null;
    target.convtV = null;
    target.xpV = null;
    target.optionsV = null;
    target.opCountV = null;
    target.tjV = null;
    target.line = null;
  }
}
