/*
 * Generated ButterKnife binder for CartAdapter.SingleHolder, the single-option cart row. bind
 * finds each of the ten views by resource id, casts it to the field's declared type, and stores it
 * straight into the holder. unbind nulls the same ten fields. The holder's fields therefore must
 * stay non-private, and the ids here must match its @Bind annotations.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class CartAdapter$SingleHolder$$ViewBinder<T extends CartAdapter.SingleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // goods_l_img and od_gds_l_name are also bound in the multi-option row, so both layouts define
    // views with these ids.
    view = finder.findRequiredView(source, R.id.goods_l_img, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.goods_l_img, "field 'imgV'");
    view = finder.findRequiredView(source, R.id.priceV, "field 'priceV'");
    target.priceV = finder.castView(view, R.id.priceV, "field 'priceV'");
    view = finder.findRequiredView(source, R.id.sll_main, "field 'sllmainLayout'");
    target.sllmainLayout = finder.castView(view, R.id.sll_main, "field 'sllmainLayout'");
    view = finder.findRequiredView(source, R.id.od_gds_cvs, "field 'cvsInfoV'");
    target.cvsInfoV = finder.castView(view, R.id.od_gds_cvs, "field 'cvsInfoV'");
    // The view with id input must be a NewMinusPlusEditView, because bindSingleItem calls
    // setMaxStock on it.
    view = finder.findRequiredView(source, R.id.input, "field 'inputV'");
    target.inputV = finder.castView(view, R.id.input, "field 'inputV'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tipsV'");
    target.tipsV = finder.castView(view, R.id.tips, "field 'tipsV'");
    view = finder.findRequiredView(source, R.id.od_gds_stock, "field 'stockV'");
    target.stockV = finder.castView(view, R.id.od_gds_stock, "field 'stockV'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.tv_delete, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.od_gds_l_name, "field 'nameV'");
    target.nameV = finder.castView(view, R.id.od_gds_l_name, "field 'nameV'");
    view = finder.findRequiredView(source, R.id.unitV, "field 'unitV'");
    target.unitV = finder.castView(view, R.id.unitV, "field 'unitV'");
  }

  /**
   * Nulling these fields releases the holder's references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgV = null;
    target.priceV = null;
    target.sllmainLayout = null;
    target.cvsInfoV = null;
    target.inputV = null;
    target.tipsV = null;
    target.stockV = null;
    target.deleteBtn = null;
    target.nameV = null;
    target.unitV = null;
  }
}
