/*
 * A list dialog whose item taps go to the OnItemClickListener and then close the dialog. The title
 * comes either as text or as a string resource.
 */
package io.nothing.widget;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class NListAlertDialog extends  NAlertDialog{
    private String title;
    private String[] items;
    
    public NListAlertDialog(Context context, String[] items, String title) {
        // super runs buildDialog while items and title are still null. setItemsAndTitle then
        // builds again on the same builder.
        super(context);
        setItemsAndTitle(items, title);
    }
    
    public NListAlertDialog(Context context, String[] items, int titleId) {
        super(context);
        setItemsAndTitle(items, context.getResources().getString(titleId));
    }
    
    private void setItemsAndTitle(String[] items, String title){
    	this.items = items;
    	this.title = title;
        buildDialog();
    }

    @Override
    protected void buildDialog() {
        setDialog(builder.items(items).itemsCallback(new MaterialDialog.ListCallback(){

			@Override
			public void onSelection(MaterialDialog dialog, View view, int which, CharSequence content) {
				// The listener is checked at tap time, so it may be set after construction or left
				// unset.
				if(onItemClickListener != null){
					onItemClickListener.onItemClick(dialog, which);
				}
				// The dialog closes after the listener runs.
				dialog.dismiss();
			}
        
        }).title(title).build());
    }
}
