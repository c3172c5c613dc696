package app.adapter;

import android.view.View;

import callbacks.ActionHandler;
import holders.LanzouViewHolder;
import util.Checks;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final LanzouViewHolder viewHolder;
    public final LanzouFileAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        LanzouFileAdapter owner = this.owner;
        LanzouViewHolder viewHolder = this.viewHolder;
        Checks.checkNotNullParameter(owner, "this$0");
        Checks.checkNotNullParameter(viewHolder, "$viewHolder");
        ActionHandler listener = owner.listener;
        if (listener != null) {
            int position = viewHolder.f();
            Checks.checkNotNullExpressionValue(view, "it");
            listener.handleLongClick(position, view);
            return true;
        } else {
            Checks.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public ItemLongClickListener(LanzouFileAdapter owner, LanzouViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }
}
