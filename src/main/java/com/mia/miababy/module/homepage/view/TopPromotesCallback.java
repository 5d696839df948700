/*
 * Receives the top promote response with errors hidden. It applies the layout settings (banner,
 * colours, columns, spacing) to the header first and then the promote list, so PromoteAdapter
 * already sees the new word colour when it rebuilds the cells.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;

final class TopPromotesCallback extends ApiCallback {
    final OutletHeaderView header;

    TopPromotesCallback(OutletHeaderView outletHeaderView) {
        this.header = outletHeaderView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final  void onDataLoaded(BaseDTO baseDTO) {
        TopPromotesDTO topPromotesDTO = (TopPromotesDTO) baseDTO;
        this.header.setHeaderPromotesConfig(topPromotesDTO.promotes);
        this.header.setHeaderPromotes(topPromotesDTO.getPromotes());
    }
}
