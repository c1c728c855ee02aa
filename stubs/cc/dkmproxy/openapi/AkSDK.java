// Stand-in for the proxy framework's AkSDK: the host hands in the game's Activity and result callback.
package cc.dkmproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

public class AkSDK {
	public interface ResultCallback {
		void onResult(int code, JSONObject data);
	}

	private static final AkSDK instance = new AkSDK();
	private Activity activity;
	private ResultCallback resultCallback;

	public static AkSDK getInstance() {
		return instance;
	}

	public void setUp(Activity activity, ResultCallback resultCallback) {
		this.activity = activity;
		this.resultCallback = resultCallback;
	}

	public Activity getActivity() {
		return activity;
	}

	public ResultCallback getResultCallback() {
		return resultCallback;
	}
}
