/*
 * Single-image variant of the album screen. After the parent's initData builds everything, the
 * grid adapter is replaced by NImageAdapter over the same first folder and the preview counter is
 * hidden. The folder list listener is also replaced, so switching folders updates imageAdapter.
 * Tapping an image returns it under "image_item", the key that NCropImageDialog reads for code
 * 140.
 */
package com.zendezo.manager.widget.image;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.zendezo.manager.ZendezoActivity;

import io.nothing.utils.ActivityUtils;

public class NImageActivity extends NAlbumActivity {
    
	NImageAdapter imageAdapter;

    @Override
    protected void initData() {
        super.initData();

        imageAdapter = new NImageAdapter(this);
        imageAdapter.setItems(album.imagesByFolder.get(album.folderNames.get(0)));
        imageAdapter.setOnImageItemClickListener(new NImageAdapter.OnImageItemClickListener() {

            @Override
            public void onImageItemClick(View view, ImageItem imageItem) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("image_item", imageItem);
                // The result is passed through ActivityUtils with ZendezoActivity.context as the
                // activity.
                ActivityUtils.finishActivityWithExtras(ZendezoActivity.context, bundle);
            }
        });
        
        gridView.setAdapter(imageAdapter);
        
        previewView.setVisibility(View.INVISIBLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String folderName = album.folderNames.get((int)id);
				imageAdapter.setItems(album.imagesByFolder.get(folderName));
				imageAdapter.notifyDataSetChanged();

				foldName.setText(folderName);
				folderAdapter.setSelectedFolder(folderName);
				folderAdapter.notifyDataSetChanged();
				hideFolderList();
			}
		});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After this, super.onKeyDown runs the parent's handling, which also calls finish().
            ActivityUtils.finishActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
