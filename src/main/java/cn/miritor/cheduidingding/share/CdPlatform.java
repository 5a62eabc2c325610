/*
 * Names the two WeChat targets that CdShare can send content to.
 */
package cn.miritor.cheduidingding.share;

/**
 * 分享平台：微信好友、微信朋友圈
 */
public enum CdPlatform {
    WeChatFriend,
    WeChatCircle
}
