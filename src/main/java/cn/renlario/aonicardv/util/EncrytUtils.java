/*
 * Hashes and encrypts text. Md5 and getMd5ByFile turn MD5 digests into hex strings, lowercase for
 * text and uppercase for files through bytes2HexString. The AES pair encrypts to and decrypts from
 * Base64, and both derive the cipher key the same way through generateAESKey, so decryption
 * succeeds only with the key string used to encrypt. Failures are swallowed and come back as an
 * empty string or null rather than thrown.
 */
package cn.renlario.aonicardv.util;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncrytUtils {

    /**
     * Hashes the string's bytes in the platform default charset and hex-encodes each byte, adding
     * a leading 0 below 16, so the result is 32 lowercase characters. Byte 0x0a gives 0a. Returns
     * an empty string if MD5 is unavailable.
     */
    public static String Md5(String text) {
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("md5");
            // 使用指定的字节更新摘要
            mdInst.update(text.getBytes());
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式

            String md5 = "";
            for (byte b : md) {
                int num = b & 0xff;
                if (num < 16 && num >= 0) {
                    md5 += "0" + Integer.toHexString(num);
                } else {
                    md5 += Integer.toHexString(num);
                }
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 字节数组转化为大写16进制字符串
     *
     * @param b
     * @return
     */
    public static String bytes2HexString(byte[] b) {
        // Uppercase, two characters per byte; & 0xFF first turns negative bytes into 0-255, so
        // 0xAB gives AB rather than a sign-extended value.
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * Maps the whole file read-only into memory and digests it in one update. Returns null on any
     * failure: a missing file leaves in null, so the getChannel call throws and the general catch
     * handles it.
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            value = bytes2HexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Derives the key from the key string, encrypts the UTF-8 bytes with the provider's default
     * AES transformation and Base64-encodes the result. It uses java.util.Base64 from API 26 and
     * android.util.Base64 with flag 0 below that, and returns null on any exception.
     */
    public static String encryptWithAES(String inputString, String key) {
        try {
            // 生成AES密钥
            SecretKey secretKey = generateAESKey(key);

            // 初始化AES密码器
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // 使用密码器对输入字符串进行加密
            byte[] encryptedBytes = cipher.doFinal(inputString.getBytes(StandardCharsets.UTF_8));

            // 将加密后的字节数组转换为Base64字符串
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(encryptedBytes) : android.util.Base64.encodeToString(encryptedBytes, 0);
        } catch (Exception e) {
            // 处理加密过程中的异常
            return null;
        }
    }

    /**
     * 解密按照AES算法将字符串解密成字节数组，然后解码成字符串
     * @param cipherString
     * @param key
     * @return
     */
    public static String decryptWithAES(String cipherString, String key) {
        // Reverses encryptWithAES: Base64-decodes, decrypts with the key derived from the same
        // string, and reads the bytes back as UTF-8. A wrong key, bad Base64 or bad padding all
        // end in the catch and return null.
        try {
            // 生成AES密钥
            SecretKey secretKey = generateAESKey(key);

            // 初始化AES密码器
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // 使用密码器对编码后的字符串进行解密
            byte[] decodedBytes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getDecoder().decode(cipherString) : android.util.Base64.decode(cipherString, 0);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // 将解密后的字节数组转换为字符串
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // 处理解密过程中的异常
            return null;
        }
    }

    /**
     * The key bytes are the SHA-256 digest of the UTF-8 string, 32 bytes, so the SecretKeySpec
     * holds a 256-bit key and the same string always yields the same key.
     */
    private static SecretKey generateAESKey(String randomNumber) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        byte[] randomBytes = randomNumber.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(randomBytes);
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Lowercase counterpart of bytes2HexString, built with a StringBuilder instead of repeated
     * string concatenation.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

}
