/*
 * Looks up each of the 24 views of the invoice edit form by its id and assigns it to the matching
 * field of the fragment. The view is cast to that field's declared type. It then clears the same
 * fields on unbind. bind must run before the fragment touches any of these fields. The quoted
 * field names serve only as text for the error ButterKnife raises when an id is absent or the view
 * has the wrong type.
 */
package rs.dhb.manager.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MInvoiceEditFragment$$ViewBinder<T extends MInvoiceEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the inflated root view passed in by ButterKnife.bind. Any missing id stops binding
   * at that field with an error, leaving earlier fields already assigned. The order of lookups
   * carries no meaning, since each pair is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id here must exist in the layout
    // the fragment inflates.
    view = finder.findRequiredView(source, R.id.invoice_title_layout, "field 'invoiceLayout'");
    // castView casts to the type of the target field, so a LinearLayout field such as
    // invoiceLayout needs a LinearLayout in the layout. The fields are package-private in the
    // fragment, which lets this same-package class assign them directly.
    target.invoiceLayout = finder.castView(view, R.id.invoice_title_layout, "field 'invoiceLayout'");
    view = finder.findRequiredView(source, R.id.invoice_tax_layout, "field 'taxLayout'");
    target.taxLayout = finder.castView(view, R.id.invoice_tax_layout, "field 'taxLayout'");
    view = finder.findRequiredView(source, R.id.invoice_check_layout1, "field 'check1Layout'");
    target.check1Layout = finder.castView(view, R.id.invoice_check_layout1, "field 'check1Layout'");
    view = finder.findRequiredView(source, R.id.invoice_check_layout3, "field 'check3Layout'");
    target.check3Layout = finder.castView(view, R.id.invoice_check_layout3, "field 'check3Layout'");
    view = finder.findRequiredView(source, R.id.invoice_check1_tv, "field 'check1TV'");
    target.check1TV = finder.castView(view, R.id.invoice_check1_tv, "field 'check1TV'");
    view = finder.findRequiredView(source, R.id.invoice_check1, "field 'check1'");
    target.check1 = finder.castView(view, R.id.invoice_check1, "field 'check1'");
    view = finder.findRequiredView(source, R.id.invoice_check2_tv, "field 'check2TV'");
    target.check2TV = finder.castView(view, R.id.invoice_check2_tv, "field 'check2TV'");
    view = finder.findRequiredView(source, R.id.invoice_check_layout2, "field 'check2Layout'");
    target.check2Layout = finder.castView(view, R.id.invoice_check_layout2, "field 'check2Layout'");
    view = finder.findRequiredView(source, R.id.invoice_check2, "field 'check2'");
    target.check2 = finder.castView(view, R.id.invoice_check2, "field 'check2'");
    view = finder.findRequiredView(source, R.id.invoice_check3_tv, "field 'check3TV'");
    target.check3TV = finder.castView(view, R.id.invoice_check3_tv, "field 'check3TV'");
    view = finder.findRequiredView(source, R.id.invoice_check3, "field 'check3'");
    target.check3 = finder.castView(view, R.id.invoice_check3, "field 'check3'");
    view = finder.findRequiredView(source, R.id.invoice_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.invoice_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.invoice_title_et, "field 'titleET'");
    target.titleET = finder.castView(view, R.id.invoice_title_et, "field 'titleET'");
    view = finder.findRequiredView(source, R.id.invoice_content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.invoice_content_tv, "field 'contentTV'");
    view = finder.findRequiredView(source, R.id.invoice_content_et, "field 'contentET'");
    target.contentET = finder.castView(view, R.id.invoice_content_et, "field 'contentET'");
    view = finder.findRequiredView(source, R.id.invoice_bank_tv, "field 'bankTV'");
    target.bankTV = finder.castView(view, R.id.invoice_bank_tv, "field 'bankTV'");
    view = finder.findRequiredView(source, R.id.invoice_bank_et, "field 'openBankET'");
    target.openBankET = finder.castView(view, R.id.invoice_bank_et, "field 'openBankET'");
    view = finder.findRequiredView(source, R.id.invoice_op_bank, "field 'bankLayout'");
    target.bankLayout = finder.castView(view, R.id.invoice_op_bank, "field 'bankLayout'");
    view = finder.findRequiredView(source, R.id.invoice_bank_account_tv, "field 'accountTV'");
    target.accountTV = finder.castView(view, R.id.invoice_bank_account_tv, "field 'accountTV'");
    view = finder.findRequiredView(source, R.id.invoice_bank_account_et, "field 'accountET'");
    target.accountET = finder.castView(view, R.id.invoice_bank_account_et, "field 'accountET'");
    view = finder.findRequiredView(source, R.id.invoice_tax_tv, "field 'taxIDTV'");
    target.taxIDTV = finder.castView(view, R.id.invoice_tax_tv, "field 'taxIDTV'");
    view = finder.findRequiredView(source, R.id.invoice_tax_et, "field 'taxET'");
    target.taxET = finder.castView(view, R.id.invoice_tax_et, "field 'taxET'");
    view = finder.findRequiredView(source, R.id.invoice_bank_account, "field 'accountLayout'");
    target.accountLayout = finder.castView(view, R.id.invoice_bank_account, "field 'accountLayout'");
    // invoiceHit is the last binding; every field the fragment marks with @Bind has one lookup
    // here.
    view = finder.findRequiredView(source, R.id.invoice_hit, "field 'invoiceHit'");
    target.invoiceHit = finder.castView(view, R.id.invoice_hit, "field 'invoiceHit'");
  }

  /**
   * Nulls each of the 24 bound fields so the fragment no longer holds its old views. Any use of
   * these fields after unbind and before the next bind would hit null.
   */
  @Override public void unbind(T target) {
    // The null assignments mirror the bind list one for one. A field added to bind needs a
    // matching line here.
    target.invoiceLayout = null;
    target.taxLayout = null;
    target.check1Layout = null;
    target.check3Layout = null;
    target.check1TV = null;
    target.check1 = null;
    target.check2TV = null;
    target.check2Layout = null;
    target.check2 = null;
    target.check3TV = null;
    target.check3 = null;
    target.titleTV = null;
    target.titleET = null;
    target.contentTV = null;
    target.contentET = null;
    target.bankTV = null;
    target.openBankET = null;
    target.bankLayout = null;
    target.accountTV = null;
    target.accountET = null;
    target.taxIDTV = null;
    target.taxET = null;
    target.accountLayout = null;
    target.invoiceHit = null;
  }
}
