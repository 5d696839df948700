/*
 * A lazily created shared instance holds one pinyin4j output format. tokenize walks the text once:
 * each run of consecutive ASCII letters and digits becomes one LATIN token. Every other char
 * becomes its own token, PINYIN when the lookup gives a reading and UNKNOWN otherwise. A null text
 * gives an empty list.
 */
package com.mia.miababy.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * Splits text into pinyin tokens, for matching Chinese names by their pinyin letters. A Chinese
 * character with several readings takes the first.
 */
public final class PinyinUtils {
    private static PinyinUtils instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinUtils() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // WITH_V writes ü as V, so 绿 gives "LV".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized so that two threads cannot each build an instance.
     */
    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /**
     * Only ASCII counts, so full-width letters and digits go through the pinyin lookup and come
     * out UNKNOWN.
     */
    private static boolean isLatin(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    /**
     * Example: "Nike耐克!" gives LATIN "Nike", PINYIN "NAI", PINYIN "KE" and UNKNOWN "!".
     */
    public ArrayList<PinyinToken> tokenize(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (isLatin(c)) {
                int end = i;
                // Stops at the first non-Latin char or at the end, so the outer loop resumes
                // exactly there.
                while (end < text.length() && isLatin(text.charAt(end))) {
                    end++;
                }
                String run = text.substring(i, end);
                tokens.add(new PinyinToken(PinyinToken.LATIN, run, run));
                i = end;
                continue;
            }
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Works per UTF-16 char, so a character outside the BMP yields two UNKNOWN tokens.
            String source = String.valueOf(c);
            if (readings != null && readings.length > 0) {
                tokens.add(new PinyinToken(PinyinToken.PINYIN, source, readings[0]));
            } else {
                tokens.add(new PinyinToken(PinyinToken.UNKNOWN, source, source));
            }
            i++;
        }
        return tokens;
    }
}
