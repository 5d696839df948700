/*
 * Decrypts a DES-encrypted byte array with a raw key and returns the plain bytes, or null when any
 * checked crypto step fails.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher
{
    
    /**
     * Builds a DESKeySpec from the first 8 bytes of key and turns it into a SecretKey through the
     * DES SecretKeyFactory. It then decrypts all of data in a single doFinal call. A key shorter
     * than 8 bytes fails with InvalidKeyException and returns null.
     */
    public static byte[] decrypt(byte[] data, byte[] key)
    {
        SecureRandom sr = new SecureRandom();
        try
        {
            DESKeySpec dks = new DESKeySpec(key);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            // Plain "DES" with no mode or padding uses the provider's default transformation. Data
            // must have been encrypted under the same defaults, or doFinal fails with a padding or
            // block-size error.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);

            byte[] decrypted = cipher.doFinal(data);
            
            return decrypted;
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeySpecException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions has been printed. Callers then get null,
        // not an empty array, and exceptions that are not listed still propagate.
        return null;
    }
    
}
