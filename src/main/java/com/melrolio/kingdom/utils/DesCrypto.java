/*
 * Encrypts a string to bytes and decrypts bytes back to a string with DES in CBC mode with PKCS5
 * padding. Both methods build the key from KEY and the IV from IV on every call and keep no other
 * state, so output from encrypt is accepted by decrypt. Every checked exception from key setup,
 * cipher lookup or the cipher itself passes to the caller.
 */
package com.melrolio.kingdom.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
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
import javax.crypto.spec.IvParameterSpec;

public final class DesCrypto {
	private final static byte[] KEY = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Eight bytes, the DES block size, which CBC requires for the initialization vector.
     */
    private final static byte[] IV = {8, 9, 33, 19, 23, 10, 44, 30};
	
    public static String decrypt(byte[] src) throws InvalidAlgorithmParameterException, InvalidKeyException, 
    NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec desKeySpec = new DESKeySpec(KEY);  // 创建一个DES密钥规范化对象。
        IvParameterSpec iv = new IvParameterSpec(IV); // 创建一个算法参数对象。
        //-- 创建基于算法名称生成一个保密密钥。
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec); 
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding"); // 创建一个解密器。
        //-- 用密钥初始化解密器。
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Ciphertext whose length is not a multiple of 8 throws IllegalBlockSizeException, and
        // invalid padding after decryption throws BadPaddingException.
        byte[] plainText = cipher.doFinal(src); // 解密数据。
        // Decodes with the platform default charset, while encrypt encodes with UTF-8.
        return new String(plainText);
    }

    public static byte[] encrypt(String jsonstr) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {  
            DESKeySpec desKeySpec = new DESKeySpec(KEY); // 使用一个字节数组为密钥创建一个DES 密钥规范对象。
            IvParameterSpec iv = new IvParameterSpec(IV);
            
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec); 
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Padding rounds up to the next multiple of 8 and adds a full block when the input is
            // already aligned: 13 UTF-8 bytes give 16 bytes out, and 16 give 24.
            return cipher.doFinal(jsonstr.getBytes("utf-8")); 
    }
}
