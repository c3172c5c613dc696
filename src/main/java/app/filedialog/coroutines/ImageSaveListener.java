package app.filedialog.coroutines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import com.yu.zoucloud.data.LanzouFile;

import java.util.WeakHashMap;

import androidx.appcompat.widget.j_2;
import app.binding.LanzouFileDetailsBinding;
import app.listeners.StringDecoder;
import runtime.Checks;
import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;

public final class ImageSaveListener implements View.OnClickListener {
    public final LanzouFileDetailsBinding binding;

    public final LanzouFileDetailsDialog dialog;

    public final LanzouFile file;

    public ImageSaveListener(LanzouFileDetailsBinding lanzouFileDetailsBinding, LanzouFileDetailsDialog lanzouFileDetailsDialog, LanzouFile lanzouFile, int kind) {
        this.kind = kind;
        this.binding = lanzouFileDetailsBinding;
        this.dialog = lanzouFileDetailsDialog;
        this.file = lanzouFile;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        LanzouFileDetailsBinding lanzouFileDetailsBinding;
        switch (kind) {
            case 0:
                lanzouFileDetailsBinding = this.binding;
                final LanzouFileDetailsDialog lanzouFileDetailsDialog = this.dialog;
                LanzouFile lanzouFile = this.file;
                Drawable drawable = lanzouFileDetailsBinding.preview.getDrawable();
                Checks.checkNotNullExpressionValue(drawable, StringDecoder.decodeString(""));
                Bitmap bitmap = j_2.M(drawable, 0, 0, null, 7);
                MediaStore.Images.Media.insertImage(lanzouFileDetailsDialog.activity.getContentResolver(), bitmap, lanzouFile.getName_all(), null);
                return;
            default:

                lanzouFileDetailsBinding = this.binding;
                final LanzouFileDetailsDialog lanzouFileDetailsDialog2 = this.dialog;
                LanzouFile lanzouFile2 = this.file;
                View view2 = lanzouFileDetailsBinding.root;
                Checks.checkNotNullExpressionValue(view2, StringDecoder.decodeString(""));
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Checks.checkNotNullParameter(config, "config");
                WeakHashMap<View, ViewAnimation> animators = ViewSupport.animators;
                if (!ViewSupport.Layout.isLaidOut(view2)) {
                    throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
                }
                Bitmap createBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), config);
                Checks.checkNotNullExpressionValue(createBitmap, "createBitmap(width, height, config)");
                Canvas canvas = new Canvas(createBitmap);
                canvas.translate(-(float) view2.getScrollX(), -(float) view2.getScrollY());
                view2.draw(canvas);
                MediaStore.Images.Media.insertImage(lanzouFileDetailsDialog2.activity.getContentResolver(), createBitmap, lanzouFile2.getName_all(), null);
        }
    }

}
