package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import callbacks.ActionHandler;
import com.yu.zoucloud.R;
import com.yu.zoucloud.data.UploadFile;
import app.filedialog.coroutines.ShareDialog;
import holders.UploadItemHolder;
import holders.UploadViewHolder;
import app.listeners2.FileActionClickListener;
import app.listeners.StringDecoder;
import util.Checks;

import java.io.File;

public final class FileActionListener implements View.OnClickListener {

    public final int action;
    public final UploadViewHolder viewHolder;
    public final UploadAdapter adapter;

    // 0: forward the click, 1: remove the item, otherwise: dialog to edit the file name.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                UploadAdapter adapter = this.adapter;
                Checks.checkNotNullParameter(viewHolder, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
                int position = viewHolder.f();
                ActionHandler listener = adapter.listener;
                if (listener != null) {
                    Checks.checkNotNullExpressionValue(view, StringDecoder.decodeString(""));
                    listener.handle(position, view);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                    throw null;
                }
            }
            case 1: {
                UploadAdapter adapter = this.adapter;
                Checks.checkNotNullParameter(viewHolder, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
                UploadItemHolder itemHolder = (UploadItemHolder) viewHolder;
                int position = itemHolder.f();
                adapter.files.remove(position);
                adapter.notifyItemRemoved(position);
                return;
            }
            default: {
                UploadAdapter adapter = this.adapter;
                Checks.checkNotNullParameter(viewHolder, StringDecoder.decodeString(""));
                Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
                int position = ((UploadItemHolder) viewHolder).f();
                UploadFile file = adapter.files.get(position);
                File javaFile = file.getFile();
                if (javaFile != null) {
                    Context context = view.getContext();
                    Checks.checkNotNullExpressionValue(context, StringDecoder.decodeString(""));
                    ShareDialog dialog = new ShareDialog(context);
                    dialog.setDescription(StringDecoder.decodeString(""));
                    dialog.setMessage(StringDecoder.decodeString(""));
                    String name = javaFile.getName();
                    Checks.checkNotNullExpressionValue(name, StringDecoder.decodeString(""));
                    EditText editText = dialog.addInputField(name, StringDecoder.decodeString(""), R.drawable.svg_rename, 3);
                    editText.requestFocus();
                    ShareDialog.setPositiveButton$default(dialog, StringDecoder.decodeString(""), false, null, 6, null);
                    ShareDialog.setNegativeButton$default(dialog, StringDecoder.decodeString(""), false, new FileActionClickListener(editText, javaFile, file, adapter, position), 2, null);
                    dialog.show();
                    return;
                }
                return;
            }
        }
    }

    public FileActionListener(UploadViewHolder wrappedViewHolder, UploadAdapter adapter, int action) {
        this.action = action;
        this.viewHolder = wrappedViewHolder;
        this.adapter = adapter;
    }
}
