/*
 * Binds each outcome name to the tvNames text of a small card. On a tap it starts DetailActivity
 * with "FROM" set to "OUTCOME" and "TYPE" set to that name, which DetailActivity then uses to
 * filter the mantras. The activity is started from the context passed to the constructor.
 */
package com.sk.mantrmala.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.mantrmala.DetailActivity;
import com.sk.mantrmala.R;

import java.util.ArrayList;

/**
 * One card per outcome name; a tap lists that outcome's mantras in DetailActivity.
 */
public class OutComeAdapter extends RecyclerView.Adapter<OutComeAdapter.MyViewHolder> {
    String listType = "";
    ArrayList<String> contents;
    Context context;

    public OutComeAdapter(ArrayList<String> contents, String listType, Context context) {
        this.contents = contents;
        this.listType = listType;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The constructor stores the caller's list itself, not a copy, so later changes to it show
        // only after the caller notifies the adapter.
        return contents.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates list_item_card_small; there is a single view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card_small, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(contents.get(position));
        // As in TestRecyclerViewAdapter, the row index rides on the card and is read back on click.
        holder.card_view.setTag(position);
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is reset on every bind, so a recycled card always reports the row it
                // currently shows.
                int pos = (int) view.getTag();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("FROM", "OUTCOME");
                intent.putExtra("TYPE", contents.get(pos));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the title and the card once per inflated row, so each bind only sets the text and
     * the listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card_view;

        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.tvNames);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
