/*
 * Connects each field of the goods-row Holder to its view inside an inflated row, and releases
 * those references again. bind looks up every view by resource id, casts it to the field's
 * declared type and stores it on the target. unbind sets the same thirteen fields back to null.
 * ButterKnife.bind in the Holder constructor is what invokes bind, so no Holder field is usable
 * before that constructor returns.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class GoodsItemAdapter$Holder$$ViewBinder<T extends GoodsItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the layout lacks the id, findRequiredView fails with a message
    // naming the field from the quoted description, so renaming an id in the layout without
    // changing the Holder breaks row creation. castView fails the same way when the view's type
    // differs from the field's type.
    view = finder.findRequiredView(source, R.id.goods_l_unit1, "field 'unit'");
    target.unit = finder.castView(view, R.id.goods_l_unit1, "field 'unit'");
    view = finder.findRequiredView(source, R.id.goods_l_dgg, "field 'priceCount'");
    target.priceCount = finder.castView(view, R.id.goods_l_dgg, "field 'priceCount'");
    view = finder.findRequiredView(source, R.id.goods_l_rx, "field 'hotV'");
    target.hotV = finder.castView(view, R.id.goods_l_rx, "field 'hotV'");
    view = finder.findRequiredView(source, R.id.goods_l_car, "field 'shopping_car'");
    target.shopping_car = finder.castView(view, R.id.goods_l_car, "field 'shopping_car'");
    view = finder.findRequiredView(source, R.id.goods_info_layout_layout, "field 'noClickLayout'");
    target.noClickLayout = finder.castView(view, R.id.goods_info_layout_layout, "field 'noClickLayout'");
    view = finder.findRequiredView(source, R.id.goods_l_xp, "field 'newV'");
    target.newV = finder.castView(view, R.id.goods_l_xp, "field 'newV'");
    view = finder.findRequiredView(source, R.id.goods_l_img_layout, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, R.id.goods_l_img_layout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.goods_l_tj, "field 'suggestV'");
    target.suggestV = finder.castView(view, R.id.goods_l_tj, "field 'suggestV'");
    view = finder.findRequiredView(source, R.id.goods_l_car_no, "field 'shopping_car_no'");
    target.shopping_car_no = finder.castView(view, R.id.goods_l_car_no, "field 'shopping_car_no'");
    view = finder.findRequiredView(source, R.id.goods_l_name, "field 'title'");
    target.title = finder.castView(view, R.id.goods_l_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.goods_l_price, "field 'price'");
    target.price = finder.castView(view, R.id.goods_l_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.goods_l_price_l, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.goods_l_price_l, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.goods_l_img, "field 'photo'");
    target.photo = finder.castView(view, R.id.goods_l_img, "field 'photo'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row's views; any field
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.unit = null;
    target.priceCount = null;
    target.hotV = null;
    target.shopping_car = null;
    target.noClickLayout = null;
    target.newV = null;
    target.imgLayout = null;
    target.suggestV = null;
    target.shopping_car_no = null;
    target.title = null;
    target.price = null;
    target.priceLayout = null;
    target.photo = null;
  }
}
