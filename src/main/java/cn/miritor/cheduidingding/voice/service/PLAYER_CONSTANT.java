/*
 * Intent extra keys and command codes read by MusicService.onStartCommand; an unknown code does
 * nothing.
 */
package cn.miritor.cheduidingding.voice.service;

public final class PLAYER_CONSTANT {
    public static final String MSG = "msg";
    public static final String MSG_VALUE = "url";
    public static final String POSITION = "position";
    public static final int PLAY = 1;
    public static final int STOP = 2;
    public static final int STOP_NEXT = 3;
    public static final int NEXT = 4;
}
