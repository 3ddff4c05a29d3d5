/*
 * Shows bank cards as RecyclerView rows, each with the card number and bank name. The tapped bean
 * is handed to an OnItemClickCallBack registered through SetOnItemListener, which must be set
 * before any row is tapped. Rows are spaced apart by a bottom margin taken from the dp11
 * dimension.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfBanckCard;

import java.util.List;

public class AdapterOfBankCard extends RecyclerView.Adapter{

    Context context;
    List<BeanOfBanckCard> list;
    LayoutInflater inflater;
    OnItemClickCallBack callBack;

    public AdapterOfBankCard(Context context,List<BeanOfBanckCard> list){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its layout params may not be set until later.
        View v = inflater.inflate(R.layout.item_bank_card,null);
        return new BankCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankCardViewHolder viewHolder=(BankCardViewHolder)holder;
        viewHolder.tv_no.setText(list.get(position).getBankCardNumber());
        viewHolder.tv_bank.setText(list.get(position).getBank());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time using the position captured at bind time, so the
                // callback receives whatever bean sits at that index when the tap happens.
                callBack.OnBack(list.get(position));
            }
        });

        // When the row has no params yet, wrap-content params are created so that the margin below
        // has an object to set.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if(lp==null){
            lp=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // getDimensionPixelOffset converts dp11 to whole pixels by truncating the scaled value.
        lp.bottomMargin=context.getResources().getDimensionPixelOffset(R.dimen.dp11);
        viewHolder.itemView.setLayoutParams(lp);
    }

    /**
     * Replaces any earlier listener; rows bound before this call also use the new one, because
     * their click handlers read the field when tapped.
     */
    public void SetOnItemListener(OnItemClickCallBack call){
        this.callBack=call;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the bean of the tapped card row.
     */
    public interface OnItemClickCallBack{
        void OnBack(BeanOfBanckCard bean);
    }

    /**
     * Looks up the number and bank TextViews once per created row, so binding only sets their
     * text.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder{
        TextView tv_no;
        TextView tv_bank;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            tv_bank=(TextView)itemView.findViewById(R.id.tv_ibc_bank);
            tv_no=(TextView)itemView.findViewById(R.id.tv_ibc_no);
        }
    }
}
