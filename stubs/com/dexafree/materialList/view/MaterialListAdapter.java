// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.view;

import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dexafree.materialList.card.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the cards of a MaterialListView. Each card's row is inflated from its provider's layout
 * (the layout id is the view type) and filled by the provider's render.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> {
    private final List<Card> cards = new ArrayList<>();
    /** One observer per card, so a card that notifies is rendered again at its position. */
    private final Map<Card, DataSetObserver> observers = new HashMap<>();

    private DataSetObserver observerFor(final Card card) {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                int position = cards.indexOf(card);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            }
        };
    }

    public void add(int position, Card card, boolean animate) {
        cards.add(position, card);
        if (!observers.containsKey(card)) {
            DataSetObserver observer = observerFor(card);
            observers.put(card, observer);
            card.registerObserver(observer);
        }
        if (animate) {
            notifyItemInserted(position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void add(int position, Card card) {
        add(position, card, true);
    }

    public void add(Card card, boolean animate) {
        add(cards.size(), card, animate);
    }

    public void add(Card card) {
        add(card, true);
    }

    public void addAll(List<Card> list) {
        for (Card card : list) {
            add(card, false);
        }
    }

    public void remove(Card card) {
        int position = cards.indexOf(card);
        if (position >= 0) {
            cards.remove(position);
            if (!cards.contains(card)) {
                card.unregisterObserver(observers.remove(card));
            }
            notifyItemRemoved(position);
        }
    }

    public void clearAll() {
        for (Map.Entry<Card, DataSetObserver> entry : observers.entrySet()) {
            entry.getKey().unregisterObserver(entry.getValue());
        }
        observers.clear();
        cards.clear();
        notifyDataSetChanged();
    }

    /** Position of the given card, or of the first card with an equal non-null tag; -1 if none. */
    public int getPosition(Card card) {
        for (int i = 0; i < cards.size(); i++) {
            Card c = cards.get(i);
            if (c == card || (card.getTag() != null && card.getTag().equals(c.getTag()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getProvider().getLayout();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Card card = cards.get(position);
        card.getProvider().render(holder.itemView, card);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
