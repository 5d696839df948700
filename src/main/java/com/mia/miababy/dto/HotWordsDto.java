/*
 * Holds a list of hot words and a sample_id string; the wrapper implements Serializable so it can
 * be serialized as well.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HotWordsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotWordsDto extends BaseDTO {

	private static final long serialVersionUID = 1L;

	public static class HotWordWrapper implements Serializable {
	    public ArrayList<HotWordsModel> hot_words;
        public String sample_id;
    }

	public HotWordWrapper content;

}
