/*
 * Reuses the album adapter's image loading but makes each cell a single tap target. bindViewHolder
 * lets the parent bind first, then replaces the parent's selection-toggling click listener with
 * one that reports the item to OnImageItemClickListener, and hides the selection mark.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.view.View;

import io.nothing.android.NothingViewHolder;

public class NImageAdapter extends NAlbumAdapter {
	
	public static interface OnImageItemClickListener {
		void onImageItemClick(View view, ImageItem item);
	}
	
	OnImageItemClickListener itemClickListener;

    public NImageAdapter(Context context) {
        // The Context-only parent constructor leaves both limits at 0.
        super(context);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder viewHolder, final ImageItem item) {
        super.bindViewHolder(position, viewHolder, item);

        final ViewHolder holder = (ViewHolder) viewHolder;


        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                	itemClickListener.onImageItemClick(v, item);
                }
            }
        });
        
        // 隐藏选择按钮
        holder.selectedImageView.setVisibility(View.GONE);
    }
    
    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
    	this.itemClickListener = listener;
    }
}
