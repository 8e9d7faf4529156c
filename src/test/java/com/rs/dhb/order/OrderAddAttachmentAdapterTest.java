package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.order.adapter.OrderAddAttachmentAdapter;
import com.rs.dhb.order.bean.OrderUploadBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderAddAttachmentAdapterTest extends AppTest {

	@Test
	public void eachUploadStateShowsItsIconAndOnlyAFailureOffersReupload() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		OrderAddAttachmentAdapter adapter = new OrderAddAttachmentAdapter();
		List<String> tapped = new ArrayList<>();
		adapter.setOnItemChildClickListener((a, v, position) -> tapped.add(position + ":" + v.getId()));
		list.setAdapter(adapter);
		adapter.setList(Arrays.asList(new OrderUploadBean("a.pdf", 1), new OrderUploadBean("b.jpg", 2), new OrderUploadBean("c.png", 3)));
		activity.setContentView(list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// progress / success / fail / reupload, V = visible
		assertEquals("V--.", shown(list.getChildAt(0)));
		assertEquals("-V-.", shown(list.getChildAt(1)));
		assertEquals("--VV", shown(list.getChildAt(2)));
		list.getChildAt(2).findViewById(R.id.tvReupload).performClick();
		list.getChildAt(1).findViewById(R.id.imgViewDelete).performClick();
		assertEquals(Arrays.asList("2:" + R.id.tvReupload, "1:" + R.id.imgViewDelete), tapped);
	}

	private static String shown(View row) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.progressBar, R.id.imgViewUploadSuccess, R.id.imgViewUploadFail, R.id.tvReupload }) {
			int v = row.findViewById(id).getVisibility();
			s.append(v == View.VISIBLE ? 'V' : v == View.GONE ? '-' : '.');
		}
		return s.toString();
	}
}
