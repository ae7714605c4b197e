package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.view.View;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.galberex.center.R;

/**
 * A doctor list card that shows its empty view (id home_doctor_empty) in place of the rows when it
 * has no doctors.
 */
public class DoctorCardProvider extends ListCardProvider {

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // A card with no adapter counts as empty, the same as one with zero rows.
        boolean empty = getAdapter() == null || getAdapter().getCount() == 0;
        // The two views are always toggled in opposite ways, so exactly one of them shows.
        findViewById(view, R.id.home_doctor_empty, View.class).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(view, R.id.uilibs_card_list, View.class).setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
