/*
 * Fills ShareTitleSetActivity's three view fields from views found by id in the source, and nulls
 * them on unbind. Each lookup is required, so a missing id fails with the named field before the
 * view is cast to the field's type.
 */
package com.rs.dhb.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class ShareTitleSetActivity$$ViewBinder<T extends com.rs.dhb.goods.activity.ShareTitleSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd_msg_remak, "field 'contentE'");
    target.contentE = finder.castView(view, R.id.fd_msg_remak, "field 'contentE'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'backbtn'");
    target.backbtn = finder.castView(view, R.id.ibtn_back, "field 'backbtn'");
    view = finder.findRequiredView(source, R.id.fd_msg_ok, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.fd_msg_ok, "field 'okBtn'");
  }

  @Override public void unbind(T target) {
    target.contentE = null;
    target.backbtn = null;
    target.okBtn = null;
  }
}
