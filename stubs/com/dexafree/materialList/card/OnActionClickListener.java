// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card;

import android.view.View;

public interface OnActionClickListener {
    void onActionClicked(View view, Card card);
}
