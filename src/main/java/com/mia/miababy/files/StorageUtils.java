/*
 * Works out where the app keeps its files and does small file jobs. One folder sits on mounted
 * external storage and holds files with random names. Image and video subfolders sit under the
 * internal files directory and take a base name from the caller plus a fixed suffix. Each getter
 * creates a missing folder before it returns, so a caller can write at once. The class also
 * deletes file trees depth-first and reads an asset into one string.
 */
package com.mia.miababy.files;

import android.os.Environment;

import com.mia.commons.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.UUID;

public final class StorageUtils {

    private static final String PARENT_DIR = "蜜芽宝贝";

    private static final String IMAGE_DIR = "MiYaGroupImage";
    private static final String VIDEO_DIR = "MiYaGroupVideo";
    private static final String IMAGE_SUFFIX = ".jpg";
    private static final String VIDEO_SUFFIX = ".mp4";

    /**
     * 得到sdcard下的应用目录文件<br/>
     * 在获取前判断sdcard是不是可用， 以及在目录不存在时会去创建
     * @return 返回File，如果sdcard不可用，则返回空
     */
    public static File getSdcardDir() {
        // Any state other than mounted, such as read-only or removed, takes the null path below.
        boolean sdCardExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExists) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            File parentDir = new File(sdcardDir, PARENT_DIR);
            // The folder is created only on the first call; later calls find it and return it as
            // is.
            if(!parentDir.exists()){
                parentDir.mkdirs();
            }
            return parentDir;
        }
        return null;
    }

    /**
     * 在应用目录下生成唯一文件
     * @param suffix 文件后缀
     * @return 唯一文件，sdcard不可用时返回空
     */
    public static File createUniqueFile(String suffix) {
        File parent = getSdcardDir();
        if (parent == null) {
            return null;
        }
        // The 36-character UUID loses its four hyphens, leaving 32 hex characters, so suffix
        // ".jpg" gives a 36-character name. No existence check is made, and uniqueness rests on
        // the UUID alone.
        return new File(parent, UUID.randomUUID().toString().replace("-", "") + suffix);
    }

    /**
     * 递归删除文件或目录及其所有下级文件和目录
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if(fileOrDirectory == null) return;

        if(fileOrDirectory.isFile() && fileOrDirectory.exists()){
            fileOrDirectory.delete();
        }
        else if(fileOrDirectory.isDirectory()){
            // Children are deleted first because File.delete cannot remove a non-empty directory.
            // listFiles gives null on an I/O error, and the directory delete is still tried then.
            File[] files = fileOrDirectory.listFiles();
            if(files != null && files.length != 0){
                for(File child : files){
                    deleteRecursively(child);
                }
                fileOrDirectory.delete();
            } else {
                fileOrDirectory.delete();
            }
        }
    }

    public static String readAsset(String assetFile){
        String ret = null;
        try {
            // readLine strips line endings and nothing is added back, so an asset holding "a\nb"
            // comes out as "ab". Any exception, such as a missing asset, makes the method return
            // null.
            BufferedReader in = new BufferedReader(new InputStreamReader(App.getContext().getAssets().open(assetFile)));
            StringWriter sw = new StringWriter();
            String line;
            while ((line = in.readLine()) != null) {
                sw.append(line);
            }
            in.close();
            sw.close();
            ret = sw.toString();
        }
        catch (Exception e){
             return null;
        }
        return ret;
    }

    /**
     * For name "a1" this returns <filesDir>/MiYaGroupImage/a1.jpg. Null comes back only when
     * getFilesDir gives null; the file itself is not created.
     */
    public static File getImageFile(String name) {
        File filesRoot = App.getContext().getFilesDir();
        if(filesRoot == null) {
            return null;
        }
        File parent = new File(filesRoot, IMAGE_DIR);
        if(!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, name + IMAGE_SUFFIX);
    }

    /**
     * Works like getImageFile but uses the video folder and the .mp4 suffix, so "a1" maps to
     * <filesDir>/MiYaGroupVideo/a1.mp4.
     */
    public static File getVideoFile(String name) {
        File filesRoot = App.getContext().getFilesDir();
        if(filesRoot == null) {
            return null;
        }
        File parent = new File(filesRoot, VIDEO_DIR);
        if(!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, name + VIDEO_SUFFIX);
    }
}
