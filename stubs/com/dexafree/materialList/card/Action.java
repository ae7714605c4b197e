// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;

/** Something bound to a view of a card each time the card is rendered. */
public abstract class Action {
    private final Context context;

    public Action(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract void onRender(View view, Card card);
}
