/*
 * Fills each view field of a shopping cart row Holder from an inflated row view, and clears those
 * fields again. bind uses ButterKnife's Finder to look up each view by resource id, then casts it
 * to the field's type. unbind nulls the same twenty fields so the holder no longer holds the row's
 * views. bind has to run before any of the holder's fields are read, and Holder's constructor
 * starts it through ButterKnife.bind.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class ShoppingCarAdapter$Holder$$ViewBinder<T extends ShoppingCarAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind, and the Finder searches it for every id
   * below. Each pair of lines first finds a required view and then casts it. If the layout lacks
   * one of these ids, or has a view of the wrong type under one, binding fails with an error
   * naming the field from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup sets its own field, so the order of these pairs does not matter. The quoted
    // description is used only in error messages.
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_store_d, "field 'storeLimit'");
    target.storeLimit = finder.castView(view, R.id.spc_lv_layout2_limit_l_store_d, "field 'storeLimit'");
    view = finder.findRequiredView(source, R.id.spc_lv_base_units, "field 'baseUnitsV'");
    target.baseUnitsV = finder.castView(view, R.id.spc_lv_base_units, "field 'baseUnitsV'");
    view = finder.findRequiredView(source, R.id.line, "field 'layLine'");
    target.layLine = finder.castView(view, R.id.line, "field 'layLine'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_store, "field 'minStore'");
    target.minStore = finder.castView(view, R.id.spc_lv_layout2_limit_l_store, "field 'minStore'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_store_nm, "field 'nmMinStore'");
    target.nmMinStore = finder.castView(view, R.id.spc_lv_layout2_limit_l_store_nm, "field 'nmMinStore'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_big_unitnum, "field 'bigUnitContainerV'");
    target.bigUnitContainerV = finder.castView(view, R.id.spc_lv_layout2_big_unitnum, "field 'bigUnitContainerV'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout1_img, "field 'picture'");
    target.picture = finder.castView(view, R.id.spc_lv_layout1_img, "field 'picture'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_del, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.spc_lv_layout2_del, "field 'delBtn'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_mino_d, "field 'orderLimit'");
    target.orderLimit = finder.castView(view, R.id.spc_lv_layout2_limit_l_mino_d, "field 'orderLimit'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout1, "field 'clickLayout'");
    target.clickLayout = finder.castView(view, R.id.spc_lv_layout1, "field 'clickLayout'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_mino, "field 'minOrder'");
    target.minOrder = finder.castView(view, R.id.spc_lv_layout2_limit_l_mino, "field 'minOrder'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout1_l_options1, "field 'options1'");
    target.options1 = finder.castView(view, R.id.spc_lv_layout1_l_options1, "field 'options1'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_store_d_nm, "field 'nmStoreLayout'");
    target.nmStoreLayout = finder.castView(view, R.id.spc_lv_layout2_limit_l_store_d_nm, "field 'nmStoreLayout'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_store_n, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.spc_lv_layout2_limit_l_store_n, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout1_l_title, "field 'title'");
    target.title = finder.castView(view, R.id.spc_lv_layout1_l_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_price, "field 'price'");
    target.price = finder.castView(view, R.id.spc_lv_layout2_price, "field 'price'");
    // etView is cast to MinusPlusEditView, the quantity control whose inner EditText the adapter
    // listens to for edits.
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_store, "field 'etView'");
    target.etView = finder.castView(view, R.id.spc_lv_layout2_store, "field 'etView'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_limit_l_unit, "field 'orderUnit'");
    target.orderUnit = finder.castView(view, R.id.spc_lv_layout2_limit_l_unit, "field 'orderUnit'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout2_unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.spc_lv_layout2_unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.spc_lv_layout1_l_num, "field 'number'");
    target.number = finder.castView(view, R.id.spc_lv_layout1_l_num, "field 'number'");
  }

  /**
   * Nulls each field that bind set, one for one, so the views of a discarded row can be released.
   * The holder must not be used for display after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.storeLimit = null;
    target.baseUnitsV = null;
    target.layLine = null;
    target.minStore = null;
    target.nmMinStore = null;
    target.bigUnitContainerV = null;
    target.picture = null;
    target.delBtn = null;
    target.orderLimit = null;
    target.clickLayout = null;
    target.minOrder = null;
    target.options1 = null;
    target.nmStoreLayout = null;
    target.storeName = null;
    target.title = null;
    target.price = null;
    target.etView = null;
    target.orderUnit = null;
    target.unit = null;
    target.number = null;
  }
}
