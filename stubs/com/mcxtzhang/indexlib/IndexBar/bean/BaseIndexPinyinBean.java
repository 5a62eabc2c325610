// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib), which no registry here serves: a list
// entry that the index bar sorts and groups by the pinyin of its target text. Entries that do not
// need pinyin (headers) keep the index tag they were given and their place in the list.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The index letter ("A".."Z", "#"), or the tag given to a header. */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    /** The pinyin of getTarget(), upper case, without tones. */
    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The text the entry is sorted and indexed by. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The group title shown above the entry. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
