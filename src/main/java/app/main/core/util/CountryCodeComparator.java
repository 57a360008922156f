/*
 * Orders country codes by index letter with "#" last, then by Chinese name within a letter.
 */
package app.main.core.util;

import com.seldanex.kangeqiu.bean.CountryCode;

import java.util.Comparator;

/**
 * 区号排序：按索引字母 A–Z，"#" 排最后；同字母按名称
 */
public class CountryCodeComparator implements Comparator<CountryCode> {
    @Override
    public int compare(CountryCode o1, CountryCode o2) {
        String i1 = o1.getIndex(), i2 = o2.getIndex();
        if (!i1.equals(i2)) {
            if ("#".equals(i1)) return 1;
            if ("#".equals(i2)) return -1;
            return i1.compareTo(i2);
        }
        // String.valueOf turns a null name into "null"; names compare by UTF-16 code units, not by
        // pronunciation.
        return String.valueOf(o1.name_zh).compareTo(String.valueOf(o2.name_zh));
    }
}
