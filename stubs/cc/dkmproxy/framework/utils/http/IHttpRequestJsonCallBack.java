// Stand-in for the proxy framework's HTTP answer callback.
package cc.dkmproxy.framework.utils.http;

import org.json.JSONObject;

public interface IHttpRequestJsonCallBack {
	void callBack(JSONObject response);
}
