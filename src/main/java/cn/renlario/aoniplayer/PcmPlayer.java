/*
 * Plays a raw resource on a new thread per call: readRaw loads the whole resource into memory,
 * then play reads a WAV header if present, trims the data to whole frames and plays it through a
 * static AudioTrack sized to the data, sleeping for its length before releasing it. The format
 * fields are copied when playPcmFile is called, so later changes do not affect sounds already
 * started. The shared instance comes from getInstance.
 */
package cn.renlario.aoniplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the app's short sounds (R.raw) through AudioTrack on a thread of its own. A resource is
 * either a WAV file, whose header gives the format, or raw PCM in the format set here
 * (setDefaultParam: 16 kHz, mono, 16-bit little-endian).
 */
public class PcmPlayer {

    private static final String TAG = PcmPlayer.class.getSimpleName();

    public static final int DEFAULT_SAMPLE_RATE = 16000;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PcmPlayer pcmPlayer;

    private int sampleRate = DEFAULT_SAMPLE_RATE;
    private int channelCount = 1;
    private int bitsPerSample = 16;

    public static synchronized PcmPlayer getInstance() {
        if (pcmPlayer == null) {
            pcmPlayer = new PcmPlayer();
        }
        return pcmPlayer;
    }

    public PcmPlayer setDefaultParam() {
        sampleRate = DEFAULT_SAMPLE_RATE;
        channelCount = 1;
        bitsPerSample = 16;
        return this;
    }

    public void playPcmFile(final Context context, final int rawResId) {
        final int rate = sampleRate;
        final int channels = channelCount;
        final int bits = bitsPerSample;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    play(readRaw(context, rawResId), rate, channels, bits);
                } catch (Exception e) {
                    // Failures, such as a missing resource or a format AudioTrack rejects, are
                    // only logged; the caller is never told.
                    Log.e(TAG, "playPcmFile " + rawResId + ": " + e.getMessage());
                }
            }
        }, TAG).start();
    }

    private static byte[] readRaw(Context context, int rawResId) throws IOException {
        InputStream in = context.getResources().openRawResource(rawResId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void play(byte[] data, int rate, int channels, int bits) throws InterruptedException {
        int offset = 0;
        int length = data.length;
        // A WAV file: take the format from its "fmt " chunk and the samples from its "data" chunk.
        if (length > 12 && new String(data, 0, 4).equals("RIFF") && new String(data, 8, 4).equals("WAVE")) {
            int pos = 12;
            // Each chunk is a 4-byte id and a 4-byte little-endian size; the loop stops once fewer
            // than 8 bytes remain.
            while (pos + 8 <= data.length) {
                String id = new String(data, pos, 4);
                int size = readInt(data, pos + 4);
                if (id.equals("fmt ")) {
                    // Offsets count from the chunk start, per the WAV fmt layout: channels at +10,
                    // sample rate at +12, bits per sample at +22.
                    channels = readShort(data, pos + 10);
                    rate = readInt(data, pos + 12);
                    bits = readShort(data, pos + 22);
                } else if (id.equals("data")) {
                    offset = pos + 8;
                    // min keeps a size that runs past the end of the file within the array.
                    length = Math.min(size, data.length - offset);
                    break;
                }
                // Chunks are padded to even length, so an odd size skips one extra byte; size 17
                // moves pos by 26.
                pos += 8 + size + (size & 1);
            }
        }
        // 16-bit stereo has 4-byte frames, so 1001 bytes trim to 1000.
        int frameSize = channels * bits / 8;
        length -= length % frameSize;
        // Nothing is played when the data holds less than one frame.
        if (length <= 0) {
            return;
        }
        // Any channel count other than 2 plays as mono and any bit depth other than 8 as 16-bit;
        // the buffer equals the data length so the whole sound fits in static mode.
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate,
                channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT,
                length, AudioTrack.MODE_STATIC);
        try {
            audioTrack.write(data, offset, length);
            audioTrack.play();
            // Static mode plays from the track's own buffer: wait for the end before releasing it.
            Thread.sleep(1000L * (length / frameSize) / rate + 50);
            audioTrack.stop();
        } finally {
            audioTrack.release();
        }
    }

    /**
     * Little-endian: the first byte is the least significant; masking with 0xff stops negative
     * bytes from sign-extending.
     */
    private static int readInt(byte[] data, int pos) {
        return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
    }

    private static int readShort(byte[] data, int pos) {
        return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8;
    }
}
