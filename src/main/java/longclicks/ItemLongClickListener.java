package longclicks;

import android.view.View;

import com.yu.zoucloud.ui.widget.GridImageView;

/**
 * Long click on one image of a {@link GridImageView}: hands its position to the grid's listener.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final GridImageView gridImageView;

    public ItemLongClickListener(GridImageView gridImageView) {
        this.gridImageView = gridImageView;
    }

    @Override
    public final boolean onLongClick(View view) {
        GridImageView.OnImageItemClickListener listener = gridImageView.onImageItemClickListener;
        // Returns false without a listener, leaving the long click unconsumed. indexOfChild gives
        // -1 for a view that is not a direct child of the grid.
        return listener != null && listener.onItemLongClick(gridImageView, gridImageView.indexOfChild(view));
    }
}
