/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding, carried as Base64 text.
 * Both methods derive the same 128-bit key by hashing SECRET_KEY with MD5, so decryption undoes
 * encryption only while that value stays the same. A null input gives an empty string; any failure
 * is reported through SendException and gives null.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

import com.pelmerex.paywow.verifier.utils.SendException;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class MD5EncryptionAndDecryption
{
    /**
     * Changing this value makes every earlier ciphertext undecryptable.
     */
    String SECRET_KEY = "YOUR_SECRET_KEY";

    public String encryption(String stringToEncrypt)
    {
        if (stringToEncrypt == null)
        {
            return "";
        }
        try
        {
            Key key;
            Cipher cipher;

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
            // MD5 yields 16 bytes, so this copy keeps all of them and the key is AES-128.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 16);

            key = new SecretKeySpec(keyBytes, "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS7 pads to whole 16-byte blocks, so a 3-byte input becomes one block, which
            // Base64 turns into 24 characters.
            byte[] encryptedbytes = cipher.doFinal(stringToEncrypt.getBytes(StandardCharsets.UTF_8));

            byte[] encodedBytes = Base64.encodeBase64(encryptedbytes);

            return new String(encodedBytes);

        }
        catch (Exception e)
        {
            SendException.reportException(e);
        }
        return null;
    }

    public String decryption(String stringToDecrypt)
    {
        if (stringToDecrypt == null)
        {
            return "";
        }
        try
        {
            byte[] decodedBytes = Base64.decodeBase64(stringToDecrypt.getBytes(StandardCharsets.UTF_8));
            Key key;
            Cipher cipher;

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 16);
            key = new SecretKeySpec(keyBytes, "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong key or broken padding throws here, and the method then returns null.
            byte[] decryptedbytes = cipher.doFinal(decodedBytes);
            String text = new String(decryptedbytes, StandardCharsets.UTF_8);
            return text;

        }
        catch (Exception e)
        {
            SendException.reportException(e);
        }
        return null;
    }

}
