/*
 * Holds one picked LocalMedia item together with an isLast flag that marks whether it is the final
 * entry; the class has plain getters and setters only.
 */
package cn.miritor.cheduidingding.login.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class PicListBean {

    private boolean isLast;

    private LocalMedia localMediaList;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public LocalMedia getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(LocalMedia localMediaList) {
        this.localMediaList = localMediaList;
    }
}
