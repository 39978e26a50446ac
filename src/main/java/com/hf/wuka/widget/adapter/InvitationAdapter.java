/*
 * RecyclerView adapter over maps of template data. onBindViewHolder loads each image with Picasso
 * and sets the row's alpha from the selected index. A tap on a row stores its index in that shared
 * field before telling the ImgOnClickListener.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hf.wuka.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * Grid of invitation poster templates, each shown from its "picurl". The selected template is
 * drawn opaque and the others at 0.4 alpha, as the screen does on a tap; the first one starts
 * selected.
 */
public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ViewHolder> {

    private Context mContext;
    private List<Map<String, String>> codelist;
    private ImgOnClickListener mListener;
    /**
     * Adapter position of the selected template.
     */
    private int selected = 0;

    public InvitationAdapter(Context context, List<Map<String, String>> codelist) {
        mContext = context;
        this.codelist = codelist;
    }

    public void setImgClickListener(ImgOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.with(mContext).load(codelist.get(position).get("picurl")).into(holder.img);
        // Set on every bind because recycled rows keep the alpha of the row they showed before.
        holder.itemView.setAlpha(position == selected ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return codelist.size();
    }

    /**
     * Inner, not static, so the click handler can write selected and read mListener of its
     * adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.invitation_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or the data changed
                    // without a fresh layout; such taps are dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Stored before the callback, so a listener that refreshes the list already
                    // sees the new selection.
                    selected = position;
                    if (mListener != null) {
                        mListener.imgOnClick(position);
                    }
                }
            });
        }
    }

    public interface ImgOnClickListener {
        void imgOnClick(int position);
    }
}
