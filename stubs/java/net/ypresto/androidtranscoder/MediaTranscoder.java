// Plain stand-in for android-transcoder's MediaTranscoder: re-encoding video is an engine this host has not, so the video is copied to the output as it is, off the main thread, and the listener is told on the main thread.
package net.ypresto.androidtranscoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaTranscoder {

    public interface Listener {
        void onTranscodeCompleted();

        void onTranscodeFailed();
    }

    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    /**
     * The strategy is ignored and the file is copied byte for byte, whereas the library re-encodes
     * to the strategy's format, reports progress and hands an exception to onTranscodeFailed.
     */
    public void transcodeVideo(Context context, final String inPath, final String outPath, MediaFormatStrategy strategy, final Listener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean copied;
                try (InputStream in = new FileInputStream(inPath); OutputStream out = new FileOutputStream(outPath)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    copied = true;
                } catch (IOException e) {
                    new File(outPath).delete();
                    copied = false;
                }
                final boolean completed = copied;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completed) {
                            listener.onTranscodeCompleted();
                        } else {
                            listener.onTranscodeFailed();
                        }
                    }
                });
            }
        }, "MediaTranscoder").start();
    }
}
