package cn.miritor.cheduidingding.voice.bean;

/**
 * Posted by MusicService about the recording of list row position: status 2 means it stopped.
 */
public class PleyerControlEvent {
    public int status;
    public int position;
}
