/*
 * Captures microphone PCM on a dedicated thread, runs it through volume, listener, pitch and
 * tempo, reverb and mixing stages, and queues it into the MediaCodec held by an AudioEncoder. The
 * constructor calls configure, which builds the encoder and starts the thread at once; the thread
 * opens and starts the recorder, then blocks on the lock until start() sets recording. Setters
 * write plain fields that the capture thread reads on its next buffer, so changes take effect per
 * buffer. stop() ends the loop, after which the thread sends end of stream, drains, and releases
 * the recorder, encoder and reverb.
 */
package com.ralviria.recordlib.service.hardware;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.proxy.KSYAudioRecorder;
import com.ralviria.recordlib.service.util.audio.AudioEffect;
import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ralviria.recordlib.service.util.audio.PcmPlayer;
import com.ralviria.recordlib.service.util.audio.ReverbUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(16)
public class MicrophoneEncoder implements Runnable {

    private Thread thread;
    private boolean running;
    /**
     * Read by the capture loop and written by start and stop from other threads; volatile so the
     * loop sees the change without holding the lock.
     */
    private volatile boolean recording;
    private AudioEncoder audioEncoder;
    private KSYAudioRecorder recorder;
    private MediaCodec codec;
    private final Object lock = new Object();

    private int bufferSize;
    private AudioEncoderCallback callback;

    private long timeOffset = 0L;
    private long baseTime = 0L;
    private boolean paused = false;
    
    private boolean effectCreated;
    private AudioEffect audioEffect;
    private int sampleRate;
    private int channels;
    
    // 0 关闭混响
    private int reverbLevel = 0;
    private int reverbLevelTarget = 0;
    /**
     * Native reverb instance handle; 0 means none has been created yet.
     */
    private long reverbHandle = 0;
    private boolean reverbEnabled = false;
    
    // 是否开启音调处理
    private boolean effectEnabled = false;
    private float pitchSemiTones;
    private float speed;
    private float tempo;

    private boolean muted = false;

    private OnAudioRawDataListener rawDataListener;
    private OnBgmMixerListener bgmMixerListener;
    private OnPipMixerListener pipMixerListener;

    private float volume = 1.0f;
    
    // playback
    private boolean playbackEnabled = false;
    
    private PcmPlayer player;
    public MicrophoneEncoder(KSYStreamerConfig config, AudioEncoderCallback callback) throws IOException {
    	this.callback = callback;
        configure(config);
        player = new PcmPlayer();
    }

    private void configure(KSYStreamerConfig config) throws IOException {
        audioEncoder = new AudioEncoder(config.getAudioChannels(),
        		config.getAudioBitrate() * 1000, config.getSampleAudioRateInHz(), callback);
        codec = null;
        running = false;
        recording = false;
        effectCreated = false;
        channels = config.getAudioChannels();
        sampleRate = config.getSampleAudioRateInHz();
        // The capture thread starts here, before start() is called; it only begins reading buffers
        // once recording is set.
        startThread();
        new StringBuilder("Finished init. encoder : ").append(audioEncoder.encoder);
    }

