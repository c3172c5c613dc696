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
            case 1: humpUp(input, (File) target, (UploadFile) host, (UploadAdapter) callback, position);
                break;
            case 0: humpUp(input, (Selector) target, (FileSelectorActivity) host, (SelectorAdapter) callback, position);
                break;
        }
    }

    private static void humpUp(EditText edit, Selector si, FileSelectorActivity ac, SelectorAdapter adapter, int position) {
        Checks.checkNotNullParameter(edit, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(si, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(ac, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(adapter, StringDecoder.decodeString(""));
        String fileName = edit.getText().toString();
        if (TextChecks.isEmpty(fileName)) {
            return;
        }
        File src = new File(si.getPath());
        if (!src.exists()) {
            return;
        }
        File cacheDir = new File(ac.getExternalCacheDir(), StringDecoder.decodeString(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        File cacheToFile = new File(cacheDir, fileName);
        if (cacheToFile.exists()) {
            cacheToFile.delete();
        }
        Launcher.launch(androidx.appcompat.widget.j_2.s(ac), null, null,
                new CacheFileTask(si, cacheToFile, fileName, adapter, position, src, null), 3, null);
    }

    private static void humpUp(EditText editText, File filename, UploadFile lp, UploadAdapter la, int position) {
        Checks.checkNotNullParameter(editText, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(filename, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(lp, StringDecoder.decodeString(""));
        Checks.checkNotNullParameter(la, StringDecoder.decodeString(""));
        String newName = editText.getText().toString();
        File dst = new File(filename.getParentFile(), newName);
        if (filename.renameTo(dst)) {
            lp.setFile(dst);
            lp.setName(newName);
            lp.setIcon(androidx.appcompat.widget.j_2.p(dst));
            la.a.c(position, 1, null);
        } else {
            ViewUtils.showToast(StringDecoder.decodeString(""), 0, 1);
        }
    }
}
