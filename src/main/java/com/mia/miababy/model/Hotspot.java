/*
 * Tappable region on a scaled image that links to a target page. initRegion() turns the raw rect
 * list into a scaled RectF once. isRegion(), onDrawHotspot() and the click handler then work on
 * that cached rectangle, so initRegion must run before hit tests or drawing do anything. Price
 * drawing is handed to the ShapeOutletPrice with the same scale.
 */
package com.mia.miababy.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class Hotspot {
    public ArrayList<Float> rect; // 标签热区坐标，顺序：X 轴坐标，Y 轴坐标，标签宽度，标签高度
    public ShapeOutletPrice price; // 商品信息
    public String target; // 跳转页

    public RectF mHotspotRectF; // 被点击的热区

    /**
     * Builds the hit rectangle the first time it is called; later calls with another scale are
     * ignored, because mHotspotRectF is already set.
     */
    public void initRegion(float scale){
        // A rect list with fewer than 4 entries leaves the region null, so isRegion returns false
        // and nothing is drawn.
        if(mHotspotRectF == null && rect != null && rect.size() >= 4){
            float l = rect.get(0);
            float t = rect.get(1);
            float r = l + rect.get(2);
            float b = t + rect.get(3);

            // Example: rect [10, 20, 30, 40] and scale 2 give left 20, top 40, right 80, bottom
            // 120.
            mHotspotRectF = new RectF(l * scale, t * scale, r * scale, b * scale);
        }
    }

    public boolean isRegion(float x, float y){
        // Returns false until initRegion has built the rectangle.
        return mHotspotRectF == null ? false : mHotspotRectF.contains(x, y);
    }

    public void onHotspotClick(Context context) {
        ActivityNavigator.openUrlOrScheme(context, this.target);
    }

    public void onDrawHotspot(Canvas canvas){
        if(mHotspotRectF != null){
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Color in #AARRGGBB form, so the fill is black with partial alpha. A new Paint is
            // made on every draw call.
            paint.setColor(Color.parseColor("#bb000000"));
            canvas.drawRect(mHotspotRectF, paint);
        }
    }

    public void onDrawPrice(Canvas canvas, float scale){
        if(price != null){
            price.onDrawPrice(canvas, scale);
        }
    }

}
