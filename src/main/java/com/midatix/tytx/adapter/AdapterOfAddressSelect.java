/*
 * Lists one level of a province, city, district and street hierarchy, read from a local xUtils
 * database. The level is chosen by type when the adapter is built. The constructor queries that
 * level once. After that, getItemCount and onBindViewHolder read only the list matching the same
 * type. Tapping a row passes its id, name and code to the SelectAddressDialog callback, so
 * setOnCallBack must be called before any row can be tapped.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.SqlBean.CityTable;
import com.midatix.tytx.SqlBean.DistrictTable;
import com.midatix.tytx.SqlBean.ProvinceTable;
import com.midatix.tytx.SqlBean.StreetTable;
import com.midatix.tytx.comm.xxDBUtils;
import com.midatix.tytx.dialog.SelectAddressDialog;

import java.util.List;

import org.xutils.ex.DbException;

public class AdapterOfAddressSelect extends RecyclerView.Adapter{
    Context context;
    int type;
    LayoutInflater inflater;
    xxDBUtils dbutils;
    SelectAddressDialog.ClickCallBack back;

    List<ProvinceTable> province;
    List<CityTable> city;
    List<DistrictTable> district;
    List<StreetTable> street;

    /**
     *
     * @param type 0:省,1:市,2:区,3:街道
     * @param parentId 父id
     */
    public AdapterOfAddressSelect(Context context,int type,int parentId){
        this.context=context;
        dbutils=new xxDBUtils();
        inflater=LayoutInflater.from(context);

        this.type=type;
        try {
            // Type 0 loads every province. Types 1 to 3 filter the child table by the parent id
            // compared as text; for example, type 1 with parentId 12 selects cities where
            // ProvinceId = "12". A DbException is only printed, and for any other type no list is
            // loaded.
            switch (type){
                case 0:
                    province=dbutils.db.findAll(ProvinceTable.class);
                    break;
                case 1:
                    city=dbutils.db.selector(CityTable.class).where("ProvinceId","=",parentId+"").findAll();
                    break;
                case 2:
                    district=dbutils.db.selector(DistrictTable.class).where("CityId","=",parentId+"").findAll();
                    break;
                case 3:
                    street=dbutils.db.selector(StreetTable.class).where("DistrictId","=",parentId+"").findAll();
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_listview_select_addr_region,null);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder viewHolder=(AddressViewHolder)holder;

        // These defaults stay in place only when type matches none of the four levels.
        int id = 0;
        String addr = "";
        String code = "";
        switch (type){
            case 0:
                addr=province.get(position).getProvinceName();
                id=province.get(position).getProvinceId();
                code = province.get(position).getProvinceCode();
                break;
            case 1:
                addr=city.get(position).getCityName();
                id=city.get(position).getCityId();
                code = city.get(position).getCityCode();
                break;
            case 2:
                id=district.get(position).getDistrictId();
                addr=district.get(position).getDistrictName();
                code=district.get(position).getDistrictCode();
                break;
            case 3:
                addr=street.get(position).getStreetName();
                id=street.get(position).getStreetId();
                code = street.get(position).getStreetCode();
                break;
        }
        viewHolder.tv_name.setText(addr);
        // The anonymous listener can capture only effectively final locals, so the switch results
        // are copied here.
        String finalAddr = addr;
        int finalId = id;
        String finalCode = code;
        // Each bind installs a new listener, which replaces the one a recycled holder kept from
        // its earlier position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("addressitem","=====");
                back.back(finalId, finalAddr, finalCode);
            }
        });
    }


    public void setOnCallBack(SelectAddressDialog.ClickCallBack back){
        this.back=back;
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list the constructor filled for this type, so it stays
        // consistent with onBindViewHolder. Any other type yields 0 rows.
        switch (type){
            case 0:
                return province.size();
            case 1:
                return city.size();
            case 2:
                return district.size();
            case 3:
                return street.size();
        }
        return 0;
    }

    /**
     * Caches the region-name TextView so each bind only sets its text.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        public AddressViewHolder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.regionName);
        }
    }
}
