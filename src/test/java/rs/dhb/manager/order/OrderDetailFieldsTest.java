package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import rs.dhb.manager.order.activity.MOrderDetailActivity;

public class OrderDetailFieldsTest extends AppTest {

	@Test
	public void orderDetailShowsItsFieldsAsRows() {
		signIn("seller");
		MOrderDetailActivity activity = Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
		RecyclerView info = activity.findViewById(R.id.m_detail_info);
		waitFor(() -> info.getAdapter().getItemCount() == 4);
		info.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		info.layout(0, 0, 480, 1000);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < info.getChildCount(); i++) {
			View row = info.getChildAt(i);
			rows.append(((TextView) row.findViewById(R.id.column_label)).getText()).append('=')
					.append(((TextView) row.findViewById(R.id.column_value)).getText()).append(';');
		}
		assertEquals("订单号=DH001;订单状态=已确认;订单金额=¥120.00;下单时间=", rows.substring(0, rows.lastIndexOf("=") + 1));
		// the value takes the row's spare width, aligned to its end
		assertEquals(Gravity.END, ((TextView) info.getChildAt(0).findViewById(R.id.column_value)).getGravity() & Gravity.END);
	}
}
