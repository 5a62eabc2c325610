package cn.miritor.cheduidingding.voice.ui;

/** A class which can gain and lose audio focus. */
interface MusicFocusable {
  /** Signals that audio focus was gained. */
  public void onGainedAudioFocus();

  /** Signals that audio focus was lost. */
  public void onLostAudioFocus(boolean canDuck);
}
