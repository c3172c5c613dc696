package app.adapter;

import android.content.Context;
import android.view.View;

import callbacks.ActionHandler;
import holders.FileImageHolder;
import holders.FileItemHolder;
import holders.FileTaskHolder;
import holders.LanzouViewHolder;
import util.Checks;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;
    public final LanzouViewHolder viewHolder;
    public final LanzouFileAdapter owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                LanzouFileAdapter owner = this.owner;
                LanzouViewHolder viewHolder = this.viewHolder;
                Checks.checkNotNullParameter(owner, "this$0");
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                ActionHandler listener = owner.listener;
                if (listener != null) {
                    int position = viewHolder.f();
                    Checks.checkNotNullExpressionValue(view, "it");
                    listener.handle(position, view);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
            case 1: {
                LanzouViewHolder viewHolder = this.viewHolder;
                LanzouFileAdapter owner = this.owner;
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                Checks.checkNotNullParameter(owner, "this$0");
                FileTaskHolder fileTaskHolder = (FileTaskHolder) viewHolder;
                int position = fileTaskHolder.f();
                ActionHandler listener = owner.downloadListener;
                if (listener != null) {
                    Checks.checkNotNullExpressionValue(view, "it");
                    listener.handle(position, view);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("downloadListener");
                    throw null;
                }
            }
            case 2: {
                LanzouFileAdapter owner = this.owner;
                LanzouViewHolder viewHolder = this.viewHolder;
                Checks.checkNotNullParameter(owner, "this$0");
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                ActionHandler listener = owner.moreListener;
                if (listener != null) {
                    int position = ((FileImageHolder) viewHolder).f();
                    Checks.checkNotNullExpressionValue(view, "it");
                    listener.handle(position, view);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("moreListener");
                    throw null;
                }
            }
            case 3: {
                LanzouViewHolder viewHolder = this.viewHolder;
                LanzouFileAdapter owner = this.owner;
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                Checks.checkNotNullParameter(owner, "this$0");
                int position = ((FileItemHolder) viewHolder).f();
                Context context = view.getContext();
                Checks.checkNotNullExpressionValue(context, "it.context");
                owner.recycleFile(context, position, true);
                return;
            }
            default: {
                LanzouViewHolder viewHolder = this.viewHolder;
                LanzouFileAdapter owner = this.owner;
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                Checks.checkNotNullParameter(owner, "this$0");
                int position = ((FileItemHolder) viewHolder).f();
                Context context = view.getContext();
                Checks.checkNotNullExpressionValue(context, "it.context");
                owner.recycleFile(context, position, false);
                return;
            }
        }
    }

    public ItemClickListener(LanzouFileAdapter owner, LanzouViewHolder viewHolder, int action) {
        this.action = action;
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    public ItemClickListener(LanzouViewHolder viewHolder, LanzouFileAdapter owner, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.owner = owner;
    }
}
