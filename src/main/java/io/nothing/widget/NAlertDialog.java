/*
 * Wraps a MaterialDialog. The constructor casts the context to Activity, creates one Builder and
 * calls buildDialog. Subclasses override buildDialog to configure that shared builder. show and
 * dismiss act on the dialog last passed to setDialog.
 */
package io.nothing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

public class NAlertDialog {
    
    protected Context context;

    protected Dialog dialog;
    protected MaterialDialog.Builder builder;
    protected NAlertDialog.OnItemClickListener onItemClickListener;

    protected void setDialog(Dialog dialog){
    	
    	this.dialog=dialog;
    }
    
    public NAlertDialog(Context context){
        this.context=context;
        this.builder = new MaterialDialog.Builder((Activity) context);
        // This overridable call runs a subclass's buildDialog before the subclass constructor sets
        // its fields.
        buildDialog();
    }
    
    public void setOnItemClickListener(OnItemClickListener listener){
    	this.onItemClickListener=listener;
    }

    protected void buildDialog() {
        
        setDialog(builder.build());

    }

    public void show() {
        dialog.show();
    }
    
    public void dismiss(){
    	dialog.dismiss();
    }

    public interface OnItemClickListener {
        /**
         * which is the position of the tapped item.
         */
        void onItemClick(DialogInterface dialog, int which);
    }
}
