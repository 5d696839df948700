/*
 * Makes upload record ids from the key plus the reversed absolute path, so key k with /a/b gives
 * k_._b/a/.
 */
package com.mia.miababy.api;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

final class ReversedPathKeyGenerator implements KeyGenerator {
    @Override
    public final String gen(String key, File file) {
        return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
    }
}
