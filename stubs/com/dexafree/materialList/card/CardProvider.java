// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configures and renders one card: its layout, optional title (shown in a TextView with id
 * uilibs_card_title) and actions bound to views of the layout by id.
 */
public class CardProvider<T extends CardProvider> {
    private Context context;
    private Card.Builder builder;
    private Card card;
    private int layout = R.layout.uilibs_list_card;
    private String title;
    private Integer titleColor;
    private final Map<Integer, Action> actions = new LinkedHashMap<>();

    void attach(Context context, Card.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    void setCard(Card card) {
        this.card = card;
    }

    public Context getContext() {
        return context;
    }

    public Card.Builder endConfig() {
        return builder;
    }

    public T setLayout(int layoutId) {
        layout = layoutId;
        return (T) this;
    }

    public int getLayout() {
        return layout;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T setTitleResourceColor(int colorRes) {
        titleColor = context.getResources().getColor(colorRes);
        return (T) this;
    }

    public T addAction(int viewId, Action action) {
        actions.put(viewId, action);
        return (T) this;
    }

    /** Asks every list showing this card to render it again. */
    public void notifyDataSetChanged() {
        if (card != null) {
            card.notifyChanged();
        }
    }

    protected <V extends View> V findViewById(View view, int id, Class<V> type) {
        return type.cast(view.findViewById(id));
    }

    public void render(View view, Card card) {
        TextView titleView = findViewById(view, R.id.uilibs_card_title, TextView.class);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            if (titleColor != null) {
                titleView.setTextColor(titleColor);
            }
        }
        for (Map.Entry<Integer, Action> entry : actions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            if (actionView != null) {
                entry.getValue().onRender(actionView, card);
            }
        }
    }
}
