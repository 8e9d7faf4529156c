/*
 * Copies views from the inflated layout into the activity's fields and later clears them. bind
 * looks up each of seven ids under source through the finder and casts each view to its field's
 * type. unbind sets the same seven fields to null, so a target must be bound before its views are
 * used.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class FadebackAddActivity$$ViewBinder<T extends FadebackAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here; the quoted field
   * name only describes such a failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.btn_add, "field 'okBtn'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    view = finder.findRequiredView(source, R.id.add_extra_remark_l, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.add_extra_remark_l, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.lay_fdbk_type, "field 'typeChoiseLayout'");
    target.typeChoiseLayout = finder.castView(view, R.id.lay_fdbk_type, "field 'typeChoiseLayout'");
    view = finder.findRequiredView(source, R.id.fdbk_type_tv, "field 'typeV'");
    target.typeV = finder.castView(view, R.id.fdbk_type_tv, "field 'typeV'");
    view = finder.findRequiredView(source, R.id.edt_suggestion, "field 'edtSuggestion'");
    target.edtSuggestion = finder.castView(view, R.id.edt_suggestion, "field 'edtSuggestion'");
  }

  /**
   * Clears exactly the fields bind set; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.okBtn = null;
    target.ibtnBack = null;
    target.inputLayout = null;
    target.tvCount = null;
    target.typeChoiseLayout = null;
    target.typeV = null;
    target.edtSuggestion = null;
  }
}
