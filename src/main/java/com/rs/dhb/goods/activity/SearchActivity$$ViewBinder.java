/*
 * Connects SearchActivity's four view fields to views found by id in the given source, and clears
 * them again. bind fetches each view with findRequiredView, which fails with the quoted field name
 * if the id is absent, then casts it to the field's type. unbind nulls the same four fields so the
 * activity no longer holds those views.
 */
package com.rs.dhb.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class SearchActivity$$ViewBinder<T extends com.rs.dhb.goods.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_no_info, "field 'no_history'");
    target.no_history = finder.castView(view, R.id.search_no_info, "field 'no_history'");
    view = finder.findRequiredView(source, R.id.search_goods_sch, "field 'et'");
    target.et = finder.castView(view, R.id.search_goods_sch, "field 'et'");
    view = finder.findRequiredView(source, R.id.search_goods_right, "field 'search'");
    target.search = finder.castView(view, R.id.search_goods_right, "field 'search'");
    view = finder.findRequiredView(source, R.id.scLayout, "field 'schContentLayout'");
    target.schContentLayout = finder.castView(view, R.id.scLayout, "field 'schContentLayout'");
  }

  @Override public void unbind(T target) {
    target.no_history = null;
    target.et = null;
    target.search = null;
    target.schContentLayout = null;
  }
}
