/*
 * Shows a form where the user picks no invoice (F), a plain invoice (P) or a VAT invoice (Z) and
 * fills in its details. initViews reads the order settings from MHomeActivity.systemInfo and wires
 * the three option rows to onClick. It then picks the starting row by calling performClick, so the
 * selection logic runs the same way as for a tap. After that it hides or disables options the
 * settings forbid and copies the invoice's fields into the inputs. The selected state of check1,
 * check2 and check3 is the shared record of the chosen type. collectInvoice reads that state back,
 * validates the inputs required for the type and writes them into the same invoiceInfo object.
 */
package rs.dhb.manager.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult.OrderSet;
import rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo;

public class MInvoiceEditFragment extends DHBFragment implements View.OnClickListener {
	public static final int MAX_LENGTH = 900;
	/**
	 * 当前Fragment渲染的视图View
	 */
	private View rootView;
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	public static final String PAGE_NAME = "InvoiceFragment";
	/**
	 * The selected flag on these three views holds the chosen type, and onClick keeps at most one
	 * of them selected.
	 */
	@Bind(R.id.invoice_check1) TextView check1;
	@Bind(R.id.invoice_check1_tv) TextView check1TV;
	@Bind(R.id.invoice_check_layout1) RelativeLayout check1Layout;
	@Bind(R.id.invoice_check2_tv) TextView check2TV;
	@Bind(R.id.invoice_check2) TextView check2;
	@Bind(R.id.invoice_check_layout2) RelativeLayout check2Layout;
	@Bind(R.id.invoice_check3_tv) TextView check3TV;
	@Bind(R.id.invoice_check3) TextView check3;
	@Bind(R.id.invoice_check_layout3) RelativeLayout check3Layout;
	
	@Bind(R.id.invoice_title_tv) TextView titleTV;
	@Bind(R.id.invoice_title_et) ClearEditText titleET;
	@Bind(R.id.invoice_content_tv) TextView contentTV;
	@Bind(R.id.invoice_content_et) ClearEditText contentET;
	@Bind(R.id.invoice_bank_tv) TextView bankTV;
	@Bind(R.id.invoice_bank_et) ClearEditText openBankET;
	@Bind(R.id.invoice_bank_account_tv) TextView accountTV;
	@Bind(R.id.invoice_bank_account_et) ClearEditText accountET;
	@Bind(R.id.invoice_tax_tv) TextView taxIDTV;
	@Bind(R.id.invoice_tax_et) ClearEditText taxET;
	
	/**
	 * Shown for both plain and VAT. The bank, account and tax rows and the hint are made visible
	 * only for VAT.
	 */
	@Bind(R.id.invoice_title_layout) LinearLayout invoiceLayout;
	@Bind(R.id.invoice_op_bank) RelativeLayout bankLayout;
	@Bind(R.id.invoice_bank_account) RelativeLayout accountLayout;
	@Bind(R.id.invoice_tax_layout) RelativeLayout taxLayout;
	@Bind(R.id.invoice_hit) TextView invoiceHit;
	
	/**
	 * Null when the no-argument constructor was used. collectInvoice mutates this object in place
	 * instead of building a new one.
	 */
	private MInvoiceInfo invoiceInfo;
	private OrderSet orderSet;
	
	/**
	 * The system's re-creation of the fragment (after a turn or a restore): the form has no invoice.
	 */
	public MInvoiceEditFragment() {
	}

