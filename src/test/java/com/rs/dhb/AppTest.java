package com.rs.dhb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.dhb.tools.okhttp.domain.DomainConfig;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of the app's tests: a fresh server stand-in for each test, with every service host of the
 * app pointed at it through the host setting, as the debug tools' custom service host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start();
		AppConfig.isJumpToCategory = AppConfig.isJumpToOrder = false; // a jump some test made and no home screen read
		for (String key : DomainConfig.getServerHosts().keySet()) {
			APIUrlConstant.setCustomHost(key, server.url());
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Signs the account of the stand-in's data in, as its sign-in saves it. */
	protected void signIn(String account) {
		for (JsonElement e : server.section("accounts", "list").getAsJsonArray()) {
			if (account.equals(e.getAsJsonObject().get("account").getAsString())) {
				String skey = e.getAsJsonObject().get("skey").getAsString();
				AppConfig.userType = e.getAsJsonObject().get("type").getAsString();
				boolean manager = !"client".equals(AppConfig.userType);
				AppConfig.skey = skey;
				PreferenceUtil.setString(AppConfig.appContext, manager ? "p_mskey" : "p_skey", skey);
			}
		}
	}

	/** The object of the stand-in's data section whose key is this id, or null. */
	protected JsonObject item(String file, String member, String key, String id) {
		for (JsonElement e : server.section(file, member).getAsJsonArray()) {
			if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (network answers arrive on it), or fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("condition not met within 10 s", condition.getAsBoolean());
	}
}
