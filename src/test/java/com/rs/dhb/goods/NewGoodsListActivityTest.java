package com.rs.dhb.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.activity.NewGoodsListActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rsung.dhbplugin.json.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewGoodsListActivityTest extends AppTest {

	private ListView open(Intent intent) {
		signIn("buyer");
		DhbApplication.configData = ((APPConfigResult) JsonUtil.fromJson(
				"{\"data\":{\"open_set\":{\"client_view_goods_price\":\"T\"}}}", APPConfigResult.class)).getData();
		NewGoodsListActivity activity = Robolectric.buildActivity(NewGoodsListActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.gds_lv);
		waitFor(() -> list.getAdapter().getCount() > 0 || activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
		return list;
	}

	private static String name(ListView list, int i) {
		return ((GoodsItem) list.getAdapter().getItem(i)).getGoods_name();
	}

	@Test
	public void showsTheGoodsOfTheTermOrTheTag() {
		ListView list = open(new Intent().putExtra("search", "牛"));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("红烧牛肉方便面", name(list, 0));
		assertEquals("纯牛奶 250ml", name(list, 1));

		list = open(new Intent().putExtra("tag_id", "2").putExtra("title", "新品上市"));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("东北大米 5kg", name(list, 1));
		assertEquals("新品上市", ((TextView) ((View) list.getParent()).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aTermNothingMatchesShowsNoGoods() {
		ListView list = open(new Intent().putExtra("search", "咖啡"));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.no_data).getVisibility());
	}
}
