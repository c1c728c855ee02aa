// Stand-in for the proxy framework's wait indicator: a progress dialog on the given activity.
package cc.dkmproxy.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressBarUtil {
	private static ProgressDialog dialog;

	public static void showProgressBar(Activity activity) {
		if (activity != null) {
			hideProgressBar(activity);
			dialog = ProgressDialog.show(activity, null, "请稍候…");
		}
	}

	public static void hideProgressBar(Activity activity) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
