/*
 * Builds a cancel-order dialog with three toggle options, at most one selected at a time, plus a
 * free-text remark, and hands the result to a listener when the positive button is pressed. The
 * three click handlers share selectedReason. Each handler toggles its own code on or off and
 * repaints all three views so that only the chosen one shows its selected icon. On confirm, the
 * positive callback reads selectedReason and the remark field, builds an OrderCancel and passes it
 * with the reason code to confirmListener.
 */
package com.zendezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.model.OrderCancel;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CancelOrderDialog {
    /**
     * Built once in the constructor; show reopens this same instance rather than building a new
     * one.
     */
    protected Dialog dialog;
    /**
     * Values: "" none, "0"/"1"/"2" the three options.
     */
    String selectedReason = "";
    /**
     * Null until setOnConfirmListener is called; with no listener, confirming builds the
     * OrderCancel and drops it.
     */
    OnConfirmListener confirmListener;

    public CancelOrderDialog(Context context) {
        dialog = buildDialog(context);
    }

    public interface OnConfirmListener {
        void onConfirm(MaterialDialog dialog, OrderCancel orderCancel, String reason);
    }

    private Dialog buildDialog(final Context context) {

        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.cancel_order_dialog_title)
                .customView(R.layout.cancel_order_dialog_content, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The remark field belongs to the custom layout, so it is looked up on the
                        // dialog handed to the callback.
                        MaterialEditText editText = (MaterialEditText) dialog.findViewById(R.id.order_cancel_remark);
                        OrderCancel orderCancel = new OrderCancel();
                        String reason = selectedReason;
                        // A typed remark with no option selected is sent as reason "3"
                        if (!TextUtils.isEmpty(editText.getText().toString()) && reason.equals("")) {
                            // The selection itself stays as it is, for the next time this dialog
                            // is shown.
                            reason = "3";
                            // The remark is only copied in this branch, so with an option selected
                            // it is left unset. For example, option "1" plus typed text gives
                            // reason "1" and no remark.
                            orderCancel.remark = editText.getText().toString();
                        }
                        // With nothing selected and an empty remark, the reason sent is "".
                        orderCancel.reason = reason;
                        if (confirmListener != null)
                            confirmListener.onConfirm(dialog, orderCancel, reason);
                    }
                })
                .build();
        // These views exist only once build() has inflated the custom layout, so the lookups must
        // come after it.
        final TextView optionView = (TextView) materialDialog.findViewById(R.id.option);
        final TextView otherView1 = (TextView) materialDialog.findViewById(R.id.other1);
        final TextView otherView2 = (TextView) materialDialog.findViewById(R.id.other2);

        // Each view has its own unselected icon: option uses ico_check_close, other1 uses
        // ico_check_normal and other2 uses ico_check_other. Every handler must reset the other two
        // views with exactly these icons, or a stale checked icon stays visible.
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected clears the selection to "".
                // Otherwise it selects "0", replacing any earlier code.
                if (selectedReason.equals("0")) {
                    optionView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_close), null, null);
                    selectedReason = "";
                } else {
                    optionView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_open), null, null);
                    selectedReason = "0";
                }
                // Both other views are reset whichever branch ran, which keeps at most one option
                // marked.
                otherView1.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_normal), null, null);
                otherView2.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_other), null, null);
            }
        });
        // Same toggle pattern, with code "1" and ico_check_open2 as the selected icon.
        otherView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedReason.equals("1")) {
                    otherView1.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_normal), null, null);
                    selectedReason = "";
                } else {
                    otherView1.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_open2), null, null);
                    selectedReason = "1";
                }
                otherView2.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_other), null, null);
                optionView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_close), null, null);
            }
        });
        // Same toggle pattern, with code "2" and ico_check_open3 as the selected icon.
        otherView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedReason.equals("2")) {
                    otherView2.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_other), null, null);
                    selectedReason = "";
                } else {
                    otherView2.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_open3), null, null);
                    selectedReason = "2";
                }
                optionView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_close), null, null);
                otherView1.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ico_check_normal), null, null);
            }
        });
        return materialDialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The callback reads this field at confirm time, so a listener set after construction, or
     * replaced later, is the one that gets called.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
