package app.listeners2;

import android.view.View;
import android.widget.EditText;

import app.adapter.SelectorAdapter;
import app.adapter.UploadAdapter;
import app.listeners.StringDecoder;
import com.yu.zoucloud.data.Selector;
import com.yu.zoucloud.data.UploadFile;
import com.yu.zoucloud.ui.activity.FileSelectorActivity;
import coroutines.Launcher;
import intrinsics.Checks;
import text.TextChecks;
import util.ViewUtils;

import java.io.File;

public final class FileActionClickListener implements View.OnClickListener {
    public final Object host;
    public final Object target;
    public final Object callback;
    public final EditText input;
    public final int position;
    public final int mode;

    /**
     * 文件重命名
     */
    public FileActionClickListener(EditText input, File target, UploadFile host, UploadAdapter callback, int position) {
        this.mode = 1;
        this.input = input;
        this.target = target;
        this.host = host;
        this.callback = callback;
        this.position = position;
    }

    /**
     * 在缓存目录中准备目标文件
     */
    public FileActionClickListener(EditText input, Selector target, FileSelectorActivity host, SelectorAdapter callback, int position) {
        this.mode = 0;
        this.input = input;
        this.target = target;
        this.host = host;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1: renameUploadFile(input, (File) target, (UploadFile) host, (UploadAdapter) callback, position);
                break;
            case 0: cacheSelectedFile(input, (Selector) target, (FileSelectorActivity) host, (SelectorAdapter) callback, position);
                break;
        }
    }

    private static void cacheSelectedFile(EditText edit, Selector selector, FileSelectorActivity activity, SelectorAdapter adapter, int position) {
        Checks.checkNotNullParameter(edit, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(selector, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(activity, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
        String fileName = edit.getText().toString();
        if (TextChecks.isEmpty(fileName)) {
            return;
        }
        File src = new File(selector.getPath());
        if (!src.exists()) {
            return;
        }
        File cacheDir = new File(activity.getExternalCacheDir(), StringDecoder.decodeString(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        File cacheToFile = new File(cacheDir, fileName);
        if (cacheToFile.exists()) {
            cacheToFile.delete();
        }
        Launcher.launch(androidx.appcompat.widget.j_2.s(activity), null, null,
                new CacheFileTask(selector, cacheToFile, fileName, adapter, position, src, null), 3, null);
    }

    private static void renameUploadFile(EditText editText, File file, UploadFile uploadFile, UploadAdapter adapter, int position) {
        Checks.checkNotNullParameter(editText, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(file, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(uploadFile, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
        String newName = editText.getText().toString();
        File dst = new File(file.getParentFile(), newName);
        if (file.renameTo(dst)) {
            uploadFile.setFile(dst);
            uploadFile.setName(newName);
            uploadFile.setIcon(androidx.appcompat.widget.j_2.p(dst));
            adapter.a.c(position, 1, null);
        } else {
            ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
        }
    }
}
