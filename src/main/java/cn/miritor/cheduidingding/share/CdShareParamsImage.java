/*
 * Wraps one CdShareImage as the image kind of share content, set once in the constructor.
 */
package cn.miritor.cheduidingding.share;

/**
 * 分享图片
 */
public class CdShareParamsImage extends CdShareParams {

    private final CdShareImage image;

    public CdShareParamsImage(CdShareImage image) {
        this.image = image;
    }

    public CdShareImage getImage() {
        return image;
    }
}
