/*
 * Drives the home page RecyclerView. typeList holds one section code per row in display order, and
 * getItemViewType returns the position itself, so onCreateViewHolder looks that code up and builds
 * the matching holder. Each holder receives fixed slices of the shared adlist. HotHolder,
 * NewHolder and NoticeBannder load their own content from their constructors.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;

import java.util.List;

public class MainPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<Integer> typeList;
    /**
     * These codes are the values typeList must hold; a code not listed makes onCreateViewHolder
     * return null.
     */
    private final int TYPE_BANNER = 1;
    private final int TYPE_CLASSFY = 2;
    private final int TYPE_NOTICE = 3;
    private final int TYPE_AD = 4;
    private final int TYPE_NEW = 6;
    private final int TYPE_SPECIAL = 5;
    private final int TYPE_SECKILL = 7;
    private final int TYPE_HOT = 8;
    private final int TYPE_SUPER_SPECIAL = 14;
    private final int TYPE_SUPER_SECKILL = 15;
    private final int TYPE_SUPER_HOT = 16;
    List<ADOfBean> adlist;


    public MainPageAdapter(Context context, List<Integer> typeList, List<ADOfBean> adlist) {
        this.context = context;
        this.typeList = typeList;
        inflater = LayoutInflater.from(context);
        this.adlist = adlist;
    }

    @Override
    public int getItemCount() {
        return typeList.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only subclasses of MyBaseViewHolder are refreshed on bind; holders that extend
        // RecyclerView.ViewHolder directly keep what they loaded when built.
        if (holder instanceof MyBaseViewHolder) {
            ((MyBaseViewHolder) holder).bindData();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item position, see getItemViewType
        switch (typeList.get(viewType)) {
            case TYPE_BANNER:
                return new BannerHolder(inflater.inflate(R.layout.main_item_banner, null), context);
            case TYPE_CLASSFY:
                return new ClassfyHolder(inflater.inflate(R.layout.main_item_classfy, null), context);
            case TYPE_NOTICE:
                // Wholesale user type 3 gets the alternate notice layout; both layouts use the
                // same holder.
                if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserType_Wholesale() == 3) {
                    return new NoticeBannder(inflater.inflate(R.layout.item_super_main_notice, null), context);
                } else {
                    return new NoticeBannder(inflater.inflate(R.layout.main_item_notice, null), context);
                }
            case TYPE_AD:
                return new ADHolder(inflater.inflate(R.layout.main_item_ad, null), context, adlist);
            case TYPE_SPECIAL:
                // Standard sections read fixed ad slots: 9 here, 10 for seckill, 11 onward for
                // hot, and 6 to 8 inside NewHolder, so adlist needs at least 11 entries.
                return new SpecialHodler(inflater.inflate(R.layout.main_item_special, null), context, adlist.get(9));
            case TYPE_NEW:
                return new NewHolder(inflater.inflate(R.layout.main_item_newgoods, null), context, adlist);
            case TYPE_SECKILL:
                return new SeckillHolder(inflater.inflate(R.layout.main_item_seckill, null), context, adlist.get(10));
            case TYPE_HOT:
                return new HotHolder(inflater.inflate(R.layout.main_item_hot, null), context, adlist.subList(11, adlist.size()));

            case TYPE_SUPER_SPECIAL:
                // Super sections use slots 0 and 1 here, 2 for seckill, and 3 onward for hot
                // instead.
                return new SuperSpecialHodler(inflater.inflate(R.layout.item_super_main_special, null), context, adlist.get(0), adlist.get(1));
            case TYPE_SUPER_SECKILL:
                return new SuperSeckillHolder(inflater.inflate(R.layout.item_super_seckill, null), context, adlist.get(2));
            case TYPE_SUPER_HOT:
                return new SuperHotHolder(inflater.inflate(R.layout.item_super_main_hot, null), context, adlist.subList(3, adlist.size()));
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets its own view type, so a holder is only reused for the position it was
        // built for and never receives another row's section.
        return position;
    }
}
