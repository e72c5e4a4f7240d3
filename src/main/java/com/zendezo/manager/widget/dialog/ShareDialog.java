/*
 * Shows a share sheet for one arena and date, with two Weixin targets, QQ and Qzone. Each click
 * builds the content from the arena's name and logo, a fixed summary text, and a share-page URL
 * that HttpApi derives from the arena id and queryDate. It sends that content through the
 * ShareManager singleton, then dismisses the dialog. The only button is a cancel label on the
 * positive slot, so the dialog returns no result to its caller.
 */
package com.zendezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.ShareManager;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class ShareDialog {
    protected Dialog dialog;

    /**
     * Arena fields are read when a button is clicked, not when the dialog is built.
     */
    public ShareDialog(Context context, Arena arena, String queryDate) {
        dialog = buildDialog(context, arena, queryDate);
    }

    private Dialog buildDialog(final Context context, final Arena arena, final String queryDate) {

        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.share)
                .customView(R.layout.share_dialog, true)
                .positiveText(R.string.cancel)
                .build();
        // ButterKnife binds the four target views from the custom view, which exists only after
        // build().
        final ShareDialog.ViewHolder viewHolder = new ViewHolder(materialDialog.getCustomView());
        final ShareManager shareManager = ShareManager.getInstance(context);

        viewHolder.wxTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both Weixin handlers build the same content and differ only in the integer
                // passed to shareToWeixin.
                ShareManager.ShareContentWebpage shareWebpage = shareManager.new ShareContentWebpage(
                        arena.name,
                        "点击查看场地预定情况",
                        HttpApi.getInstance().getSharePageUrl(arena.id,queryDate),
                        arena.logo);
                shareManager.shareToWeixin(shareWebpage, 0);
                // The dialog closes as soon as the share call returns, whatever it did.
                dismiss();
            }


        });
        viewHolder.friendsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.ShareContentWebpage shareWebpage = shareManager.new ShareContentWebpage(
                        arena.name,
                        "点击查看场地预定情况",
                        HttpApi.getInstance().getSharePageUrl(arena.id,queryDate),
                        arena.logo);
                shareManager.shareToWeixin(shareWebpage, 1);
                dismiss();
            }


        });
        viewHolder.qqTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // QQ content goes in a Bundle keyed by strings, with imageUrl as a single string.
                Bundle params = new Bundle();
                params.putString("targetUrl", HttpApi.getInstance().getSharePageUrl(arena.id,queryDate));
                params.putString("title", arena.name);
                params.putString("imageUrl", arena.logo);
                params.putString("summary", "点击查看场地预定情况");
                params.putString("appName", "球宝管家");
                shareManager.shareToQQ(context, params);
                dismiss();
            }
        });
        viewHolder.qzoneTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // Qzone takes imageUrl as a string list, so the logo is wrapped in a one-element
                // list. The key is the same as for QQ, but the type differs.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(arena.logo);
                params.putString("title",  arena.name);
                params.putString("summary", "点击查看场地预定情况");
                params.putString("targetUrl", HttpApi.getInstance().getSharePageUrl(arena.id,queryDate));
                params.putStringArrayList("imageUrl", imageUrls);
                params.putString("appName", "球宝管家");
                shareManager.shareToQzone(context, params);
                dismiss();
            }
        });
        return materialDialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Fields are filled by ButterKnife.inject in the constructor from the ids in their
     * annotations.
     */
    class ViewHolder {
        @InjectView(R.id.wx)
        TextView wxTextView;
        @InjectView(R.id.wx_friends)
        TextView friendsTextView;
        @InjectView(R.id.qq)
        TextView qqTextView;
        @InjectView(R.id.qq_zone)
        TextView qzoneTextView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
