/*
 * Pages through images given as a list of URL strings, loading each one with Picasso into a newly
 * inflated page view. The page view itself is the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. setUrls must run before the pager asks for
 * getCount.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zendezo.manager.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> urls;

	public ImageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	public int getCount() {
		return this.urls.size();
	}

	/**
	 * PagerAdapter's default reports every page as unchanged, so setting a new URL list does not
	 * rebuild pages that already exist.
	 */
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public Object instantiateItem(ViewGroup container, int position) {
		View view = this.inflater.inflate(2130968678, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);

		String url = String.valueOf(Uri.parse(this.urls.get(position)));
		Picasso.with(this.context).load(url).into(imageView);
		container.addView(view, 0);
		return view;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * No pager state is saved, and restoreState ignores what it is given.
	 */
	public Parcelable saveState() {
		return null;
	}
}
