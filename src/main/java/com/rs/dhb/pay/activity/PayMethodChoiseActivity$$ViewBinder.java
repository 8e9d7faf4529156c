/*
 * Binds the payment screen's back button, title and right-side text views by id onto the
 * activity's fields, and unbind sets the same three fields back to null.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class PayMethodChoiseActivity$$ViewBinder<T extends PayMethodChoiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted field
    // description is used in that error message.
    view = finder.findRequiredView(source, R.id.pay_choise_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.pay_choise_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.pay_choise_title, "field 'titleV'");
    target.titleV = finder.castView(view, R.id.pay_choise_title, "field 'titleV'");
    view = finder.findRequiredView(source, R.id.pay_choise_right, "field 'rightV'");
    target.rightV = finder.castView(view, R.id.pay_choise_right, "field 'rightV'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleV = null;
    target.rightV = null;
  }
}
