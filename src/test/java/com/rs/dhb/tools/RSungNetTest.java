/*
 * Calls RSungNet's two post methods against the test server. It records, in order, which
 * NetworkCallback method each request reaches, with its request code and payload. Each test waits
 * until the expected number of calls is recorded, then compares the strings. Toasts tell the two
 * methods apart: only doPostWithHandleError shows a refusal.
 */
package com.rs.dhb.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rs.dhb.AppTest;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The network layer's paths: a success, a refusal, a permission refusal, an unparsable answer, no server. */
public class RSungNetTest extends AppTest {
	/**
	 * Filled by the callback in arrival order; waitFor polls its size.
	 */
	private final List<String> calls = new ArrayList<>();
	private final NetworkCallback callback = new NetworkCallback() {
		@Override
		public void networkSuccess(int requestCode, Object result) {
			// Keeps only the answer's data field, so the success test compares just the returned
			// list.
			calls.add("success " + requestCode + " " + JsonUtil.getValue(result.toString(), "data"));
		}

		@Override
		public void networkFailure(int requestCode, Object reason) {
			calls.add("failure " + requestCode + " " + reason);
		}

		@Override
		public void permissionDenied(JSONObject response, int requestCode, String url, String message) {
			calls.add("denied " + requestCode + " " + message);
		}
	};

	/**
	 * Builds the body the server routes on: controller c, action a, and the val map of arguments.
	 */
	private static Map<String, Object> action(String c, String a, Map<String, Object> val) {
		Map<String, Object> params = new HashMap<>();
		params.put("c", c);
		params.put("a", a);
		params.put("val", val);
		return params;
	}

	@Test
	public void successGoesToNetworkSuccessWithTheAnswer() {
		Map<String, Object> val = new HashMap<>();
		val.put("step", 2);
		// Request code 7 must come back unchanged in the callback.
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, C.BaseUrl, 7, action("DingHuo", "getSeoList", val));
		waitFor(() -> !calls.isEmpty());
		assertEquals("success 7 [\"矿泉水\",\"方便面\"]", calls.get(0));
	}

	@Test
	public void refusalGoesToNetworkFailureAndIsShownOnlyWhenHandled() {
		Map<String, Object> val = new HashMap<>();
		val.put("account", "buyer");
		val.put("password", "wrong");
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, C.BaseUrl, 1, action("DingHuo", "login", val));
		waitFor(() -> calls.size() == 1);
		// doPostNoHandleError reports the wrong password only to the callback, so no toast has
		// shown yet.
		assertEquals(0, ShadowToast.shownToastCount());
		RSungNet.doPostWithHandleError(callback, C.BaseUrl, 2, action("DingHuo", "login", val));
		waitFor(() -> calls.size() == 2);
		assertEquals("failure 1 账号或密码错误", calls.get(0));
		assertEquals("failure 2 账号或密码错误", calls.get(1));
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void code403GoesToPermissionDenied() {
		// Registers a handler for secret that always answers 403, whose message must reach
		// permissionDenied rather than networkFailure.
		server.action("DingHuo", "secret", req -> {
			throw new server.StandInServer.Refused(403, "没有权限");
		});
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, C.BaseUrl, 3, action("DingHuo", "secret", new HashMap<>()));
		waitFor(() -> !calls.isEmpty());
		assertEquals("denied 3 没有权限", calls.get(0));
	}

	@Test
	public void unparsableAnswerAndNoServerEndAsFailures() {
		String page = server.store(new server.StandInServer.Upload("page.html", "<html>oops</html>".getBytes()));
		// An HTML page answers with status 200 but is not JSON, so it ends in networkFailure
		// rather than success.
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, page, 4, action("x", "y", new HashMap<>()));
		waitFor(() -> calls.size() == 1);
		// Stopping the server makes the next post fail to connect; only the failure prefix is
		// checked, since the reason comes from the connection error.
		server.stop();
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, C.BaseUrl, 5, action("DingHuo", "getSeoList", new HashMap<>()));
		waitFor(() -> calls.size() == 2);
		assertTrue(calls.toString(), calls.contains("failure 4 HTTP 200: no JSON answer"));
		assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("failure 5 ")));
	}
}
