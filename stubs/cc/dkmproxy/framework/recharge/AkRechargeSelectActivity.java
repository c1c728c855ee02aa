// Stand-in for the proxy framework's channel picker: it lists the server's pay channels.
package cc.dkmproxy.framework.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import cc.dkmproxy.framework.bean.AkPayParam;

public class AkRechargeSelectActivity extends Activity {
	private static AkPayParam akPayParam;

	public static void setAkPayParam(AkPayParam param) {
		akPayParam = param;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String channel : AkPayChannelList.getServerPayList()) {
			Button button = new Button(this);
			button.setText(channel + " " + akPayParam.getPrice());
			layout.addView(button);
		}
		setContentView(layout);
	}
}
