/*
 * DES helpers: encrypt turns a string into uppercase hex of its DES ciphertext, and decrypt parses
 * such hex back into bytes and reverses it. Both build the key from the key string's
 * default-charset bytes through DESKeySpec, which needs at least 8 bytes and uses only the first
 * 8. Both use the provider's default "DES" transformation, so output round-trips only with the
 * same key and provider.
 */
package cn.teldato.config;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密工具类<br>
 * About:  DES标准加密
 */
public final class DesCipher {

	private static String encrypt(String data, String encryptKey) throws InvalidKeySpecException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		StringBuffer strBuffer = new StringBuffer();
		String encryptedData = null;
		// 创建一个DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(encryptKey.getBytes());
		// 创建一个密匙工厂
		SecretKeyFactory keyFactory = null;
		Cipher cipher = null;
		try {
			keyFactory = SecretKeyFactory.getInstance("DES");
			cipher = Cipher.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// 将DESKeySpec对象转换成SecretKey对象
		SecretKey securekey = keyFactory.generateSecret(desKey);

		// 用密匙初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey);
		// 执行加密操作
		byte[] encryptedByte = cipher.doFinal(data.getBytes());
		for (int i = 0; i < encryptedByte.length; i++) {
			// Masking with 0xff stops sign extension, so byte -1 gives "ff" and not "ffffffff"; a
			// single digit such as "a" for 10 is padded to "0a", keeping two characters per byte.
			String tmp = Integer.toHexString(0xff & encryptedByte[i]);
			if (tmp.length() == 1) {
				strBuffer.append("0" + tmp);
			} else
				strBuffer.append(tmp);
		}
		encryptedData = strBuffer.toString().toUpperCase();

		return encryptedData;
	}

	
	private static String decrypt(String encryptedString, String decryptKey) throws InvalidKeyException, NoSuchPaddingException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException {
		// 创建一个DESKeySpec对象
		String decryptedData = null;
		DESKeySpec desKey = new DESKeySpec(decryptKey.getBytes());
		// 创建一个密匙工厂
		SecretKeyFactory keyFactory = null;
		Cipher cipher = null;
		try {
			keyFactory = SecretKeyFactory.getInstance("DES");
			cipher = Cipher.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			// Without DES support, decrypt returns null rather than throwing.
			return decryptedData;
		}
		// 将DESKeySpec对象转换成SecretKey对象
		SecretKey securekey = keyFactory.generateSecret(desKey);

		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey);
		// 将十六进制字符串转换为字节数组
		byte[] srcs = new byte[encryptedString.length() / 2];
		int len = encryptedString.length();
		for (int i = 0; i < len; i += 2) {
			srcs[i / 2] = (byte) Integer.parseInt(encryptedString.substring(i, i + 2), 16);
		}

		byte[] result = cipher.doFinal(srcs);
		decryptedData = new String(result);

		return decryptedData;
	}
}
