// Plain stand-in for the Alipay SDK's utils that H5AuthActivity calls: URL check, user agent, client signature.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;

public class h {
    public static class a {
        public byte[] a;
    }

    public static boolean a(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String c(Context context) {
        return " " + context.getPackageName();
    }

    //已安装客户端的签名，未安装时为null
    public static a a(Context context, String pkg) {
        try {
            a info = new a();
            info.a = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    //签名证书公钥的模数（十六进制）
    public static String a(byte[] sig) {
        try {
            return ((RSAPublicKey) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(sig)).getPublicKey()).getModulus().toString(16);
        } catch (Exception e) {
            return null;
        }
    }
}
