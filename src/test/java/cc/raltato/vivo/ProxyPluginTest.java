/*
 * Checks the vivo plug-in end to end under Robolectric, watching the in-process proxy server, the
 * vivo SDK stub and AkSDK's result callback. Each reported result is stored by code in results,
 * each server call is read back decrypted through lastRequest, and dialogs are answered with
 * click. setUp resets the shared static state (server requests, login flags, the vivo pay switch)
 * before every test, because those statics outlive a single test.
 */
package cc.raltato.vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.extend.AkCustomerAct;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.openapi.AkSDK;
import cc.dkmproxy.server.ProxyServerStub;
import cc.raltato.vivo.plugin.ProxyPayPlugin;
import cc.raltato.vivo.plugin.ProxyUserPlugin;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginTest {
	/**
	 * Last data reported for each result code; a later report with the same code replaces the
	 * earlier one.
	 */
	private final Map<Integer, JSONObject> results = new HashMap<>();
	private final ProxyUserPlugin user = new ProxyUserPlugin();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		ProxyServerStub.start(1, List.of());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().setUp(activity, results::put);
		// Clears the account a previous test's login left in the shared statics.
		AkSDKConfig.sUid = AkSDKConfig.sToken = null;
		AkSDKConfig.getInstance().setIsLogin(false);
		// Reset so pays do not succeed unless a test switches them on, as the pay test does before
		// expecting code 9.
		VivoUnionSDK.setPaysForTest(false);
		// Runs init for every test; initReportsTheSettings relies on the code-1 result reported
		// here.
		user.initChannelSDK();
	}

	private void signIn(int button) {
		user.login();
		click(button);
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The shadow hands out each started intent once, so a second call returns the next start, not
	 * the same one.
	 */
	private String startedClass() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Decrypted args of the last request with this method since setUp, or null if none was made;
	 * later matches overwrite earlier ones.
	 */
	private static JSONObject lastRequest(String method) throws Exception {
		JSONObject args = null;
		for (String[] request : ProxyServerStub.requests) {
			if (request[0].equals(method)) args = new JSONObject(request[1]);
		}
		return args;
	}

	private static AkPayParam param(float price) {
		return new AkPayParam(price, "p6", "60元宝", "r1", "hero", 12, "s1", "S1", "ext");
	}

	/**
	 * Turns System.exit into a SecurityException while the action runs, then restores the old
	 * manager even if the assertion fails. The empty checkPermission lets every other check pass,
	 * so installing and restoring the manager still work.
	 */
	private static void assertExits(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		try {
			assertThrows(SecurityException.class, action::run);
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void appStartHandsVivoTheAppId() {
		user.applicationOnCreate(activity.getApplication());
		assertEquals("105512345", VivoUnionSDK.getAppId());
	}

	@Test
	public void initReportsTheSettings() {
		assertEquals("{\"game_id\":\"1001\",\"partner_id\":\"2\",\"channel_id\":\"vivo\",\"game_pkg\":\"com.obbenex.htqywd.vivo\"}",
				results.get(1).toString());
	}

	@Test
	public void loginVerifiesTheTokenAndUploadsTheEvent() throws Exception {
		signIn(AlertDialog.BUTTON_POSITIVE);
		// The server stub rejects an empty cp_token, so only a non-empty one lets login reach
		// result 3.
		assertFalse(lastRequest("User_LoginCheck").getString("cp_token").isEmpty());
		assertEquals(results.get(3).getString("uid"), AkSDKConfig.sUid);
		assertTrue(AkSDKConfig.getInstance().isLogin());
		JSONObject event = lastRequest("Data_TrackEvent");
		assertEquals("vivo_data_login", event.getString("event"));
		assertEquals("0", event.getJSONObject("params").getString("ext2"));
	}

	@Test
	public void loginCancelReports4() {
		signIn(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(results.containsKey(4));
	}

	@Test
	public void logoutReports7WithTheVerifiedAccount() throws Exception {
		signIn(AlertDialog.BUTTON_POSITIVE);
		user.logout();
		assertEquals(AkSDKConfig.sUid, results.get(7).getString("uid"));
		assertEquals(AkSDKConfig.sAccount, results.get(7).getString("account"));
		results.clear();
		// A logout started from vivo's side, not through the plug-in, must also report 7.
		VivoUnionSDK.signOutFromVivo(0);
		assertTrue(results.containsKey(7));
	}

	@Test
	public void payGoesThroughVivoWithTheServersOrder() throws Exception {
		signIn(AlertDialog.BUTTON_POSITIVE);
		AkPayParam param = param(0.53f);
		new ProxyPayPlugin(activity).pay(param);
		VivoPayInfo payInfo = VivoUnionSDK.getLastPayInfo();
		// The expected amount is the price times 100 as a whole number: 0.53 gives "53".
		assertEquals("53", payInfo.getAmount());
		assertEquals(lastRequest("User_LoginCheck").getString("cp_openId"), payInfo.getOpenId());
		// The server stub's orderNumber is T plus the order id, and it must reach vivo as transNo.
		assertEquals("T" + param.getOrderID(), payInfo.getTransNo());
		// Expects the order id, then the vivo app id after the bar.
		assertEquals(param.getOrderID() + "|105512345", payInfo.getExtInfo());
		assertTrue(results.containsKey(11));

		VivoUnionSDK.setPaysForTest(true);
		new ProxyPayPlugin(activity).pay(param(6.0f));
		assertTrue(results.containsKey(9));
		assertEquals("vivo_data_pay", lastRequest("Data_TrackEvent").getString("event"));
	}

	@Test
	public void payWithoutLoginOpensSignInAndOrdersNothing() throws Exception {
		// No login in this test, so pay must show a dialog and never ask the server for an order.
		new ProxyPayPlugin(activity).pay(param(6.0f));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(lastRequest("Pay_SdkParentOrder"));
	}

	@Test
	public void payType2OpensTheChannelPicker() throws Exception {
		// The server is already running from setUp, so this only swaps the order answer and clears
		// requests.
		ProxyServerStub.start(2, List.of("alipay", "wechat"));
		signIn(AlertDialog.BUTTON_POSITIVE);
		new ProxyPayPlugin(activity).pay(param(6.0f));
		assertEquals(AkRechargeSelectActivity.class.getName(), startedClass());
		assertEquals(List.of("alipay", "wechat"), AkPayChannelList.getServerPayList());
	}

	@Test
	public void roleReportsHandVivoTheEnteredRole() {
		Runnable[] reports = {user::enterGame, user::createRole, user::roleUpLevel};
		// Each report gets a fresh role id (r0, r1, r2), so a stale role from an earlier call
		// fails the check.
		for (int i = 0; i < reports.length; i++) {
			AkSDKConfig.onEnterRoleInfo = new AkRoleParam("r" + i, 5, "hero", "s1", "S1");
			reports[i].run();
			assertEquals("r" + i, VivoUnionSDK.getLastRoleInfo().getRoleId());
		}
	}

	@Test
	public void customerServiceStartsItsScreen() {
		user.openCustomerserviceCenter();
		assertEquals(AkCustomerAct.class.getName(), startedClass());
	}

	@Test
	public void backShowsTheExitDialogAndConfirmEndsTheProcess() {
		assertTrue(user.onBackPressed());
		// Confirming must both call System.exit, caught by assertExits, and finish the activity.
		assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyEndsTheProcess() {
		assertExits(user::onDestroy);
	}

	@Test
	public void payOrderIdSendsTheOrderAndReportsFailure() throws Exception {
		String[] got = new String[1];
		AKHttpUtil.SuccessCallback callback = new AKHttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				got[0] = data.optString("orderId");
			}

			@Override
			public void onFaile(String msg) {
				got[0] = "failed: " + msg;
			}
		};
		// The expected money is the float price as text (6.0f gives "6.0"). Order ids from the
		// server stub start with A, so got[0] starting with A shows onSuccess ran.
		ProxyPayPlugin.payOrderId(activity, "u1", param(6.0f), callback);
		JSONObject order = lastRequest("Pay_GnDealOrder");
		assertEquals("6.0", order.getString("money"));
		assertEquals("p6", order.getString("productId"));
		assertEquals("r1", order.getString("roleID"));
		assertTrue(got[0].startsWith("A"));

		// Price 0 is refused by the server stub, so onFaile must run and code 11 be reported.
		ProxyPayPlugin.payOrderId(activity, "u1", param(0f), callback);
		assertTrue(got[0].startsWith("failed: "));
		assertTrue(results.containsKey(11));
	}
}
