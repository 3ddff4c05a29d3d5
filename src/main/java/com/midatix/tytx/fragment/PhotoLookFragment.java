/*
 * Fragment for one picture. After injection, Glide loads the image at ConfigMain.imageIp followed
 * by the goodsImg argument into a pinch-zoom ImageView.
 */
package com.midatix.tytx.fragment;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseV4Fragment;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.view.ZoomImage;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * One page of PhotoLookActivity: the goods image named by the "goodsImg" argument, zoomable.
 */
@ContentView(R.layout.item_look_img)
public class PhotoLookFragment extends xxBaseV4Fragment {

    @ViewInject(R.id.iv_imglook_img)
    ZoomImage iv_img;

    @Override
    protected void InitView() {
        // Needs arguments holding goodsImg. Passing this fragment to Glide ties the load to the
        // fragment's lifecycle.
        Glide.with(this).load(ConfigMain.imageIp + getArguments().getString("goodsImg")).into(iv_img);
    }
}
