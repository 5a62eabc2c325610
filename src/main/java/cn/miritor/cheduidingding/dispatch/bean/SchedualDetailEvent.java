package cn.miritor.cheduidingding.dispatch.bean;

/**
 * Posted after a task was saved or changed, so an open car month schedule reloads.
 */
public class SchedualDetailEvent {
}
