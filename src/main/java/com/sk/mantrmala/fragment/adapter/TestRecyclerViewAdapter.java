/*
 * Shows a list of mantra records as small cards in a RecyclerView. A list-type string, fixed at
 * construction, decides which fields each card shows and which screen a tap opens.
 * onCreateViewHolder inflates one card layout, MyViewHolder caches its views, and onBindViewHolder
 * fills the text, loads the image with Glide and attaches a click listener.
 */
package com.sk.mantrmala.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.mantrmala.AartiActivity;
import com.sk.mantrmala.DetailActivity;
import com.sk.mantrmala.MeditateActivity;
import com.sk.mantrmala.R;
import com.sk.mantrmala.entity.MantraInfoBean;

import java.util.ArrayList;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.MyViewHolder> {
    /**
     * Compared case-insensitively with "navgrah" and "Aarti"; any other value, including the empty
     * default, takes the god-name branch.
     */
    String listType = "";
    static final int TYPE_CELL = 1;
    ArrayList<MantraInfoBean> contents;
    Context context;

    public TestRecyclerViewAdapter(ArrayList<MantraInfoBean> contents, String listType, Context context) {
        this.contents = contents;
        this.listType = listType;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same cell type, so onCreateViewHolder ignores viewType.
        return TYPE_CELL;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card_small, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (listType.equalsIgnoreCase("navgrah")) {
            holder.title.setText(contents.get(position).getDay());
            holder.tvMantra.setText(contents.get(position).getMantraInSanskrit());
        } else if (listType.equalsIgnoreCase("Aarti")) {
            // Aarti titles join the English and Hindi meanings, so meanings "A" and "B" show as
            // "A(B)".
            holder.title.setText(contents.get(position).getMantraMeaningEng() + "(" + contents.get(position).getMantraMeaningHindi() + ")");
            holder.tvMantra.setText(contents.get(position).getMantraInSanskrit());
        } else {
            holder.title.setText(contents.get(position).getGod());
            holder.tvMantra.setText(contents.get(position).getMantraInSanskrit());
        }
        // The row position is stored on the card so the listener can read it back on a tap and
        // index the same contents list.
        holder.card_view.setTag(position);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                if (listType.equalsIgnoreCase("navgrah")) {
                    Intent intent = new Intent(context, MeditateActivity.class);
                    intent.putExtra("DATA", contents.get(pos));
                    context.startActivity(intent);
                } else if (listType.equalsIgnoreCase("Aarti")) {
                    Intent intent = new Intent(context, AartiActivity.class);
                    intent.putExtra("DATA", contents.get(pos));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // The detail screen gets only the god name, with FROM set to "GOD", while the
                    // other two screens get the whole record under "DATA".
                    intent.putExtra("FROM", "GOD");
                    intent.putExtra("TYPE", contents.get(pos).getGod());
                    context.startActivity(intent);
                }
            }
        });

        // Glide loads the record's image into the recycled ImageView each time a row is bound.
        Glide.with(context)
                .load(contents.get(position).getGodImage())
                .into(holder.ivIcons);
    }

    /**
     * Looks up the card's views once when a card is inflated, so binding a recycled card does not
     * repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvMantra;
        public CardView card_view;
        public ImageView ivIcons;

        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tvNames);
            tvMantra = (TextView) view.findViewById(R.id.tvMantra);
            card_view = (CardView) view.findViewById(R.id.card_view);
            ivIcons = (ImageView) view.findViewById(R.id.ivIcons);

        }
    }
}
