/*
 * Receives the hot-word list for the groupon tab. On start it clears the fragment's indexLoading
 * flag. On data it puts the first recommended word into the search hint and stores the whole
 * hot-word wrapper as the search box's tag, which HotWordSearchClickListener passes on. Errors are
 * not shown.
 */
package com.mia.miababy.module.groupon.home;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.model.HotWordsModel;

import java.util.Iterator;

final class HotWordsCallback extends ApiCallback {
    final GrouponTabFragment fragment;

    HotWordsCallback(GrouponTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.indexLoading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HotWordsDto hotWordsDto = (HotWordsDto) baseDTO;
        super.onData(hotWordsDto);
        // Taken before the checks, so the tag is replaced even when the content is null or holds
        // no words.
        HotWordsDto.HotWordWrapper hotWordWrapper = hotWordsDto.content;
        if (!(hotWordsDto.content == null || hotWordsDto.content.hot_words == null || hotWordsDto.content.hot_words.isEmpty())) {
            Iterator it = hotWordsDto.content.hot_words.iterator();
            // show the first recommended hot word as the search hint
            while (it.hasNext()) {
                HotWordsModel hotWordsModel = (HotWordsModel) it.next();
                // Only a recommend value of 1 counts, and the loop stops at the first match. If
                // nothing matches, the hint keeps its earlier text.
                if (hotWordsModel.recommend == 1) {
                    // show_doc is preferred; when it is empty, key_word is used instead.
                    this.fragment.hotWordHint.setText(TextUtils.isEmpty(hotWordsModel.show_doc) ? hotWordsModel.key_word : hotWordsModel.show_doc);
                    break;
                }
            }
        }
        this.fragment.searchBox.setTag(hotWordWrapper);
    }
}
