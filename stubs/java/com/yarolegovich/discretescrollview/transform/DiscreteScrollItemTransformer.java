// Small working replacement for DiscreteScrollView's DiscreteScrollItemTransformer: changes an item by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 and 1 for a whole item to its left or right. */
    void transformItem(View item, float position);
}
