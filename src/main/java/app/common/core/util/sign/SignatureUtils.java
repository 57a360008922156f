/*
 * Turns a parameter map and a secret into the lowercase-hex MD5 signature of the content-check
 * request. For params {b=2, a=1} and secret k, the digested text is a1b2k; a null value
 * contributes only its name.
 */
package app.common.core.util.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

/**
 * 内容检测请求签名：参数名排序后依次拼接名与值，末尾加密钥，取 MD5（十六进制小写）
 */
public class SignatureUtils {

    public static String genSignature(String secretKey, Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            sb.append(key).append(value == null ? "" : value);
        }
        sb.append(secretKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two unsigned digits, so a byte of -1 becomes ff and the
                // result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
