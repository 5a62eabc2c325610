package cn.miritor.cheduidingding.share;

/**
 * 分享内容（文字、图片、网页）的共同父类
 */
public abstract class CdShareParams {
}
