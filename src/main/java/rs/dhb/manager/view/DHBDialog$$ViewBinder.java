/*
 * Binds the dialog's title, cancel and confirm buttons, content text and content area to its
 * fields, and sends taps on both buttons to onClick.
 */
package rs.dhb.manager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class DHBDialog$$ViewBinder<T extends rs.dhb.manager.view.DHBDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present; a missing one stops binding with the field description.
    view = finder.findRequiredView(source, R.id.dialog_tb_title, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_tb_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_tb_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.dialog_tb_cancel, "field 'cancelBtn'");
    // Cancel and confirm share onClick, so the dialog tells them apart by the view passed in.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_tb_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.dialog_tb_confirm, "field 'confirmBtn'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_tb_content_tv, "field 'content'");
    target.content = finder.castView(view, R.id.dialog_tb_content_tv, "field 'content'");
    view = finder.findRequiredView(source, R.id.dialog_tb_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.dialog_tb_content, "field 'contentLayout'");
  }

  /**
   * Clears the five fields; the button listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.content = null;
    target.contentLayout = null;
  }
}
