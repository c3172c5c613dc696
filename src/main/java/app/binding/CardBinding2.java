package app.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import bind.Binding;

/**
 * label is a RecyclerView for type 1 and a TextView for type 2, so callers must cast according to
 * type.
 */
public final class CardBinding2 implements Binding {
    public final Object label;
    public final Object root;

    public final int type;

    public CardBinding2(MaterialCardView root, RecyclerView label) {
        this.type = 1;
        this.root = root;
        this.label = label;
    }

    /**
     * Both layouts have a MaterialCardView root, so this cast holds for either type.
     */
    public MaterialCardView getCard() {
        switch (type) {
            default:
                return (MaterialCardView) root;
            case 1:
                return (MaterialCardView) root;
        }
    }

    public CardBinding2(MaterialCardView root, TextView label) {
        this.type = 2;
        this.root = root;
        this.label = label;
    }
}
