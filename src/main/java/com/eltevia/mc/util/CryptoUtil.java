/*
 * Wraps AES with a string key. encrypt pads the text with spaces to a multiple of 16 characters,
 * encrypts it without cipher padding and returns lowercase hex; decrypt reverses those steps and
 * then strips the spaces. makeKey uses the key string's bytes directly, so the key must encode to
 * 16, 24 or 32 bytes. Every cipher failure is rethrown as an unchecked RuntimeException. Two
 * static fields hold a key string and a host name for other code to read.
 */
package com.eltevia.mc.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /*
     * KEY STRING.
     */
    static public String keyString = "AES_KEY_16_CHARS";
	static public String serverHost = "m.broker.example";
	
    /**
     * text를 암호화 한다
     * @param key - 16글자 길이의 문자열, 즉 128bit key이다
     * @param text - 원문
     * @return - 암호화된 문자열
     */
    public static String encrypt(String key, String text) {
        Key key2 = makeKey(key);

        // NoPadding needs whole 16-byte blocks, while the padding counts characters, so this
        // assumes each character encodes to one byte in the platform charset.
        text = padWithSpaces(text);
        // Encrypt
        byte[] encrypted = encryptAesEcb(text.getBytes(), key2);
        
        // Convert to HEX string
        String encryptedText = toHex(encrypted);
        
        return encryptedText;
    }
    
    /**
     * text를 복호화한다
     * @param key - 16글자 길이의 문자열, 즉 128bit key이다 
     * @param encryptedText - 암호화된 문자열
     * @return - 복호화된 문자열
     */
    public static String decrypt(String key, String encryptedText) {
        Key key2 = makeKey(key);

        // Convert HEX to byte[]
        byte[] bytes = hexToBytes(encryptedText);

        // Decrypt
        byte[] decryptedBytes = decryptAesEcb(bytes, key2);

        // Convert to string
        String decryptedText = new String(decryptedBytes);

        // Remove padding spaces
        decryptedText = removeSpaces(decryptedText);

        return decryptedText;
    }
    
    /**
     * AES/ECB/NoPadding으로 encrypt한다
     * @param bytes - 평문 문자열의 byte[]
     * @param key - 키
     * @return - 암호화된 byte[]
     */
    public static byte[] encryptAesEcb(byte[] bytes, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * AES/ECB/NoPadding으로 decrypt한다
     * @param bytes - 암호화된 문자열의 byte[]
     * @param key - 키
     * @return - 복호화된 byte[]
     */
    public static byte[] decryptAesEcb(byte[] bytes, Key key) {
       try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding으로 encrypt한다
     * @param bytes - 평문 문자열의 byte[]
     * @param key - 키
     * @return - 암호화된 byte[]
     */
    public static byte[] encryptAesCbc(byte[] bytes, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
       
            byte[] iv = new String("1234567890abcdef").getBytes();
 
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Byte[]를 hex string으로 변환한다
     */
    public static String toHex(byte[] bytes) {
        String hex = "";
        for (int i=0, n=bytes.length; i<n; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff"; one-digit
            // results such as "a" get a leading zero, so every byte becomes two characters.
            String h = Integer.toHexString(bytes[i] & 0xFF);
            if(h.length() == 1)
                hex += "0" + h;
            else
                hex += h;
        }
        return hex;
    }
    
    /**
     * hex string을 byte 컬렉션으로 변환한다 
     * @param hex - hex string
     * @return - byte[]로 변환결과
     */
    public static byte[] hexToBytes(String hex) {
        // Returns null rather than an empty array for null or empty input.
        if (hex == null || hex.length() == 0)
            return null;

        // An odd-length string loses its last character; for example "abc" gives the single byte
        // 0xab.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i=0, n=bytes.length; i<n; i++) {
            bytes[i] = (byte)Integer.parseInt(hex.substring(2*i, 2*i+2), 16);
        }
        return bytes;
    }

    public static String padWithSpaces(String text) {
        // Always adds between 1 and 16 spaces: a 5-character text gets 11, and a 16-character text
        // gets a full extra block of 16.
        int n = 16 - text.length() % 16;
        for (int i=0; i<n; i++) {
            text += ' ';
        }
        return text;
    }

    public static String removeSpaces(String text) {
        if ( text.indexOf(" ") != -1 ) {
        	text = text.replace(" ", "");
        }
        
        return text;
    }

    /**
     * key문자열을 AES key객체로 변환한다 
     */
    public static Key makeKey(String key) {
        // The byte length selects AES-128, -192 or -256; any other length fails when the cipher is
        // initialised and surfaces as a RuntimeException.
        byte[] bytes = key.getBytes();
        return new SecretKeySpec(bytes, "AES");
    }
}
