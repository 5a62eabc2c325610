/*
 * Wraps plain text as the text kind of share content, set once in the constructor.
 */
package cn.miritor.cheduidingding.share;

/**
 * 分享文字
 */
public class CdShareParamsText extends CdShareParams {

    private final String simpleText;

    public CdShareParamsText(String simpleText) {
        this.simpleText = simpleText;
    }

    public String getSimpleText() {
        return simpleText;
    }
}
