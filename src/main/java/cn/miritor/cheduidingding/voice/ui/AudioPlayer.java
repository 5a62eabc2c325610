package cn.miritor.cheduidingding.voice.ui;

/**
 * A player for to-do recordings. WaitDealFragment only keeps a field of this type; recordings are
 * played by MusicService.
 */
public class AudioPlayer {
}
