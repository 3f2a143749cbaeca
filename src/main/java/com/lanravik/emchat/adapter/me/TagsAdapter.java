/*
 * Shows tag strings as chips whose background is one of three drawables, picked at random on every
 * bind.
 */
package com.lanravik.emchat.adapter.me;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.mayn.emchat.R;

import java.util.Random;

public class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	private Activity mActivity;
	public TagsAdapter(Activity activity) {
		super(R.layout.tags);
		mActivity=activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// Drops the first and last character, e.g. "[music]" shows as "music". Items shorter than
		// two characters make substring throw.
		helper.setText(R.id.tv_tags, item
				.substring(1, item.length() - 1));
		// A fresh random pick on each bind means a row scrolled off and back can change its
		// background.
		Random random = new Random();
		int index = random.nextInt(3);
		int[] icons = { R.mipmap.fen, R.mipmap.ju, R.mipmap.lan };
		Drawable drawable = mActivity.getBaseContext().getResources()
				.getDrawable(icons[index]);
		helper.getView(R.id.tv_tags).setBackgroundDrawable(drawable);

	}
}
