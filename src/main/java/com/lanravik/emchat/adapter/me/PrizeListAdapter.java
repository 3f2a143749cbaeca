/*
 * Shows the user's prizes in the shared price-list row and styles each row by status: 0 unused, 1
 * used, 2 expired, as the case comments mark. Unused rows keep the state button enabled. Used and
 * expired rows disable it and switch to the used background. Because rows are recycled, each case
 * sets the visibility, background and button state it depends on.
 */
package com.lanravik.emchat.adapter.me;

import android.app.Activity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.MyPraiseBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class PrizeListAdapter extends BaseQuickAdapter<MyPraiseBean, BaseViewHolder> {
	private Activity activity;

	public PrizeListAdapter(Activity activity) {
		super(R.layout.recycler_price_list);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, MyPraiseBean item) {
		helper.addOnClickListener(R.id.bt_state);
		// Text common to all statuses is set first, and the used case may then overwrite the
		// describe and date lines.
		helper.setText(R.id.tv_price, item.getMoney())
			  .setText(R.id.tv_function, item.getIntroduce())
			  .setText(R.id.tv_describe, item.getPraiseName())
			  .setText(R.id.tv_date, item.getValidityStart() + "-" + item.getValidityEnd());
		Button bt_state = helper.getView(R.id.bt_state);
		// A status other than 0, 1 or 2 matches no case. Only the text above is updated, and the
		// rest of the row keeps what its last bind left.
		switch (item.getPraiseStatus()) {
			case 0://未使用
				// While unused, the currency mark shows for two type codes. getPraiseType must not
				// be null here, since equals is called on it.
				if (item.getPraiseType().equals("1553571479018") || item.getPraiseType().equals("1553571479021")) {
					helper.getView(R.id.tv_¥).setVisibility(View.VISIBLE);
				} else {
					helper.getView(R.id.tv_¥).setVisibility(View.GONE);
				}
				helper.getView(R.id.tv_function).setVisibility(View.VISIBLE);
				helper.setText(R.id.bt_state, "去使用");
				helper.getView(R.id.rl_container).setBackgroundResource(R.mipmap.price_item_bg);
				bt_state.setEnabled(true);
				GlideUtils.loadImageViewLoading(item.getPraiseImg(), (ImageView) helper.getView(R.id.iv_picture));
				break;
			case 1://已使用
				// The local money drawable loads first, and the last branch below replaces it with
				// the prize image.
				Glide.with(mContext).load(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.icon_money, null)).into((ImageView) helper.getView(R.id.iv_picture));
				helper.setText(R.id.bt_state, "已使用");
				helper.getView(R.id.rl_container).setBackgroundResource(R.mipmap.price_item_bg_used);
				bt_state.setEnabled(false);
				// The first two type codes get fixed reward wording in place of the stored
				// description and dates, and only the second keeps the currency mark.
				if (item.getPraiseType().equals("1553571479017")) {
					helper.getView(R.id.tv_function).setVisibility(View.GONE);
					helper.getView(R.id.tv_¥).setVisibility(View.GONE);
					helper.setText(R.id.tv_describe, "积分奖励")
						  .setText(R.id.tv_date, "积分已转入积分账户");
				} else if (item.getPraiseType().equals("1553571479018")) {
					helper.getView(R.id.tv_function).setVisibility(View.GONE);
					helper.getView(R.id.tv_¥).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_describe, "现金奖励")
						  .setText(R.id.tv_date, "金额已转入现金账户");
				} else {
					GlideUtils.loadImageViewLoading(item.getPraiseImg(), (ImageView) helper.getView(R.id.iv_picture));
					helper.getView(R.id.tv_function).setVisibility(View.GONE);
					helper.getView(R.id.tv_¥).setVisibility(View.GONE);
				}


				break;
			case 2://已过期
				// When expired, only this one code shows the currency mark, unlike the unused
				// case, which also allows 1553571479021.
				if (item.getPraiseType().equals("1553571479018")) {
					helper.getView(R.id.tv_¥).setVisibility(View.VISIBLE);
				} else {
					helper.getView(R.id.tv_¥).setVisibility(View.GONE);
				}
				helper.getView(R.id.tv_function).setVisibility(View.VISIBLE);
				helper.setText(R.id.bt_state, "已过期");
				helper.getView(R.id.rl_container).setBackgroundResource(R.mipmap.price_item_bg_used);
				bt_state.setEnabled(false);
				GlideUtils.loadImageViewLoading(item.getPraiseImg(), (ImageView) helper.getView(R.id.iv_picture));
				break;
		}

	}

}
