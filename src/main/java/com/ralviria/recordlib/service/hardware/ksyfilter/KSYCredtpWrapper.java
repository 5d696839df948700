/*
 * Lazily creates one process-wide instance that loads KSYCredtpModel records from native code and
 * indexes them by type. On request, getShader turns a model's hex body into shader text by
 * DES-decrypting it with the model's key. Results are cached per type, so decoding and decryption
 * run once for each type. Native libraries are loaded when the class initialises, and a load
 * failure is ignored there.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.util.Log;

import com.ralviria.recordlib.service.hardware.codec.HexCodec;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSYCredtpWrapper {

    private static KSYCredtpWrapper instance = null;

    static {
        try {
            System.loadLibrary("reverb");
            System.loadLibrary("audio_effect");
            System.loadLibrary("Denoise_export");
            System.loadLibrary("ksyyuv");
            System.loadLibrary("ksystreamer");
        } catch (UnsatisfiedLinkError e) {
            // ignored
        }
    }

    private static String TAG = "KSYCredtpWrapper";
    private List contentList;
    private Map modelMap;
    private Map shaderCache;

    private KSYCredtpWrapper() {
        contentList = getContentList();
        modelMap = new HashMap();
        shaderCache = new HashMap();
        // A null list from native code leaves modelMap empty, so getShader then returns null for
        // every uncached type.
        int size = contentList != null ? contentList.size() : 0;
        KSYCredtpModel model;
        if (contentList != null) {
            for (int i = 0; i < size; i++) {
                model = (KSYCredtpModel) contentList.get(i);
                // Models sharing a type overwrite earlier ones, so the last one in the list wins.
                modelMap.put(model.getType(), model);
            }
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static KSYCredtpWrapper getInstance() {
        if (KSYCredtpWrapper.instance == null) {
            synchronized (KSYCredtpWrapper.class) {
                if (KSYCredtpWrapper.instance == null) {
                    KSYCredtpWrapper.instance = new KSYCredtpWrapper();
                }
            }
        }
        return instance;
    }

    private native KSYCredtpModel getBeauty2DFilterShader();

    private native List getBeautyFilterShaderList();

    private native List getContentList();

    private void cacheShader(int type, String shader) {
        shaderCache.put(type, shader);
    }

    /**
     * Lookup order is the cache first, then modelMap, otherwise null with a warning.
     */
    public String getShader(int type) {
        if(shaderCache.containsKey(type)) {
            return (String)shaderCache.get(type);
        }else  if (modelMap.containsKey(type) == true) {
            KSYCredtpModel model = (KSYCredtpModel)modelMap.get(type);
            String shader = null;

            // The body is hex text with two characters per byte, so a 32-character body decodes to
            // 16 bytes.
            byte[] body = HexCodec.decodeHex(model.getBody().toCharArray());
            byte[] shader_by = new byte[0];
            try {
                // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the
                // key string yields one byte per character.
                shader_by = DesCipher.decrypt(body, model.getKey().getBytes("ISO-8859-1"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Decoded with the platform default charset.
            shader = new String(shader_by);
            cacheShader(type, shader);
            return shader;
        } else {
            Log.w(TAG, "do not have the beauty 2d filter shader");
            return null;
        }
    }
}
