/*
 * Exercises the print template screens against the server. The list activity shows categories and
 * their templates and marks the one in use. A non-default template can be chosen for use or opened
 * for editing. The edit activity saves the paper type and print count picked from popups. row()
 * lays the list out at a fixed size so its view holders exist, and texts() reads each row's label
 * plus a check mark when that row's selector is selected.
 */
package rs.dhb.manager.business.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity;
import rs.dhb.manager.business.print.activity.MPrintTemplateListActivity;
import rs.dhb.manager.view.popup.Popups;

public class PrintTemplateTest extends AppTest {

	/** The row at a position, laid out. */
	private static View row(RecyclerView list, int position) {
		// findViewHolderForAdapterPosition only finds holders the list has bound, so the list is
		// measured and laid out at 800x1600 first. A row lying below that height would still give
		// null here.
		list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 800, 1600);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static List<String> texts(RecyclerView list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			View row = row(list, i);
			// " ✓" is added only when the row has an ivCheckTemplate and it is selected. Category
			// rows therefore read as their bare text unless they hold a selected ivCheckTemplate.
			out.add(((TextView) row.findViewById(id)).getText() + (row.findViewById(R.id.ivCheckTemplate) != null && row.findViewById(R.id.ivCheckTemplate).isSelected() ? " ✓" : ""));
		}
		return out;
	}

	@Test
	public void templatesOfTheChosenCategoryAndTheOneInUse() {
		signIn("seller");
		MPrintTemplateListActivity activity = Robolectric.buildActivity(MPrintTemplateListActivity.class).setup().get();
		RecyclerView categories = activity.findViewById(R.id.recyclerCategory);
		RecyclerView templates = activity.findViewById(R.id.recyclerTemplateList);
		// Three templates means the first category's templates have arrived, so both lists can be
		// read.
		waitFor(() -> templates.getAdapter().getItemCount() == 3);
		assertEquals("[order, inStock, outWarehouse]", texts(categories, R.id.tvCategory).toString());
		assertEquals("[订单默认模板（默认）, 订单小票 ✓, 订单明细]", texts(templates, R.id.tvTemplateName).toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRight).getVisibility());

		// Selecting the third row (template 12) makes the server record it as the order category's
		// template in use. The test waits for that record, then for the check mark to move from
		// row 1 to row 2.
		row(templates, 2).findViewById(R.id.ivCheckTemplate).performClick();
		waitFor(() -> "12".equals(server.section("print", "activities").getAsJsonObject().get("order").getAsString()));
		waitFor(() -> texts(templates, R.id.tvTemplateName).toString().equals("[订单默认模板（默认）, 订单小票, 订单明细 ✓]"));

		// The default template only toasts and opens nothing. Another template starts the edit
		// activity with its model serialized under "template"; the id "11" shows that row 1 is
		// template 11.
		row(templates, 0).performClick();
		assertEquals("默认模板不能修改", ShadowToast.getTextOfLatestToast());
		row(templates, 1).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(MPrintTemplateEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("11", ((PrintTemplateModel<?>) edit.getSerializableExtra("template")).id);

		// The second category replaces the template list, and there the default template is the
		// one in use.
		row(categories, 1).performClick();
		waitFor(() -> texts(templates, R.id.tvTemplateName).toString().equals("[入库默认模板（默认） ✓, 入库单]"));
	}

	@Test
	public void paperTypeAndPrintCountFromTheirPopupsAreSaved() {
		signIn("seller");
		// The model is parsed from the server's own record for id 12, so the edit screen starts
		// from the stored values, such as 80mm.
		PrintTemplateModel<?> model = new Gson().fromJson(item("print", "templates", "id", "12"), PrintTemplateModel.class);
		Intent intent = new Intent().putExtra("template", model);
		MPrintTemplateEditActivity activity = Robolectric.buildActivity(MPrintTemplateEditActivity.class, intent).setup().get();
		assertEquals("80mm", activity.getPaperTypeText().getText().toString());

		activity.getPaperTypeText().performClick();
		Popups.click("58mm");
		assertEquals("58mm", activity.getPaperTypeText().getText().toString());
		activity.getPrintNumText().performClick();
		Popups.click("3份");
		assertEquals("3份", activity.getPrintNumText().getText().toString());
		assertEquals(3, activity.getViewModel().getTemplate().printNum);

		// Saving finishes the activity. The server record then holds 58mm and 3, and its name is
		// unchanged.
		activity.findViewById(R.id.btnSave).performClick();
		waitFor(activity::isFinishing);
		assertEquals("58mm", item("print", "templates", "id", "12").get("paperType").getAsString());
		assertEquals(3, item("print", "templates", "id", "12").get("printNum").getAsInt());
		assertTrue(item("print", "templates", "id", "12").get("name").getAsString().equals("订单明细"));
	}
}
