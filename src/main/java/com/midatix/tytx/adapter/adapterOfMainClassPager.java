/*
 * Splits a category list into fixed-size pages for a ViewPager, with one inflated grid page per
 * index. The page size is 10 when the stored user's wholesale type is 3 and 8 otherwise. The
 * constructor stores it in typeSize, while getCount reads the same user setting again and rounds
 * up, so the two rules must stay the same. instantiateItem inflates a grid with half that many
 * columns and works out which slice of the list belongs to the page. The page view itself is the
 * key that isViewFromObject and destroyItem work with.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

//一级分类显示
public class adapterOfMainClassPager extends PagerAdapter {

    private Context context;
    private List<BeanOfMainCate> cateList;
    private LayoutInflater layoutInflater;
    int typeSize = 8;

    public adapterOfMainClassPager(Context mContext, List<BeanOfMainCate> dataArray) {
        this.context = mContext;
        this.cateList = dataArray;
        layoutInflater = LayoutInflater.from(mContext);
        // typeSize is set only here, so the page size and column count keep the wholesale type
        // read at construction.
        if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserType_Wholesale() == 3) {
            typeSize = 10;
        } else {
            typeSize = 8;
        }
    }

    @Override
    public int getCount() {
        int num;
        if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserType_Wholesale() == 3) {
            // Rounds up: on the 8-per-page branch, 17 categories give 17 / 8 + 1 = 3 pages, 16
            // give exactly 2, and an empty list gives 0.
            if ((cateList.size() % 10) > 0) {
                num = (cateList.size() / 10) + 1;
            } else {
                num = (cateList.size() / 10);
            }
        } else {
            if ((cateList.size() % 8) > 0) {
                num = (cateList.size() / 8) + 1;
            } else {
                num = (cateList.size() / 8);
            }
        }
        return num;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ViewGroup convertView = (ViewGroup) layoutInflater.inflate(
                R.layout.item_main_class_pager, null, false);
        NoScrollGridView noScrollGridView = (NoScrollGridView) convertView.findViewById(R.id.id_main_cates);
        // Five columns for a 10-item page and four for an 8-item page.
        noScrollGridView.setNumColumns(typeSize / 2);

        //此循环是分类的每页数值，
        List<BeanOfMainCate> pageList = new ArrayList<>();
        int length = typeSize;
        // Only the last, partial page takes the remainder. With 17 categories and 8 per page, page
        // 2 has 17 / 8 = 2 <= 2, so length is 17 % 8 = 1 and the loop reads index 16 alone.
        if (cateList.size() / typeSize <= position) {//最后一页只取剩余的数量
            length = cateList.size() % typeSize;
        }
        for (int i = typeSize * position; i < typeSize * position + length; i++) {
            pageList.add(cateList.get(i));
        }

        container.addView(convertView, 0);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping the existing views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

}
