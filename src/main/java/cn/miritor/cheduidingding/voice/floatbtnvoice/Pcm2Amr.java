package cn.miritor.cheduidingding.voice.floatbtnvoice;

import java.io.IOException;

/**
 * PCM to WAV for the recogniser's recordings (16 kHz, mono, 16 bit).
 */
public class Pcm2Amr {

    public static void pcmToWav(String pcmPath, String wavPath) throws IOException {
        DecodePCM2WAV.convertPcm2Wav(pcmPath, wavPath, 16000, 1, 16);
    }
}
