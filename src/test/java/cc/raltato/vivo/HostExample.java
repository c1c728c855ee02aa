/*
 * Runs the plug-in once under Robolectric against the in-process proxy server. A test Activity
 * goes into AkSDK with a callback that prints each result code. The user plug-in is then driven
 * through start, init, login, entering a role, a pay, customer service and the back key, and every
 * request the server recorded is printed at the end.
 */
package cc.raltato.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.openapi.AkSDK;
import cc.dkmproxy.server.ProxyServerStub;
import cc.raltato.vivo.plugin.ProxyPayPlugin;
import cc.raltato.vivo.plugin.ProxyUserPlugin;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the proxy framework's part and runs each job once, printing what happens. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		// Sends Robolectric's captured log output to standard out, so log lines appear beside the
		// printed results.
		ShadowLog.stream = System.out;
		// Pay type 1 with no channel list; start also clears requests kept from any earlier run.
		ProxyServerStub.start(1, List.of());
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().setUp(game, (code, data) -> System.out.println("result " + code + " " + data));
		ProxyUserPlugin user = new ProxyUserPlugin(game);
		user.applicationOnCreate(game.getApplication());
		user.initChannelSDK();
		user.login();
		press(AlertDialog.BUTTON_POSITIVE);
		// Set before enterGame so the role report has a role to send.
		AkSDKConfig.onEnterRoleInfo = new AkRoleParam("10086", 12, "少侠", "s1", "一区");
		user.enterGame();
		new ProxyPayPlugin(game).pay(new AkPayParam(6f, "p6", "60元宝", "10086", "少侠", 12, "s1", "一区", ""));
		user.openCustomerserviceCenter();
		System.out.println("started " + shadowOf(game).getNextStartedActivity());
		System.out.println("back handled: " + user.onBackPressed());
		press(AlertDialog.BUTTON_NEGATIVE);
		user.logout();
		for (String[] request : ProxyServerStub.requests) {
			System.out.println("server got " + request[0] + " " + request[1]);
		}
	}

	/**
	 * Clicks the button on the newest dialog, then idles the main looper so work posted by the
	 * click runs before the next step.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