    @Override public void run() {
    	initRecorder();
    	// Recording starts before the wait below, so the microphone is already open while the
    	// thread waits for start().
    	recorder.startRecording();
        synchronized (lock) {
            while (!recording) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                	ie.printStackTrace();
                    recorder.stop();
                    recorder.release();
                    audioEncoder.release();
                    return;
                }
            }
        }

        new StringBuilder("Begin Audio transmission to encoder. encoder : ").append(audioEncoder.encoder);
        while (recording) {
            // While paused no buffers are read or drained; the thread checks the flag again every
            // 100 ms.
            if (!paused) {
                audioEncoder.drain(false);
                offerAudioEncoder(false);
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                	ie.printStackTrace();
                }
            }
        }
        // The end-of-stream buffer must reach the codec; if no input buffer was free, the loop
        // drains output to free one and tries again until inputIndex is non-negative.
        offerAudioEncoder(true);
        while (inputIndex < 0) {
            audioEncoder.drain(false);
            offerAudioEncoder(true);
        }
        recorder.stop();
        // The final drain with true runs only after end of stream was queued, so the encoder can
        // emit its remaining output.
        audioEncoder.drain(true);
        recorder.release();
        audioEncoder.release();
        if (reverbHandle != 0) {
            ReverbUtils.delete(reverbHandle);
            reverbHandle = 0;
            reverbLevel = 0;
        }
        running = false;
    }

    /**
     * Kept as fields so run() can check inputIndex after each end-of-stream attempt.
     */
    private int inputIndex;
    private int bytesRead;
    private long presentationTimeUs;
    private void offerAudioEncoder(boolean endOfStream) {
        if (codec == null) codec = audioEncoder.getMediaCodec();
        try {
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            // Waits up to 10 ms for a free input buffer, so the capture loop does not spin. With
            // none, this pass reads and queues nothing.
            inputIndex = codec.dequeueInputBuffer(10000);
            if (inputIndex >= 0) {

                ByteBuffer buffer = inputBuffers[inputIndex];
                buffer.clear();
                bytesRead = recorder.read(buffer, bufferSize);

                // Timestamps come from the monotonic clock, in microseconds, at the time of the
                // read rather than from a sample count.
                presentationTimeUs = System.nanoTime() / 1000;
                if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                	Log.e("MicrophoneEncoder", "Audio read error: invalid operation");
                }

                if (bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                	Log.e("MicrophoneEncoder", "Audio read error: bad value");
                }

                if (endOfStream) {
                    codec.queueInputBuffer(inputIndex, 0, bytesRead, presentationTimeUs,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                	if (bytesRead > 0) {
                    	// Samples are 16-bit, so the count is half the bytes: 4096 bytes read
                    	// gives 2048 shorts.
                    	short[] shortArray = AudioUtils.byteToShortArray(buffer, bytesRead / 2);
                    	int length = shortArray.length;
                    	
                    	// adjust volume
                    	if (volume != 1.0f) {
                    		for (int i = 0; i < length; i++) {
                    			// The result is clamped to the short range. For example, 20000
                    			// at volume 2.0 becomes 32767.
                    			shortArray[i] = (short) Math.max(Short.MIN_VALUE,
                    					Math.min(Short.MAX_VALUE, (int) (shortArray[i] * volume)));
                    		}
                    	}
                    	
                    	// Raw data callback
                    	if (rawDataListener != null) {
                    		// Listeners and reverb may return a new array, which replaces the
                    		// samples for the later stages; the length passed on stays the
                    		// original count.
                    		shortArray = rawDataListener.OnAudioRawData(shortArray, length);
                    	}
                    	
                    	// Audio effect
                    	if (effectEnabled) {
                    		// The effect is created once on the capture thread with the pitch,
                    		// speed and tempo current at that moment; later setter calls only
                    		// change the fields and do not reach an effect already created.
                    		if (!effectCreated) {
                    			audioEffect = new AudioEffect(channels, sampleRate);
                    			audioEffect.create();
                    			audioEffect.setPitchSemiTones(pitchSemiTones);
                    			audioEffect.setSpeed(speed);
                    			audioEffect.setTempo(tempo);
                    			effectCreated = true;
                    		}
                    		if (audioEffect != null) {
                    			audioEffect.putData(shortArray, shortArray.length);
                    			audioEffect.getData(shortArray, shortArray.length);
                    		}
                    	}
                    	
                    	if (reverbEnabled) {
                            // A reverb instance is created on first use at the capture rate and
                            // deleted when the capture thread ends.
                            if (reverbHandle == 0) {
                                reverbHandle = ReverbUtils.create(sampleRate);
                            }
                    		// The target set by setReverbLevel is applied on this thread, and only
                    		// when it differs from the level last applied.
                    		if (reverbLevel != reverbLevelTarget) {
                    			reverbLevel = reverbLevelTarget;
                    			ReverbUtils.setLevel(reverbHandle, reverbLevelTarget);
                    		}
                    		if (reverbLevel > 0) {
                    			shortArray = ReverbUtils.process(reverbHandle, shortArray, length);
                    		}
                        }
                    	
                    	// Bgm mixer
                    	if (bgmMixerListener != null) {
                    		shortArray = bgmMixerListener.onBgmMixer(shortArray, length);
                    	}
                    	
                    	// picture in picture
                    	if (pipMixerListener != null) {
                    		shortArray = pipMixerListener.onPipMixer(shortArray, length);
                    	}
                    	
                    	// Playback
                    	if (playbackEnabled && !muted) {
                    		player.play(shortArray);
                    	}
                    	
                    	// The processed samples overwrite the codec buffer from its start; when
                    	// muted each sample is written as 0, so the codec still receives a buffer
                    	// of silence with the same size and timestamp.
                    	buffer.clear();
                    	for (short data : shortArray) {
                    		if (muted) {
                    			data = 0;
                    		}
                    		buffer.putShort(data);
                    	}
                    	
                    	try {
                    		// The queued size is the byte count from the read, so the codec takes
                    		// the same span of the buffer that was captured.
                    		codec.queueInputBuffer(inputIndex, 0, bytesRead, presentationTimeUs, 0);
                    	} catch (Exception e) {
                    		e.printStackTrace();
                    	}
                    	
                	}
                }
            }
        } catch (Throwable t) {
        	Log.e("MicrophoneEncoder", "_offerAudioEncoder exception");
        	t.printStackTrace();
        }
    }

    private void initRecorder() {
    	// The recorder buffer uses the platform minimum for 16-bit PCM at the encoder's rate and
    	// channel layout, and each read asks for that many bytes.
    	bufferSize = AudioRecord.getMinBufferSize(audioEncoder.sampleRate, audioEncoder.channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new KSYAudioRecorder(AudioSource.MIC, audioEncoder.sampleRate, audioEncoder.channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    private void startThread() {
        if (running) {
            Log.w("MicrophoneEncoder", "Audio thread running when start requested");
            return;
        }
        thread = new Thread(this, "MicrophoneEncoder");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        running = true;
    }

    public void start() {
        synchronized (lock) {
        	// Clears pause, resets the time fields, sets recording and wakes the capture thread
        	// waiting on the lock; once recording is already on, a second call only clears pause.
        	paused = false;
            baseTime = 0;
            timeOffset = 0;
            recording = true;
            lock.notify();
        }
    }

    /**
     * A volume of exactly 1.0 skips scaling; any other value multiplies every sample in the
     * capture loop.
     */
    public void setVolume(float volume) {
    	this.volume = volume;
    }
    
    public void setReverbLevel(int level) {
    	reverbLevelTarget = level;
    }

	/**
	 * An unfinished stop is logged and waited for before a new encoder and thread are created.
	 */
	public void reconfigure(KSYStreamerConfig config) throws IOException{
        if (running) {
            Log.e("MicrophoneEncoder", "reset called before stop completed");
            // The old thread is interrupted and joined only when recording is already off; if
            // running is still true when configure runs, startThread logs a warning and starts no
            // new thread.
            if (thread != null && !recording) {
                thread.interrupt();
                try {
                    thread.join();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        configure(config);
    }
    
    public void setRawDataListener(OnAudioRawDataListener listener) {
    	rawDataListener = listener;
    }
    
    public void setBgmMixerListener(OnBgmMixerListener listener) {
    	bgmMixerListener = listener;
    }
    
    public void setPipMixerListener(OnPipMixerListener listener) {
    	pipMixerListener = listener;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void stop() {
        synchronized (lock) {
            paused = false;
            if (thread != null) {
                // The interrupt wakes a thread still waiting for start(); a thread already in the
                // capture loop exits when it next sees recording cleared.
                thread.interrupt();
            }
            recording = false;
            player.stop();
        }
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPlaybackEnabled(boolean enabled) {
        playbackEnabled = enabled;
    }
	/**
	 * Release the class instance
	 */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (audioEffect != null) {
			audioEffect.destroy();
		}
		// Clearing the flag makes the next buffer with effects enabled create a new effect
		// instance.
		effectCreated = false;
	}

	public void setPitchSemiTones(float pitchSemiTones) {
		this.pitchSemiTones = pitchSemiTones;
	}

    public void setReverbEnabled(boolean enable) {
        reverbEnabled = enable;
    }

	public void pause() {
        paused = true;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setEffectEnabled(boolean enable) {
        this.effectEnabled = enable;
    }

	public void resume() {
        paused = false;
    }

}
