package cn.miritor.cheduidingding.voice.bean;

/**
 * Asks the to-do lists to reload; plan_type -1 means all of them.
 */
public class WaitDealEvent {
    public int plan_type;
}
