// Stand-in for the proxy framework's customer-service screen: a plain Activity.
package cc.dkmproxy.framework.extend;

import android.app.Activity;

public class AkCustomerAct extends Activity {
}
