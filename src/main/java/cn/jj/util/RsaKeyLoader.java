/*
 * Turns Base64 text holding an X.509-encoded RSA public key into a key object stored in a static
 * field.
 */
package cn.jj.util;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RsaKeyLoader {
	private static RSAPublicKey publicKey = null;

	public static void loadPublicKey(String data) {
		try {
			byte[] decodedData = Base64.decode(data);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedData);
			publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
