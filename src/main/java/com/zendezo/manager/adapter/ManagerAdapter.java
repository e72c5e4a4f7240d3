/*
 * Lists managers with their nickname, a registration or activation status tag, and a masked mobile
 * number.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendezo.manager.model.Manager;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

public class ManagerAdapter extends NothingAdapter<Manager> {
	public ManagerAdapter(Context context) {
		super(context);
	}

	private String maskNumber(String number) {
		StringBuffer buffer = new StringBuffer();
		// Keeps the first and last three characters around six asterisks, so "12345678901" becomes
		// "123******901"; a number shorter than three characters makes substring throw.
		buffer.append(number.substring(0,3)).append("******").append(number.substring(number.length() - 3, number.length()));
		return buffer.toString();
	}

	@Override
	public int getDefaultLayoutId() {
		return 2130968644;
	}

	@Override
	public NothingViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	public class ViewHolder extends NothingViewHolder {
		TextView nameView;
		TextView statusView;
		TextView mobileView;

		public ViewHolder(View view) {
			super(view);
		}

	}

	@Override
	public void bindViewHolder(int position, NothingViewHolder vh, Manager item) {
		ViewHolder holder = (ViewHolder)vh;
		holder.nameView.setText(item.nick);

		// Registration is checked before activation, so an unregistered manager shows only the
		// first tag; the empty text clears a tag left over from a recycled row.
		if (item.is_registered.equals("0")) {
			holder.statusView.setText("(未注册)");
		} else if (item.is_active.equals("0")) {
			holder.statusView.setText("(未激活)");
		} else {
			holder.statusView.setText("");
		}

		holder.mobileView.setText(maskNumber(item.mobile_no));
	}

}
