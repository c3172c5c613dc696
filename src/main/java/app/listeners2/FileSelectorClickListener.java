package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yu.zoucloud.ui.FilesGridLayoutManager;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;

import java.util.ArrayList;

import app.adapter.SelectorAdapter;
import app.filedialog.coroutines.ShareDialog;
import app.listeners.StringDecoder;
import checks.Checks;
import helpers.ViewUtils;

public final class FileSelectorClickListener implements View.OnClickListener
{
    public final FileSelectorActivity activity;
    public final int kind;
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 1: {
                final FileSelectorActivity fileSelectorActivity = this.activity;
                final int zero = FileSelectorActivity.ZERO;
                Checks.checkParam(fileSelectorActivity, StringDecoder.decodeString(""));
                if (!fileSelectorActivity.selectedItems.isEmpty()) {
                    final Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), (ArrayList)fileSelectorActivity.selectedItems);
                    fileSelectorActivity.setResult(-1, intent);
                    fileSelectorActivity.finish();
                    break;
                }
                fileSelectorActivity.finish();
                break;
            }
            default: {
                final FileSelectorActivity fileSelectorActivity2 = this.activity;
                final int zero2 = FileSelectorActivity.ZERO;
                Checks.checkParam(fileSelectorActivity2, StringDecoder.decodeString(""));
                final Intent intent2 = new Intent();
                intent2.putParcelableArrayListExtra(StringDecoder.decodeString(""), (ArrayList)fileSelectorActivity2.selectedItems);
                fileSelectorActivity2.setResult(-1, intent2);
                fileSelectorActivity2.finish();
                break;
            }
            case 2: {
                final FileSelectorActivity fileSelectorActivity3 = this.activity;
                final int zero3 = FileSelectorActivity.ZERO;
                Checks.checkParam(fileSelectorActivity3, StringDecoder.decodeString(""));
                final RecyclerView recyclerView = new RecyclerView(fileSelectorActivity3);
                final int n = (fileSelectorActivity3.getWindow().getDecorView().getWidth() - ViewUtils.dp(16)) / 4 - ViewUtils.dp(3);
                final SelectorAdapter adapter = new SelectorAdapter(fileSelectorActivity3.selectedItems, n);
                adapter.setListener(new SelectorItemListener(fileSelectorActivity3, adapter));
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                recyclerView.setLayoutManager(new FilesGridLayoutManager(fileSelectorActivity3, fileSelectorActivity3.selectedItems));
                recyclerView.setAdapter(adapter);
                final ShareDialog dialog = new ShareDialog(fileSelectorActivity3);
                dialog.setTitle(StringDecoder.decodeString(""));
                dialog.setCustomView(recyclerView);
                ShareDialog.addButton$default(dialog, StringDecoder.decodeString(""), false, new FileSelectorClickListener(fileSelectorActivity3, 3), 2, null);
                dialog.show();
                break;
            }
            case 0: {
                final FileSelectorActivity fileSelectorActivity5 = this.activity;
                final int zero5 = FileSelectorActivity.ZERO;
                Checks.checkParam(fileSelectorActivity5, StringDecoder.decodeString(""));
                fileSelectorActivity5.finish();
                break;
            }
        }
    }
    
    public FileSelectorClickListener(final FileSelectorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
