// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card;

import android.content.Context;
import android.database.DataSetObservable;

/** A card: a tag plus the provider that lays it out and renders it. Lists observe it to re-render. */
public class Card extends DataSetObservable {
    private final Object tag;
    private final CardProvider provider;

    private Card(Builder builder) {
        tag = builder.tag;
        provider = builder.provider;
    }

    public Object getTag() {
        return tag;
    }

    public CardProvider getProvider() {
        return provider;
    }

    public static class Builder {
        private final Context context;
        private Object tag;
        private CardProvider provider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Binds the provider to this builder and returns it for further configuration. */
        public <T extends CardProvider> T withProvider(T provider) {
            this.provider = provider;
            provider.attach(context, this);
            return provider;
        }

        public Card build() {
            Card card = new Card(this);
            provider.setCard(card);
            return card;
        }
    }
}
