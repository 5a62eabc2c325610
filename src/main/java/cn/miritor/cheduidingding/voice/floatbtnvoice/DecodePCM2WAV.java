/*
 * Copies a raw PCM file unchanged into a new file behind a 44-byte WAV header. The header is built
 * from the sample rate, channel count and bit depth the caller passes. Its size fields come from
 * the PCM file's length, which is read before the copy starts.
 */
package cn.miritor.cheduidingding.voice.floatbtnvoice;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps the raw PCM the speech recogniser records in a WAV (RIFF) header, so the recording can be
 * uploaded and played back.
 */
public class DecodePCM2WAV {

    public static void convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels, int bitNum) throws IOException {
        FileInputStream in = new FileInputStream(pcmPath);
        FileOutputStream out;
        try {
            out = new FileOutputStream(wavPath);
        } catch (IOException e) {
            // If the output can't be opened, the input that is already open is closed before
            // rethrowing, so no stream is left behind.
            in.close();
            throw e;
        }
        try {
            long dataLength = in.getChannel().size();
            // For example, 16000 Hz × 1 channel × 16 bits / 8 gives 32000 bytes per second.
            long byteRate = (long) sampleRate * channels * bitNum / 8;
            out.write(header(dataLength, sampleRate, channels, byteRate, bitNum));
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static byte[] header(long dataLength, int sampleRate, int channels, long byteRate, int bitNum) {
        // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes plus
        // the data. For example, 32000 bytes of samples give 32036.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, riffLength, 4);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16, 4); // size of the fmt chunk
        putInt(h, 20, 1, 2); // PCM
        putInt(h, 22, channels, 2);
        putInt(h, 24, sampleRate, 4);
        putInt(h, 28, byteRate, 4);
        // Bytes per sample frame; mono 16 bit gives 1 × 16 / 8 = 2.
        putInt(h, 32, channels * bitNum / 8, 2); // block align
        putInt(h, 34, bitNum, 2);
        put(h, 36, "data");
        putInt(h, 40, dataLength, 4);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Little-endian, as the WAV header wants.
     */
    private static void putInt(byte[] h, int at, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // For example, 16000 (0x3E80) is written as the bytes 0x80, 0x3E, 0x00, 0x00.
            h[at + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
