/*
 * Signs text with an RSA private key. The Base64 key is decoded as PKCS#8, the UTF-8 bytes of the
 * text are signed with SHA1WithRSA, and the signature is returned as Base64.
 */
package com.mirovio.xboss.component.pay;

import com.mirovio.xboss.utils.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名处理类
 */
public class RsaSigner {

	/** 加密算法RSA */
	private static final String ALGORITHM_RSA = "RSA";

	/** 签名算法 */
	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

	/** 字符集 */
	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * 签名处理
	 * 
	 * @param strPacket
	 *            ：待签名数据
	 * @param key
	 *            ：商户私钥
	 * @return 签名值
	 */
	public static String sign(String strPacket, String key) {

		String strSign = null;

		try {
			// The key must be Base64 of a PKCS#8 private key; PEM header lines or a PKCS#1 key
			// make generatePrivate throw.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(key));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature.getInstance(SIGNATURE_ALGORITHM);

			signature.initSign(priKey);
			signature.update(strPacket.getBytes(CHARSET_UTF8));

			byte[] signed = signature.sign();
			strSign = Base64Codec.encode(signed);

		} catch (Exception e) {
			// Any failure, including a null strPacket or an undecodable key, ends as a null result
			// rather than an exception.
			e.printStackTrace();
			return null;
		}

		return strSign;
	}
}
