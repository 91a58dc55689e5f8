/*
 * Decrypts Base64-encoded data with an RSA private key held in this class as a Base64 PKCS#8
 * string, using RSA/ECB/PKCS1Padding. Both public entry points treat their input bytes as Base64
 * text and decode them. They then build the private key through KeyFactory and decrypt segment by
 * segment, joining the plaintext of every segment. They differ only in how segments are sized:
 * decrypt asks the cipher for its block size, while decryptJar goes through decryptByPrivateKey
 * with a fixed 128 bytes.
 */
package com.alsalin.sdk.hot.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 *
 * 功能描述：rsa解密工具类
 */
public final class HotFixRsaUtil {
    //加密算法：RSA
    private static final String KEY_ALGORITHM_RSA = "RSA";

    //填充方式
    private static final String KEY_ALGORITHM_PADDING = "RSA/ECB/PKCS1Padding";

    //RSA私钥
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgPLNaBLMO3GUwSzGCfRXheFSEPUsVkmVx8osWAThKkFGPzcbTfj/nrJQQ7UVf/JKl7S34F5wt667C/VekHOs+sAynOmYqmMAqh7F+2tHTpek0P5x4SdiHPDcNRen8M7HO+3Y4KDVkyP/lwWUxsQAUgMwaqoWtQ7wsyrvegAKuSjn46P8xcYVpFSWZIIwLO1hVDX6NSY18KywEOegHsd3c3g6EfYyMRI1997CiHNTNv0x87F8cna+dpX+S6OGZ1U2ANMdyMs1wULivqJMYBZVNw4sjYsksNdMdgTgfEh+Yig0HDgmYvjj2Xqu5LT3OUgfAgdd8ghwB3JN5ZkDg2p20r/wv2y4cfVZCN/+aSPXDOWSBQ3hxtGCBmRNyIn0Ow8/b2M5EB+d6CdF9ctgXgFyYw/1URJHDQp2/SM4hU9CkyXdEXCLKVAELO1XFcK5lCY8s5TUIK61bXhtBW50y6zLadMjjILJhSpGZda3Bs38e6eN+dE9eISiy/NBUyJgUCIkiSldq4edG1SAJ5qgdEDZG0sgNw/AlCIzET0o69cunqYLylyZKM3AM0ReojZSe9R1uRBsNfA1p4wOaq7p056CwKUDAi7lhwK9R1rBQNvnRlZkdd8Fcu3oJDHRsBDXB1gCxdRBJjr6m826nPB1c1Ky8Ws7GdPsJe+LBP1bKNrQc0DdSqHiYnCa4iCzwzBfOOR3LD5tc3G2/9lvPEOz/tV5iCN69W/0zS0NEn5qA2MRQmy7VjGsKf1g1D1DkYjMGsQsISW6EE0Vy9uL8VpDj16DeFrdur9WLsxCRI4mH==";


    /**
     * Decrypts in segments of cipher.getBlockSize() bytes when that value is positive. Otherwise
     * it decrypts the whole decoded input in one doFinal call.
     */
    public static byte[] decrypt(byte[] enCryptedJar) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyBytes = decodeBase64(PRIVATE_KEY);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        // The byte array becomes a String in the platform default charset before Base64 decoding,
        // so callers pass the Base64 text bytes, not raw ciphertext.
        byte[] enCodeFormatData = decodeBase64(new String(enCryptedJar));
        // 对数据解密
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] result;
        int blockSize = cipher.getBlockSize();
        if (blockSize > 0) {
            ByteArrayOutputStream bout = new ByteArrayOutputStream(64);
            int j = 0;
            // Segment j starts at j * blockSize. With blockSize 128 and 256 decoded bytes, the
            // loop runs for j = 0 and j = 1 and stops when 256 - 2 * 128 reaches zero.
            while (enCodeFormatData.length - j * blockSize > 0) {
                // Each doFinal call is a complete decryption of one RSA block, since with PKCS#1
                // padding a block cannot carry over into the next.
                bout.write(cipher.doFinal(enCodeFormatData, j * blockSize, blockSize));
                j++;
            }
            result = bout.toByteArray();
        } else {
            result = cipher.doFinal(enCodeFormatData);
        }
        return result;
    }

    /**
     * BASE64 解码
     *
     * @param key 需要解码的字符串
     * @return 字节数组
     */
    private static byte[] decodeBase64(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }

    /**
     * 用RSA私钥解密jar包数据
     *
     * @param data 经过BASE64编码处理的jar数据
     * @return 解密之后解数据
     */
    private static byte[] decryptByPrivateKey(String data) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Segment size is fixed here rather than read from the cipher, and every segment except
        // possibly the last has exactly this many bytes.
        int blockSize = 128;
        // 对数据解码
        byte[] enCodeFormatData = decodeBase64(data);
        // 取得私钥
        byte[] keyBytes = decodeBase64(PRIVATE_KEY);
        // 构造PKCS8EncodedKeySpec对象
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        // KEY_ALGORITHM 指定的加密算法
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
        // 取私钥匙对象
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        // 对数据解密
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
        int inputLen = enCodeFormatData.length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Only the final segment may be shorter. For 300 decoded bytes the loop decrypts 128
            // bytes, then 128, then the remaining 44.
            if (inputLen - offSet > blockSize) {
                cache = cipher.doFinal(enCodeFormatData, offSet, blockSize);
            } else {
                cache = cipher.doFinal(enCodeFormatData, offSet, inputLen - offSet);
            }
            bos.write(cache, 0, cache.length);
            i++;
            // Recomputing the offset from the counter keeps every segment start at an exact
            // multiple of blockSize.
            offSet = i * blockSize;
        }
        byte[] decryptedData = bos.toByteArray();
        bos.close();
        return decryptedData;
    }

    public static byte[] decryptJar(byte[] enCryptedJar) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Applies the same default-charset conversion as decrypt before the Base64 step.
        return decryptByPrivateKey(new String(enCryptedJar));
    }

}
