/*
 * Pops up a list of gift combos, one inner list of BeanOfGoods per combo, shown through
 * GiftcombolistAdapter. The close icon only dismisses. Confirm dismisses, stores the adapter's
 * returngift result in the static xxStateValue.giftFlist, and posts a GiftReEven on the default
 * EventBus. Subscribers therefore read the selection from that static field rather than from the
 * event.
 */
package com.midatix.tytx.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midatix.tytx.EvenBean.GiftReEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GiftcombolistAdapter;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxStateValue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftPopwindow extends PopupWindow {

	LayoutInflater inflater;
	View           view;
    ImageView p_iv_cencle;
    ListView   p_lv_giftcombo;
    Button     p_btn_sure;
	public GiftPopwindow(final Context mContext,List<List<BeanOfGoods>> list) {
		inflater=LayoutInflater.from(mContext);
		view=inflater.inflate(R.layout.dialog_gift, null);
		this.setContentView(view);
		// Fixed 1000-pixel height, independent of screen size or density.
		this.setHeight(1000);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		p_btn_sure=(Button)view.findViewById(R.id.giftpop_btn_sure);
		p_iv_cencle=(ImageView)view.findViewById(R.id.giftpop_iv_close);
		p_lv_giftcombo=(ListView)view.findViewById(R.id.giftpop_lv_giftcombo);
		p_iv_cencle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Final so the confirm handler below can read the selection from it.
		final GiftcombolistAdapter adapter=new GiftcombolistAdapter(mContext, list);
		p_lv_giftcombo.setAdapter(adapter);
		p_btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				//给EvenBus赋值
				xxStateValue.giftFlist= adapter.returngift();
				EventBus.getDefault().post(new GiftReEven());
			}
		});
	}

}
