/*
 * Checks that the tokenizer keeps a run of Latin letters as one token, gives each Chinese
 * character its own upper-case pinyin token, and marks other characters, such as "!", as unknown.
 */
package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class PinyinUtilsTest {

    @Test
    public void splitsLatinRunsAndGivesEachChineseCharacterItsPinyin() {
        ArrayList<PinyinToken> tokens = PinyinUtils.getInstance().tokenize("Nike耐克!");
        // Nike, 耐, 克 and ! make four tokens, because the Latin run stays whole.
        assertEquals(4, tokens.size());
        assertEquals(PinyinToken.LATIN, tokens.get(0).type);
        assertEquals("Nike", tokens.get(0).target);
        assertEquals(PinyinToken.PINYIN, tokens.get(1).type);
        assertEquals("NAI", tokens.get(1).target);
        assertEquals("KE", tokens.get(2).target);
        assertEquals(PinyinToken.UNKNOWN, tokens.get(3).type);
        // Cities sort by their pinyin: 北京 (BEI) before 上海 (SHANG).
        assertEquals("BEI", PinyinUtils.getInstance().tokenize("北京").get(0).target);
        assertEquals("SHANG", PinyinUtils.getInstance().tokenize("上海").get(0).target);
    }
}
