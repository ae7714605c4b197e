// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

/** Makes a view of the card clickable; a click reports the view and the card to the listener. */
public class ViewAction extends Action {
    private OnActionClickListener listener;

    public ViewAction(Context context) {
        super(context);
    }

    public ViewAction setListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRender(final View view, final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClicked(v, card);
                }
            }
        });
    }
}
