/*
 * Connects each widget field of the goods row holder to the view with the matching id inside a row
 * layout, and clears those fields again. bind looks up every id under source through the finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. The holder's constructor calls ButterKnife.bind, which reaches this binder,
 * so all fields are filled before the adapter uses them.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.view.MinusPlusEditView;

public class GoodsItemNoOptionsAdapter$Holder$$ViewBinder<T extends GoodsItemNoOptionsAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder. For each of the fifteen ids, the finder finds the view and fails with
   * the quoted field description if the id is absent, then the view is cast and stored. Every id
   * must exist in the inflated row layout, or creating the holder fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.n_goods_l_img_layout, "field 'imgLayout'");
    target.imgLayout = (RelativeLayout) finder.castView(view, R.id.n_goods_l_img_layout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.n_goods_l_price_l, "field 'priceLayout'");
    target.priceLayout = (LinearLayout) finder.castView(view, R.id.n_goods_l_price_l, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.n_goods_l_name, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.n_goods_l_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.n_goods_l_unit, "field 'showUnitV'");
    target.showUnitV = (TextView) finder.castView(view, R.id.n_goods_l_unit, "field 'showUnitV'");
    view = finder.findRequiredView(source, R.id.n_goods_l_car, "field 'shopping_car'");
    target.shopping_car = (ImageButton) finder.castView(view, R.id.n_goods_l_car, "field 'shopping_car'");
    view = finder.findRequiredView(source, R.id.n_goods_l_l, "field 'goodsInfoLayout'");
    target.goodsInfoLayout = (RelativeLayout) finder.castView(view, R.id.n_goods_l_l, "field 'goodsInfoLayout'");
    view = finder.findRequiredView(source, R.id.n_goods_l_img, "field 'photo'");
    target.photo = (ImageView) finder.castView(view, R.id.n_goods_l_img, "field 'photo'");
    view = finder.findRequiredView(source, R.id.n_goods_l_car_no, "field 'shopping_car_no'");
    target.shopping_car_no = (Button) finder.castView(view, R.id.n_goods_l_car_no, "field 'shopping_car_no'");
    view = finder.findRequiredView(source, R.id.n_goods_l_rx, "field 'hotV'");
    target.hotV = (TextView) finder.castView(view, R.id.n_goods_l_rx, "field 'hotV'");
    view = finder.findRequiredView(source, R.id.n_goods_info_layout, "field 'subGdsLayout'");
    target.subGdsLayout = (RelativeLayout) finder.castView(view, R.id.n_goods_info_layout, "field 'subGdsLayout'");
    view = finder.findRequiredView(source, R.id.n_goods_l_xp, "field 'newV'");
    target.newV = (TextView) finder.castView(view, R.id.n_goods_l_xp, "field 'newV'");
    view = finder.findRequiredView(source, R.id.n_goods_l_tj, "field 'suggestV'");
    target.suggestV = (TextView) finder.castView(view, R.id.n_goods_l_tj, "field 'suggestV'");
    view = finder.findRequiredView(source, R.id.n_goods_l_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.n_goods_l_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.n_goods_l_num_unit_l_unit, "field 'unitBtn'");
    target.unitBtn = (TextView) finder.castView(view, R.id.n_goods_l_num_unit_l_unit, "field 'unitBtn'");
    // The view with this id must be a MinusPlusEditView or a subclass, otherwise castView fails
    // with the same field description.
    view = finder.findRequiredView(source, R.id.n_goods_l_num_unit_l_et, "field 'etView'");
    target.etView = (MinusPlusEditView) finder.castView(view, R.id.n_goods_l_num_unit_l_et, "field 'etView'");
  }

  /**
   * Nulls the same fifteen fields that bind filled, so the holder stops referring to the row's
   * views. Any later use of these fields fails until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgLayout = null;
    target.priceLayout = null;
    target.title = null;
    target.showUnitV = null;
    target.shopping_car = null;
    target.goodsInfoLayout = null;
    target.photo = null;
    target.shopping_car_no = null;
    target.hotV = null;
    target.subGdsLayout = null;
    target.newV = null;
    target.suggestV = null;
    target.price = null;
    target.unitBtn = null;
    target.etView = null;
  }
}
