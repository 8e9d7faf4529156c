/*
 * Binds twenty-four views from a root view given by the caller into fields of the invoice editing
 * fragment, and unbind nulls all twenty-four. check1 to check3 each pair with check1TV to check3TV
 * and check1Layout to check3Layout by their shared index in the id names. Five fields are
 * ClearEditText inputs; the rest are TextViews and layouts. Binding fails as a whole if any id is
 * missing or has the wrong type. Fields are usable only between construction and unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rsung.dhbplugin.view.ClearEditText;

public class MInvoiceEditFragment_ViewBinding implements Unbinder {

    private MInvoiceEditFragment target;

    @UiThread
    public MInvoiceEditFragment_ViewBinding( MInvoiceEditFragment target, View view ) {
        // target is set before the lookups. If one throws, the constructor does not return, but
        // fields assigned earlier remain on the fragment.
        this.target = target;

        // The three check fields are plain TextViews, not checkable widgets, so a layout at these
        // ids only needs to provide a TextView or a subclass.
        target.check1 = Utils.findRequiredViewAsType( view, R.id.invoice_check1, "field 'check1'", TextView.class );
        target.check2 = Utils.findRequiredViewAsType( view, R.id.invoice_check2, "field 'check2'", TextView.class );
        target.check3 = Utils.findRequiredViewAsType( view, R.id.invoice_check3, "field 'check3'", TextView.class );
        target.check1TV = Utils.findRequiredViewAsType( view, R.id.invoice_check1_tv, "field 'check1TV'", TextView.class );
        target.check2TV = Utils.findRequiredViewAsType( view, R.id.invoice_check2_tv, "field 'check2TV'", TextView.class );
        target.check3TV = Utils.findRequiredViewAsType( view, R.id.invoice_check3_tv, "field 'check3TV'", TextView.class );
        target.invoiceLayout = Utils.findRequiredViewAsType( view, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class );
        target.invoiceHit = Utils.findRequiredViewAsType( view, R.id.invoice_hit, "field 'invoiceHit'", TextView.class );
        // titleET, contentET, openBankET, accountET and taxET all need a ClearEditText at their
        // ids; an ordinary EditText there makes the lookup throw.
        target.titleET = Utils.findRequiredViewAsType( view, R.id.invoice_title_et, "field 'titleET'", ClearEditText.class );
        target.contentET = Utils.findRequiredViewAsType( view, R.id.invoice_content_et, "field 'contentET'", ClearEditText.class );
        // bankLayout, accountLayout and taxLayout are RelativeLayouts, while invoiceLayout above
        // is a LinearLayout. Changing a container's class in the layout means changing the class
        // here too.
        target.bankLayout = Utils.findRequiredViewAsType( view, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class );
        target.openBankET = Utils.findRequiredViewAsType( view, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class );
        target.accountLayout = Utils.findRequiredViewAsType( view, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class );
        target.accountET = Utils.findRequiredViewAsType( view, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class );
        target.taxLayout = Utils.findRequiredViewAsType( view, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class );
        target.taxET = Utils.findRequiredViewAsType( view, R.id.invoice_tax_et, "field 'taxET'", ClearEditText.class );
        target.check1Layout = Utils.findRequiredViewAsType( view, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class );
        target.check2Layout = Utils.findRequiredViewAsType( view, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class );
        target.check3Layout = Utils.findRequiredViewAsType( view, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class );
        // These five label TextViews follow the same title, content, bank, account, tax order as
        // the inputs, each at an id ending in _tv.
        target.titleTV = Utils.findRequiredViewAsType( view, R.id.invoice_title_tv, "field 'titleTV'", TextView.class );
        target.contentTV = Utils.findRequiredViewAsType( view, R.id.invoice_content_tv, "field 'contentTV'", TextView.class );
        target.bankTV = Utils.findRequiredViewAsType( view, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class );
        target.accountTV = Utils.findRequiredViewAsType( view, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class );
        target.taxIDTV = Utils.findRequiredViewAsType( view, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class );
    }

    @Override
    @CallSuper
    public void unbind( ) {
        MInvoiceEditFragment target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // Nulling this.target first makes a repeated unbind throw at the check above.
        this.target = null;

        // Each line only drops the fragment's reference to a view. Skipping one would leave that
        // view reachable from the fragment after unbind.
        target.check1 = null;
        target.check2 = null;
        target.check3 = null;
        target.check1TV = null;
        target.check2TV = null;
        target.check3TV = null;
        target.invoiceLayout = null;
        target.invoiceHit = null;
        target.titleET = null;
        target.contentET = null;
        target.bankLayout = null;
        target.openBankET = null;
        target.accountLayout = null;
        target.accountET = null;
        target.taxLayout = null;
        target.taxET = null;
        target.check1Layout = null;
        target.check2Layout = null;
        target.check3Layout = null;
        target.titleTV = null;
        target.contentTV = null;
        target.bankTV = null;
        target.accountTV = null;
        target.taxIDTV = null;
    }
}
