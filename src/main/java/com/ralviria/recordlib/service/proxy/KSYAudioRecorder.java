/*
 * Wraps AudioRecord so that reading, stopping and releasing do not throw to the caller. A missing
 * microphone permission is reported as event -2003 through StreamStatusEventHandler. After
 * starting, a recorder that is not in the recording state is treated as lacking permission.
 */
package com.ralviria.recordlib.service.proxy;

import android.media.AudioRecord;
import android.util.Log;

import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;

import java.nio.ByteBuffer;

public class KSYAudioRecorder extends AudioRecord{

    public static final String TAG = "KSYAudioRecorder";

    public KSYAudioRecorder(int audioSource, int sampleRateInHz,
                            int channelConfig, int audioFormat, int bufferSizeInBytes) {
        super(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    public void restartRecording() {
        int state = getRecordingState();
        // Restarts only from RECORDSTATE_STOPPED. It calls the overriding startRecording, so the
        // permission check runs again.
        if (state == RECORDSTATE_STOPPED){
            startRecording();
        }

    }

    public boolean checkPermission(){
        // A recorder not in RECORDSTATE_RECORDING counts as lacking permission, and each false
        // result emits -2003 again with zero arguments.
        boolean hasPermission =  (getRecordingState() == RECORDSTATE_RECORDING);
        if (hasPermission == false) {
            StreamStatusEventHandler.getInstance().emitEvent(-2003, 0, 0, null);
            Log.e(TAG,"-------no audio permission");
        }
        return hasPermission;
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
        try{
            // Any exception from the platform read becomes -1, the same value as
            // AudioRecord.ERROR.
            return super.read(audioBuffer, sizeInBytes);
        }catch (Exception e) {
            return -1;
        }
    }

    public void release() {
        try{
            // Failures are logged and swallowed, so the caller cannot tell that release failed;
            // stop below works the same way.
            super.release();
        }catch(Exception e) {
            Log.e(TAG,"the release");
            e.printStackTrace();
        }
    }

    public void stop() {
        try{
            super.stop();
        }catch(Exception e) {
            Log.e(TAG,"the stop failed");
            e.printStackTrace();
        }
    }

    @Override
    public void startRecording() {
        try{
            // An IllegalStateException, such as one from an uninitialised recorder, emits the same
            // -2003 event as a failed state check. Other exceptions still propagate.
            super.startRecording();
            checkPermission();
        }catch (IllegalStateException e) {
            StreamStatusEventHandler.getInstance().emitEvent(-2003, 0, 0, null);
            Log.e(TAG,"-------no audio permission");
            e.printStackTrace();
        }
    }
}
