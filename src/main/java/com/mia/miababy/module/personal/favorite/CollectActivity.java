/*
 * Hosts the favorites screen. A segment control in the title bar swaps CollectProductFragment and
 * CollectSnsFragment into one container, and the header shows a cart badge. The intent extra
 * "type" picks the starting segment. cartCountView and cartCount are shared with
 * CartCountCallback, which sets them from the server on each resume, and with CartCountUpdater,
 * which adds to them after addProductToCart. After each swap, a posted task hands the shown
 * fragment's ViewPager to setViewPagerForSwipeBack.
 */
package com.mia.miababy.module.personal.favorite;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.list.ProductCartController;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.uiwidget.SegmentView.SegmentActionListener;
import com.mia.miababy.utils.ActivityNavigator;

public class CollectActivity extends BaseActivity implements View.OnClickListener, ProductCartListener, SegmentActionListener {
    /**
     * Package-visible so the cart callbacks in this package can write the badge and the running
     * total.
     */
    TextView cartCountView;
    int cartCount;

    private SegmentView segmentView;
    private int tabType;
    /**
     * Created once in onCreate and reused, so every swap replaces the container with the same
     * instance.
     */
    CollectProductFragment productFragment;
    CollectSnsFragment snsFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private void showProductTab() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.collect_place_envelope, productFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // commit only schedules the transaction. Posting defers the getViewPager read, which
        // returns null until the fragment's initViews has run.
        segmentView.post(new ProductTabSwipeTask(this));
    }

    private void showSnsTab() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.collect_place_envelope, snsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        segmentView.post(new SnsTabSwipeTask(this));
    }

    @Override
    public final void addProductToCart(MYProductInfo product) {
        // Passes CartCountUpdater as the cart listener, so the badge grows by the quantity that
        // listener receives.
        new ProductCartController(this, product.id).setCartListener(new CartCountUpdater(this)).addToCart();
    }

    @Override
    public void initTitleBar() {
        segmentView = (SegmentView) this.findViewById(R.id.segmentView);
        segmentView.setLeftText(R.string.collect_product_tab_lebel);
        segmentView.setRightText(R.string.collect_sns_tab_lebel);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.header_right).setOnClickListener(this);
        cartCountView = (TextView) findViewById(R.id.cart_count);
        segmentView.setActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.header_right:
                ActivityNavigator.openCart(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collect);
        // Defaults to 0. A value other than 0 or 1 matches no case and leaves the product tab from
        // the call below.
        this.tabType = this.getIntent().getIntExtra("type", 0);
        this.initTitleBar();
        productFragment = new CollectProductFragment();
        snsFragment = new CollectSnsFragment();
        fragmentManager = getSupportFragmentManager();
        // Runs before the switch, so type 0 commits the same replace twice and type 1 replaces it
        // with the sns tab right after.
        this.showProductTab();

        switch (this.tabType){
            case 0:
                this.segmentView.swichToLeft();
                this.showProductTab();
                break;
            case 1:
                this.segmentView.swichToRight();
                this.showSnsTab();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        this.showProductTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on every resume, so cart changes made elsewhere, such as in the cart
        // opened from header_right, show up on return.
        ShoppingApi.getCartCount(new CartCountCallback(this));
    }

    @Override
    public void onRightClick() {
        this.showSnsTab();
    }

    /**
     * The ordinals are used as tab indexes in CollectProductFragment (ordinal) and
     * CollectSnsFragment (ordinal - 3). Reordering or inserting constants changes which tab opens.
     */
    public enum CollectType{
        Product,
        Brand,
        Store,
        /**
         * CollectFragment loads Group, and every constant after Store, through GroupApi in a
         * two-column grid.
         */
        Group,
        KNOWLEDGE,
        TOPIC,
        ;
    }
}
