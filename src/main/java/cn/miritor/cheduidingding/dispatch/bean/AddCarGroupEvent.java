package cn.miritor.cheduidingding.dispatch.bean;

/**
 * Posted after a partner fleet (外援) was added or changed, so the fleet list reloads.
 */
public class AddCarGroupEvent {
}
