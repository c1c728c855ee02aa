// Stand-in for the proxy framework's AES: AES/CBC/PKCS5Padding, key and iv as UTF-8 bytes zero-padded
// to 16, the cipher text as hex so that it is safe in a URL query.
package cc.dkmproxy.framework.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptionUtil {
	public static String encrypt(String text, String key, String iv) throws Exception {
		return HexFormat.of().formatHex(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String hex, String key, String iv) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
				new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
		return cipher;
	}
}
