/*
 * Shows a modal text-input dialog with a custom layout, opens the soft keyboard on its field, and
 * hands the entered text to a confirm listener that decides whether the dialog closes; the Enter
 * and Cancel buttons also dim slightly while pressed.
 */
package com.zendezo.manager.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.app.ThreadManager;

public class DialogUtils {

    @SuppressLint("InflateParams")
    public static void showEditDialog(Context context, String title, final DialogEditComfirmListener listener){
        // Nothing is shown without a context or a non-empty title.
        if(context == null || TextUtils.isEmpty(title))
            return;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.dialog_input_layout, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();

        // Back presses and outside taps can't close it; only Cancel or a confirm path dismisses.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view goes on the window after show(), since AlertDialog installs its own
        // content when first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(contentView);
        ((TextView)contentView.findViewById(R.id.dialog_title)).setText(title);

        final EditText editText = (EditText) contentView.findViewById(R.id.edit_text);
        editText.setInputType(3);

        // 允许对话框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Together with clearing the focus flags above, this lets the keyboard appear over the
        // dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Focus and the keyboard request are posted 200 ms later on the main handler so they run
        // after the dialog window is up.
        ThreadManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);

        TextView enter = ((TextView)contentView.findViewById(R.id.enter));
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = editText.getText().toString();
                // Empty input shows a toast and keeps the dialog open; with a listener, onConfirm
                // runs first and shouldDismiss then decides whether to close; without one the
                // dialog just closes.
                if(TextUtils.isEmpty(text))
                    ToastUtil.getInstance().show("输入为空");
                else if(listener != null){
                    listener.onConfirm(text);
                    if(listener.shouldDismiss()) {
                        dialog.dismiss();
                    }
                }else
                    dialog.dismiss();
            }
        });
        addPressAlphaEffect(enter);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        addPressAlphaEffect(cancel);
    }

    private static void addPressAlphaEffect(final View view){
        if(view != null){
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        view.setAlpha(0.9f);
                    }else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                        view.setAlpha(1.0f);
                    }
                    // Returning false leaves the event unconsumed so the click listeners still
                    // fire.
                    return false;
                }
            });
        }
    }

    public interface DialogEditComfirmListener{
        void onConfirm(String text);
        boolean shouldDismiss();
    }
}
