/*
 * Drives the sign-in screen: a helper opens it, types an account and password and taps sign in,
 * and each test then waits on the main looper for the server's answer. A manager sign-in must keep
 * its session key in memory and under the manager's preference key, then finish and open the
 * seller's home. A wrong password must show the server's message and store nothing.
 */
package com.rs.dhb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.login.activity.LoginActivity;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rs.dhb.manager.home.activity.MHomeActivity;

public class LoginActivityTest extends AppTest {

	/**
	 * This signIn types into the real screen, unlike AppTest's signIn, which writes the key
	 * directly.
	 */
	private LoginActivity signIn(String account, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_account)).setText(account);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		activity.findViewById(R.id.login_btn).performClick();
		return activity;
	}

	@Test
	public void managerSignInSavesItsKeyAndOpensTheSellersHome() {
		LoginActivity activity = signIn("seller", "123456");
		waitFor(activity::isFinishing);
		// The expected session key is the one the server's data holds for the seller account.
		assertEquals("m1-session", AppConfig.skey);
		assertEquals("m1-session", PreferenceUtil.getString(activity, "p_mskey"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MHomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() {
		LoginActivity activity = signIn("buyer", "000000");
		// The refusal arrives only as a toast, so the test waits until one shows.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(AppConfig.skey);
		// No started screen means the refusal left the user on the sign-in screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
