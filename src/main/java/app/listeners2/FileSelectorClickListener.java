package app.listeners2;

import android.app.Activity;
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
                Checks.checkParam(fileSelectorActivity, StringDecoder.decodeString(""));
                if (!fileSelectorActivity.selectedItems.isEmpty()) {
                    final Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), (ArrayList)fileSelectorActivity.selectedItems);
                    fileSelectorActivity.setResult(Activity.RESULT_OK, intent);
                    fileSelectorActivity.finish();
                    break;
                }
                fileSelectorActivity.finish();
                break;
            }
            default: {
                final FileSelectorActivity fileSelectorActivity = this.activity;
                Checks.checkParam(fileSelectorActivity, StringDecoder.decodeString(""));
                final Intent intent = new Intent();
                intent.putParcelableArrayListExtra(StringDecoder.decodeString(""), (ArrayList)fileSelectorActivity.selectedItems);
                fileSelectorActivity.setResult(Activity.RESULT_OK, intent);
                fileSelectorActivity.finish();
                break;
            }
            case 2: {
                final FileSelectorActivity fileSelectorActivity = this.activity;
                Checks.checkParam(fileSelectorActivity, StringDecoder.decodeString(""));
                final RecyclerView recyclerView = new RecyclerView(fileSelectorActivity);
                final int itemSize = (fileSelectorActivity.getWindow().getDecorView().getWidth() - ViewUtils.dp(16)) / 4 - ViewUtils.dp(3);
                final SelectorAdapter adapter = new SelectorAdapter(fileSelectorActivity.selectedItems, itemSize);
                adapter.setListener(new SelectorItemListener(fileSelectorActivity, adapter));
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setLayoutManager(new FilesGridLayoutManager(fileSelectorActivity, fileSelectorActivity.selectedItems));
                recyclerView.setAdapter(adapter);
                final ShareDialog dialog = new ShareDialog(fileSelectorActivity);
                dialog.setTitle(StringDecoder.decodeString(""));
                dialog.setCustomView(recyclerView);
                ShareDialog.addButton$default(dialog, StringDecoder.decodeString(""), false, new FileSelectorClickListener(fileSelectorActivity, 3), 2, null);
                dialog.show();
                break;
            }
            case 0: {
                final FileSelectorActivity fileSelectorActivity = this.activity;
                Checks.checkParam(fileSelectorActivity, StringDecoder.decodeString(""));
                fileSelectorActivity.finish();
                break;
            }
        }
    }
    
    public FileSelectorClickListener(final FileSelectorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
