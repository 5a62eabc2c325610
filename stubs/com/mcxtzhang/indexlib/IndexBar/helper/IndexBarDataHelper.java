// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib), which no registry here serves: turns
// targets into pinyin (with the served pinyin4j), gives each entry its index letter and sorts.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Upper-case pinyin of the text; characters without pinyin are kept (letters upper-cased). */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * Fills pinyin and index letter of the entries that need pinyin; with keepTags, entries that
     * already have an index tag keep it.
     */
    public void convert(List<? extends BaseIndexPinyinBean> datas, boolean keepTags) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin() && !(keepTags && bean.getBaseIndexTag() != null)) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
    }

    /**
     * Converts, then sorts the entries that need pinyin by index letter ("#" last) and pinyin;
     * the other entries (headers) stay where they are.
     */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        convert(datas, false);
        sortPinyinEntries(datas);
    }

    private static <T extends BaseIndexPinyinBean> void sortPinyinEntries(List<T> datas) {
        List<Integer> slots = new ArrayList<>();
        List<T> entries = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isNeedToPinyin()) {
                slots.add(i);
                entries.add(datas.get(i));
            }
        }
        Collections.sort(entries, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean aHash = "#".equals(a.getBaseIndexTag());
                boolean bHash = "#".equals(b.getBaseIndexTag());
                if (aHash != bHash) {
                    return aHash ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        for (int i = 0; i < slots.size(); i++) {
            datas.set(slots.get(i), entries.get(i));
        }
    }

    /** The distinct index tags, in list order. */
    public List<String> getIndexTags(List<? extends BaseIndexPinyinBean> datas) {
        List<String> tags = new ArrayList<>();
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }
}
