/*
 * Robolectric tests of the debug toolkit's tools. open shows the toolkit on a fresh activity and
 * clicks a tool by its title, and Popups.click and Popups.type then answer that tool's popups.
 * Each test checks the tool's effect on global settings: a custom service host, the session keys
 * and their saved copies, a city id looked up in the city database, and the chosen environment.
 */
package rs.dhb.manager.business.common.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.AppTest;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.db.Helper.CitySQLiteOpenHelper;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.dhb.tools.okhttp.api.PrintApi;
import com.rs.dhb.tools.okhttp.domain.DomainConfig;
import com.rs.dhb.tools.okhttp.domain.ENV;
import com.rs.dhb.tools.okhttp.request.GraphqlRequest;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import common.network.api.http.retrofit.service.client.ApiManager;
import rs.dhb.manager.view.popup.Popups;

public class DebugToolKitTest extends AppTest {

	private void open(String tool) {
		DebugToolKit.show(Robolectric.buildActivity(FragmentActivity.class).setup().get());
		Popups.click(tool);
	}

	@Test
	public void typedServiceHostIsWhereTheRequestsGo() {
		signIn("seller");
		// Clears any custom host for the service first, since these settings are static and
		// outlive one test.
		APIUrlConstant.setCustomHost("dhbsrv-print", null);
		open("自定义服务地址");
		Popups.click("dhbsrv-print");
		Popups.type(server.url());
		assertEquals(server.url(), APIUrlConstant.getServerUrl("dhbsrv-print"));
		// A GraphQL request through ApiManager reaches the fake server and returns code 200,
		// showing that the typed host is used.
		GraphqlRequest groups = new GraphqlRequest(PrintApi.PRINT_GROUP_QUERY, Collections.singletonMap("device", "bluetooth"));
		assertEquals(200, (int) ApiManager.create(PrintApi.class).executeGraphql(groups).blockingFirst().getCode());
	}

	@Test
	public void typedKeysBecomeTheSessionKeyAndAreSaved() {
		open("设置订货端skey");
		Popups.type("order-key");
		assertEquals("order-key", AppConfig.skey);
		assertEquals("order-key", PreferenceUtil.getString(AppConfig.appContext, "p_skey"));
		open("设置管理端mskey");
		Popups.type("manager-key");
		// Both keys end up in the same AppConfig.skey, but they are saved under different
		// preference names.
		assertEquals("manager-key", AppConfig.skey);
		assertEquals("manager-key", PreferenceUtil.getString(AppConfig.appContext, "p_mskey"));
	}

	@Test
	public void cityIdBecomesItsAddress() {
		// Clearing the singleton makes getInstance open the database again for this test's rows.
		CitySQLiteOpenHelper.instance = null;
		String sql = "insert into CityInfo(area_id, parent_id, level_num, area_name) values (?, ?, ?, ?)";
		// Three rows linked by parent_id. The expected address lists their names from the top
		// level down to 440305.
		for (String[] row : new String[][] { { "440000", "0", "1", "广东省" }, { "440300", "440000", "2", "深圳市" }, { "440305", "440300", "3", "南山区" } }) {
			CitySQLiteOpenHelper.getInstance(AppConfig.appContext).getDatabase().execSQL(sql, row);
		}
		open("CityId解析");
		Popups.type("440305");
		assertEquals("CityId: 440305\n地址: 广东省 深圳市 南山区", Popups.content());
	}

	@Test
	public void chosenEnvironmentGivesTheHostsOfItsColumn() {
		APIUrlConstant.setCustomHost("dhb168-api", null);
		open("切换环境");
		Popups.click("test");
		// The switch happens asynchronously, so the test waits for the environment before checking
		// the base URL.
		waitFor(() -> APIUrlConstant.getEnv() == ENV.test);
		assertEquals(DomainConfig.apiEndpoint(ENV.test), C.BaseUrl);
	}
}
