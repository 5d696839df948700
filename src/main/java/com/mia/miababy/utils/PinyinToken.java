package com.mia.miababy.utils;

/**
 * A piece of a text as PinyinUtils splits it: a run of Latin letters and digits, one Chinese
 * character with its pinyin, or any other character.
 */
public class PinyinToken {
    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    public static final int UNKNOWN = 3;

    public int type;
    /**
     * The text as written.
     */
    public String source;
    /**
     * The Latin run itself, or the pinyin in capitals without tones (北 gives "BEI").
     */
    public String target;

    PinyinToken(int type, String source, String target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }
}
