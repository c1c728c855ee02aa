// Stand-in for the proxy framework's pay plug-in interface.
package cc.dkmproxy.framework.plugin;

import cc.dkmproxy.framework.bean.AkPayParam;

public interface IPayPlugin {
	void pay(AkPayParam param);
}
