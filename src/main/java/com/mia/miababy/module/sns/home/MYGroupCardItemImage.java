/*
 * Image grid built from three copies of one row layout; every image view in them is collected, in
 * row order, into imageViews. setImageUrls and setImages show the first N images and hide the
 * unused slots, and they hide the whole grid when the list is null or empty. Only setImages tags
 * each image with its index and makes it clickable, so only images set that way report taps to the
 * SelectionListener. The slot hiding rules are the same in both setters.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public class MYGroupCardItemImage extends LinearLayout implements View.OnClickListener {

    private SelectionListener imageClickListener;

    public MYGroupCardItemImage(Context context) {
        this(context, null);
    }

    public MYGroupCardItemImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // The three inflations add three rows; their order fixes the index of every slot.
        LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);
        LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);
        LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);

        collectImageViews();
    }

    /**
     * This field initializer runs after super() but before the rest of the constructor body, so
     * the list exists when collectImageViews fills it.
     */
    private ArrayList<SimpleDraweeView> imageViews = new ArrayList<SimpleDraweeView>();

    private void collectImageViews(){
        for(int i = 0; i < getChildCount(); i++){
            // Every child must be a ViewGroup whose children are all SimpleDraweeViews, or the
            // casts throw ClassCastException.
            ViewGroup row = (ViewGroup) getChildAt(i);
            for(int j = 0; j < row.getChildCount(); j++){
                imageViews.add((SimpleDraweeView) row.getChildAt(j));
            }
        }
    }

    public final void setImageUrls(ArrayList<String> urls){
        if(urls != null && !urls.isEmpty()){
            this.setVisibility(VISIBLE);
            int size = imageViews.size();

            // Unused slots are hidden by image count. With fewer than 4 images, slots below 2
            // become INVISIBLE and the rest GONE. With 4 to 6 images, slots below 6 become
            // INVISIBLE and the rest GONE. With 7 or more, every unused slot becomes INVISIBLE.
            // Example with 5 images: slot 5 becomes invisible and slots 6 and up are gone.
            for(int i = urls.size(); i<size; i++){
                if(urls.size()<4){
                    if(i<2){
                        imageViews.get(i).setVisibility(INVISIBLE);
                    }else{
                        imageViews.get(i).setVisibility(GONE);
                    }
                }
                if(urls.size()<7 && urls.size()>=4){
                    if(i<6){
                        imageViews.get(i).setVisibility(INVISIBLE);
                    }else{
                        imageViews.get(i).setVisibility(GONE);
                    }
                }
                if (urls.size() >= 7) {
                    imageViews.get(i).setVisibility(INVISIBLE);
                }
            }

            // Math.min keeps the loop inside the slot count; URLs beyond the last slot are
            // ignored.
            for(int j = 0; j<Math.min(urls.size(), size); j++){
                SimpleDraweeView imageView = imageViews.get(j);
                imageView.setVisibility(VISIBLE);
                ImageLoader.loadImage(urls.get(j), imageView);
            }
        }else {
            setVisibility(GONE);
        }
    }

    public final void setImages(ArrayList<MYImage> images) {
        if(images != null && !images.isEmpty()){
            this.setVisibility(VISIBLE);
            int size = imageViews.size();
            // Same hiding rules as setImageUrls.
            for(int i = images.size(); i<size; i++){
                if(images.size()<4){
                    if(i<2){
                        imageViews.get(i).setVisibility(INVISIBLE);
                    }else{
                        imageViews.get(i).setVisibility(GONE);
                    }
                }
                if(images.size()<7 && images.size()>=4){
                    if(i<6){
                        imageViews.get(i).setVisibility(INVISIBLE);
                    }else{
                        imageViews.get(i).setVisibility(GONE);
                    }
                }
                if (images.size() >= 7) {
                    imageViews.get(i).setVisibility(INVISIBLE);
                }
            }

            for(int j = 0; j<Math.min(images.size(), size); j++){
                SimpleDraweeView imageView = imageViews.get(j);
                imageView.setOnClickListener(this);
                // The tag stores the slot index, which onClick reads back as the selected
                // position.
                imageView.setTag(j);
                imageView.setVisibility(VISIBLE);
                ImageLoader.loadImage(images.get(j).getUrl(), imageView);
            }
        }else{
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if(imageClickListener != null){
            // Unboxes the Integer tag set by setImages.
            int index = (int) v.getTag();
            imageClickListener.onSelected(index);
        }
    }

    public void setOnImageClickListener(SelectionListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
