/*
 * Produces a Base64 RSA signature of a UTF-8 string with the given private key. Any failure, such
 * as a malformed key, is printed and yields null, so callers must check for null.
 */
package com.lorsaria.card.aliutil;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：RSA-SHA1，私钥为 PKCS#8 的 Base64
 */
public class SignUtils {
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP gives one unbroken Base64 line.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