	public MInvoiceEditFragment(MInvoiceInfo invoiceInfo) {
		super();
		this.invoiceInfo = invoiceInfo;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fgm_edit_invoice, null);
		// Binding must happen before initViews, which uses the bound fields.
		ButterKnife.bind(this, rootView);
		initViews();
		return rootView;
	}

	private void initViews() {
		orderSet = MHomeActivity.systemInfo.getOrder_set();
		// Listeners are set before the performClick calls below, otherwise those calls would not
		// reach onClick.
		check1Layout.setOnClickListener(this);
		check2Layout.setOnClickListener(this);
		check3Layout.setOnClickListener(this);

		// Without an invoice no row is selected here. Any type value other than null, "", F, P or
		// Z also leaves all three rows unselected.
		if (invoiceInfo != null) {
			// 未指定发票类型时，默认选择无发票
			if (invoiceInfo.getInvoice_type() == null || invoiceInfo.getInvoice_type().equals("") || invoiceInfo.getInvoice_type().equals("F")) {
				check1Layout.performClick();
			}
			// 如果接口数据指明选择了普通发票
			else if (invoiceInfo.getInvoice_type().equals("P")) {
				check2Layout.performClick();
			}
			// 如果接口数据指明选择了增值税发票
			else if (invoiceInfo.getInvoice_type().equals("Z")) {
				check3Layout.performClick();
			}
		}

		// 检查后台关于发票的设置结果
		if (orderSet.getPlain_invoice() == null || orderSet.getPlain_invoice().equals("F") || orderSet.getPlain_invoice().equals("")) {
			// 后台指明不允许开具普通发票，因此隐藏普通发票的选项
			check2Layout.setVisibility(View.GONE);
			// Falls back to no invoice when the selected option is now hidden. For example, type P
			// with plain_invoice F selects row 2, then row 1, ending with the form hidden.
			if (check2.isSelected()) check1Layout.performClick();
		}
		if (orderSet.getAdded_tax_invoice() == null || orderSet.getAdded_tax_invoice().equals("F") || orderSet.getAdded_tax_invoice().equals("")) {
			// 后台指明不允许开具增值税发票，因此隐藏增值税发票的选项
			check3Layout.setVisibility(View.GONE);
			if (check3.isSelected()) check1Layout.performClick();
		}
		// With no invoice the plain and VAT checks are disabled and no inputs are filled.
		if (invoiceInfo == null) {
			check2.setEnabled(false);
			check3.setEnabled(false);
		} else {
			// 填写普通发票和增值税发票的税率
			check2TV.setText("普通发票(" + orderSet.getPlain_invoice_point() + "%税点)");
			check3TV.setText("增值税发票(" + orderSet.getAdded_tax_invoice_point() + "%税点)");
			// This test does not disable the option for an empty setting, though such a row was
			// already hidden above.
			if (orderSet.getPlain_invoice() == null || orderSet.getPlain_invoice().equals("F")) {
				check2.setEnabled(false);
			}
			if (orderSet.getAdded_tax_invoice() == null || orderSet.getAdded_tax_invoice().equals("F")) {
				check3.setEnabled(false);
			}
			
			titleET.setText(invoiceInfo.getInvoice_title());
			String content = invoiceInfo.getInvoice_content();
			// Content falls back to a fixed default whenever StringUtils.isEmpty reports it empty.
			// The other fields are copied as they are.
			if (StringUtils.isEmpty(content)) {
                    content = "商品明细";
                }
			contentET.setText(content);
			openBankET.setText(invoiceInfo.getBank());
			accountET.setText(invoiceInfo.getBank_account());
			taxET.setText(invoiceInfo.getTaxpayer_number());
		}
	}
	
	/**
	 * Returns null at the first empty required field. Fields validated before that point have
	 * already been written to invoiceInfo. On success it returns the same object with type F, P or
	 * Z; with no type chosen it returns the object unchanged (null without an invoice).
	 */
	public MInvoiceInfo collectInvoice() {
		if (check1.isSelected()) { // 无发票
			invoiceInfo.setInvoice_type("F");
		} else if (check2.isSelected()) { // 普通发票
			// Fields are checked in order: title, content, then for VAT also bank, account and tax
			// number. If the title is filled but the content is empty, the title is saved, the
			// content is marked red and null is returned with the type unchanged.
			if (!checkField(titleTV, titleET)) return null;
			invoiceInfo.setInvoice_title(titleET.getText().toString());
			if (!checkField(contentTV, contentET)) return null;
			invoiceInfo.setInvoice_content(contentET.getText().toString());
			invoiceInfo.setInvoice_type("P");
		} else if (check3.isSelected()) { // 增值税发票
			if (!checkField(titleTV, titleET)) return null;
			invoiceInfo.setInvoice_title(titleET.getText().toString());
			if (!checkField(contentTV, contentET)) return null;
			invoiceInfo.setInvoice_content(contentET.getText().toString());
			if (!checkField(bankTV, openBankET)) return null;
			invoiceInfo.setBank(openBankET.getText().toString());
			if (!checkField(accountTV, accountET)) return null;
			invoiceInfo.setBank_account(accountET.getText().toString());
			if (!checkField(taxIDTV, taxET)) return null;
			invoiceInfo.setTaxpayer_number(taxET.getText().toString());
			// The type is written only after every required field has passed.
			invoiceInfo.setInvoice_type("Z");
		}
		return invoiceInfo;
	}
	
	/**
	 * A field counts as empty only when its text is null or exactly "", so a lone space passes.
	 * The label turns red and the input gets the logo border when empty; otherwise both return to
	 * grey.
	 */
	private boolean checkField(TextView tv, ClearEditText et) {
		boolean ok = true;
		if (et.getText() == null || et.getText().toString().equals("")) {
			ok = false;
			tv.setTextColor(Color.parseColor("#fe4600"));
			et.setBackgroundResource(R.drawable.btn_rect_logo);
		} else {
			tv.setTextColor(Color.parseColor("#333333"));
			et.setBackgroundResource(R.drawable.btn_rect_gray);
		}
		return ok;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started, so the two calls stay paired under
		// PAGE_NAME.
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	public void onClick(View v) {
		// Each case sets all three selected flags, so exactly one option ends up selected. Ids
		// other than the three rows do nothing.
		switch (v.getId()) {
		case R.id.invoice_check_layout1: //点击无发票
			check1.setSelected(true);
			check2.setSelected(false);
			check3.setSelected(false);
			// For no invoice only the form block and hint are hidden. The bank, account and tax
			// rows keep whatever visibility they had.
			invoiceLayout.setVisibility(View.GONE);
			invoiceHit.setVisibility(View.GONE);
			break;
		case R.id.invoice_check_layout2: //点击普通发票
			check1.setSelected(false);
			check2.setSelected(true);
			check3.setSelected(false);
			invoiceLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
			taxLayout.setVisibility(View.GONE);
			invoiceHit.setVisibility(View.GONE);
			break;
		case R.id.invoice_check_layout3: //点击增值税发票
			check1.setSelected(false);
			check2.setSelected(false);
			check3.setSelected(true);
			invoiceLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.VISIBLE);
			taxLayout.setVisibility(View.VISIBLE);
			invoiceHit.setVisibility(View.VISIBLE);
			break;
		}
	}
}
