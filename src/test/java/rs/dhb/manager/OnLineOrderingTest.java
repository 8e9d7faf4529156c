package rs.dhb.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.query.ClientQuery;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomScreenningResult.MNameValue;
import rs.dhb.manager.order.activity.MOnLineCartActivity;
import rs.dhb.manager.order.activity.MOnLineStaffChooseActivity;
import rs.dhb.manager.view.CustomFilterDialog;
import rs.dhb.manager.view.DHBDialog;

/** The seller's ordering for a customer: staff choice, spec dialogs, filter and confirm dialogs. */
public class OnLineOrderingTest extends AppTest {

	@Test
	public void staffChosenForTheCustomersOrderComesBackToTheCart() {
		signIn("seller");
		Activity web = Robolectric.buildActivity(Activity.class).setup().get();
		ClientQuery.INSTANCE.queryClientInfo(web, "1");
		waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
		MOnLineCartActivity cart = Robolectric.buildActivity(MOnLineCartActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
		TextView staffRow = cart.findViewById(R.id.cart_staff);
		assertEquals("业务员：李娜", staffRow.getText().toString());

		staffRow.performClick();
		Intent in = shadowOf(cart).getNextStartedActivity();
		Activity choose = Robolectric.buildActivity(MOnLineStaffChooseActivity.class, in).setup().get();
		RecyclerView list = choose.findViewById(R.id.customListRv);
		waitFor(() -> list.getChildCount() == 4);
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.selectTv).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectTv).getVisibility());
		list.getChildAt(2).performClick();
		shadowOf(cart).receiveResult(in, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("业务员：张伟", staffRow.getText().toString());
	}

	@Test
	public void filterMultiSelectReturnsTheJoinedNamesAndValuesInListOrder() {
		List<MNameValue> items = new ArrayList<>();
		for (String[] nv : new String[][]{{"启用", "1"}, {"停用", "2"}, {"待审核", "3"}}) {
			MNameValue item = new MNameValue();
			item.setName(nv[0]);
			item.setValue(nv[1]);
			items.add(item);
		}
		Object[] got = new Object[2];
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomFilterDialog dialog = new CustomFilterDialog(items, new com.rs.dhb.base.callback.DialogCallback() {
			@Override
			public void callBack(int type, Object data) {
				got[0] = type;
				got[1] = data;
			}
		}, 3, null, true, "状态", activity, R.style.MyDialog);
		dialog.setMultiSelect(true);
		dialog.show();
		android.widget.ListView list = dialog.findViewById(R.id.custom_listv);
		waitFor(() -> list.getChildCount() == 4);
		assertEquals("全部", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.pp_lv_tv)).getText().toString());
		list.getChildAt(3).performClick();
		list.getChildAt(1).performClick();
		android.view.ViewGroup panel = dialog.findViewById(R.id.order_filter_layout2);
		panel.getChildAt(panel.getChildCount() - 1).performClick();
		assertEquals(3, got[0]);
		assertEquals("启用,待审核", ((MNameValue) got[1]).getName());
		assertEquals("1,3", ((MNameValue) got[1]).getValue());
	}

	@Test
	public void confirmDialogReportsEachButtonWithItsTag() {
		List<String> clicks = new ArrayList<>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DHBDialog dialog = new DHBDialog.Builder().setContentText("确定删除吗？").setConfirmTag("del")
				.setListener(new DHBDialog.ButtonClickListener() {
					@Override
					public void onNegativeClick(DHBDialog d, View view, Object obj) {
						clicks.add("cancel:" + obj);
					}

					@Override
					public void onPositiveClick(DHBDialog d, View view, Object obj) {
						clicks.add("confirm:" + obj);
						d.dismiss();
					}
				}).build(activity);
		dialog.show();
		assertEquals("提示", ((android.widget.TextView) dialog.findViewById(R.id.dialog_tb_title)).getText().toString());
		dialog.findViewById(R.id.dialog_tb_cancel).performClick();
		assertEquals(true, dialog.isShowing());
		dialog.findViewById(R.id.dialog_tb_confirm).performClick();
		assertEquals("[cancel:null, confirm:del]", clicks.toString());
		assertEquals(false, dialog.isShowing());
	}
}
