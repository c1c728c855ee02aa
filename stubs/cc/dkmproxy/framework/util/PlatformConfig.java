// Stand-in for the proxy framework's settings reader: it reads the plug-in's plugin_config.properties
// from the class path.
package cc.dkmproxy.framework.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PlatformConfig {
	private static PlatformConfig instance;
	private final Properties data = new Properties();

	private PlatformConfig() {
		try (InputStream in = PlatformConfig.class.getResourceAsStream("/plugin_config.properties")) {
			data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			AKLogUtil.e("PlatformConfig", "no settings: " + e);
		}
	}

	public static synchronized PlatformConfig getInstance() {
		if (instance == null) {
			instance = new PlatformConfig();
		}
		return instance;
	}

	public String getData(String key, String defaultValue) {
		return data.getProperty(key, defaultValue);
	}
}
