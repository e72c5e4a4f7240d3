/*
 * Lets the user browse device images grouped by folder and pick several to return to the caller.
 * onCreate inflates the layout and runs initData, which loads an Album through NAlbumHelper, fills
 * the grid with the first folder and wires a folder list that swaps the grid contents. Selection
 * lives in albumAdapter, whose click callback keeps the preview counter current. The commit menu
 * item returns the picks under "image_selected_list", the key NAlbumDialog reads back.
 */
package com.zendezo.manager.widget.image;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.activities.BaseIndicatorActivity;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class NAlbumActivity extends BaseIndicatorActivity {
	
    /**
     * The view injector sets these public view fields; initData dereferences all of them, so they
     * must be bound before it runs.
     */
    public GridView gridView;
    
    public LinearLayout selectFolderLayout;
    
    public View listViewGroup;
    
    public ListView listView;
    
    public TextView foldName;
    
    public TextView previewView;
    
    NAlbumAdapter albumAdapter;
    
    protected NImageFolderAdapter folderAdapter;
    
    protected NAlbumHelper.Album album;
    
    /**
     * Shows the counter as "预览(first/second)"; for example, 6 and 9 give "预览(6/9)".
     */
    final void updatePreviewText(int canSelected, int maxSelected) {
    	previewView.setText(String.format("预览(%d/%d)", canSelected, maxSelected));
    }
    
    /**
     * The list counts as open while listViewGroup is VISIBLE; hideFolderList only makes it
     * INVISIBLE once its fade ends.
     */
    final void toggleFolderList() {
    	if(listViewGroup.getVisibility() == View.VISIBLE) {
    		hideFolderList();
    	} else {
    		showFolderList();
    	}
    }
    
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        //可选择的图片数目
        int canSelected = bundle.getInt("can_selected");
        int maxSelected = bundle.getInt("max_selected");
        
        // The first number is the slots already used before this screen: with can_selected 3 and
        // max_selected 9 the text starts at "预览(6/9)".
        updatePreviewText(maxSelected - canSelected, maxSelected);
        
        album = NAlbumHelper.loadAlbums(this);

        gridView.setSelector(new ColorDrawable(0));
        
        // Both counts at zero means no limit was passed, so the adapter is built without a cap and
        // the counter is hidden.
        if(canSelected == 0 && maxSelected == 0) {
        	albumAdapter = new NAlbumAdapter(this);
        	previewView.setVisibility(View.INVISIBLE);
        } else {
        	albumAdapter = new NAlbumAdapter(this, canSelected, maxSelected);
        }
        
        // Index 0 of folderNames is always the all-images label, because loadAlbums adds it first,
        // so the grid opens on every image.
        albumAdapter.setItems(album.imagesByFolder.get(album.folderNames.get(0)));
        albumAdapter.setOnImageClickListener(new NAlbumAdapter.OnImageClickListener() {
			
			@Override
			public void onImageClick(ImageItem item, boolean select) {
				// After each toggle the counter is recomputed: with 3 allowed of 9 and one picked,
				// getRemainingCount gives 9-3+1 = 7, shown as "预览(7/9)".
				updatePreviewText(albumAdapter.getRemainingCount(), albumAdapter.getMaxSelected());
			}
		});
        gridView.setAdapter(albumAdapter);

        selectFolderLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	toggleFolderList();
            }
        });

        listViewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleFolderList();
            }
        });

        String folderName = album.folderNames.get(0);
        foldName.setText(folderName);

        //文件夹的适配器
        folderAdapter = new NImageFolderAdapter(this);
        folderAdapter.setSelectedFolder(foldName.getText().toString());
        folderAdapter.setFolderImages(album.imagesByFolder);
        folderAdapter.setItems(album.folderNames);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The clicked row's id is used as the index into folderNames. The grid, the label
            	// and the list highlight all switch to that folder before the list closes.
            	String folderName = album.folderNames.get((int)id);
            	albumAdapter.setItems(album.imagesByFolder.get(folderName));
                albumAdapter.notifyDataSetChanged();

                foldName.setText(folderName);
                folderAdapter.setSelectedFolder(folderName);
                folderAdapter.notifyDataSetChanged();
                hideFolderList();
            }
        });
    }

    protected void showFolderList() {
    	// The list slides while the surrounding group fades in. The group is made VISIBLE right
    	// away so both animations are seen.
    	Animation slideInAnimation = AnimationUtils.loadAnimation(this, 2131034130);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, 2131034128);
		listView.startAnimation(slideInAnimation);
		listViewGroup.startAnimation(alphaAnimation);
        listViewGroup.setVisibility(View.VISIBLE);
    }

    protected void hideFolderList() {
    	    Animation slideOutAnimation = AnimationUtils.loadAnimation(this, 2131034127);
            Animation alphaAnimation = AnimationUtils.loadAnimation(this, 2131034129);
            // The group stays VISIBLE until the fade-out ends, so the outgoing animation is drawn,
            // and only then is it hidden.
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					listViewGroup.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
            
            listView.startAnimation(slideOutAnimation);
            listViewGroup.startAnimation(alphaAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968622);

        initData();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131623937, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
       	case R.id.menu_album_commit: {
    		List<ImageItem> selectedImages = albumAdapter.getSelectedImages();
            // An empty selection shows a toast and returns false without finishing, so the user
            // stays on the screen.
            if (selectedImages.size() == 0) {
            	ToastUtil.getInstance().showResource(2131099784);
                return false;
            }
        	
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            // The cast holds because getSelectedImages returns the ArrayList that the adapter
            // creates in both constructors.
            bundle.putParcelableArrayList("image_selected_list", (ArrayList<ImageItem>) selectedImages);
            ActivityUtils.finishActivityWithExtras(NAlbumActivity.this, bundle);
            
            result = true;
    	} 
    	break;
    	default:
    		result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
