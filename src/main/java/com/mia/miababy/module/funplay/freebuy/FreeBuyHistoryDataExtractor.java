/*
 * Pulls the history item list out of a FreeBuyHistories response so the list-request base class
 * can use it for the given callback.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyHistories;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class FreeBuyHistoryDataExtractor extends ListRequestListener {

    public FreeBuyHistoryDataExtractor(RequestCallback callback) {
        super(callback);
    }

    @Override
    protected final ArrayList parseData(BaseDTO dto) {
        return ((FreeBuyHistories)dto).history.infos;
    }

}
