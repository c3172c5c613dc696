package app.listeners2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.download.ShellUtil;
import app.listeners.StringDecoder;
import com.yu.zoucloud.ui.activity.PermissionActivity;
import com.yu.zoucloud.utils.ToastUtilsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

public final class PermissionStepClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int step;

    public PermissionStepClickListener(PermissionActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (step) {
            case 0: permissionInit(activity);
                break;
            case 1: showBefore(activity);
                break;
            default: permissionStep(activity);
                break;
        }
    }

    /**
     * 下一步
     */
    private static void permissionInit(PermissionActivity permissionActivity) {
        Intrinsics.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        permissionActivity.pageIndex++;
        if (permissionActivity.pageIndex == 3) {
            permissionActivity.markPermissionGranted();
        } else {
            permissionActivity.showPermissionFragment();
        }
    }

    private static void showBefore(PermissionActivity permissionActivity) {
        Intrinsics.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        permissionActivity.onBackPressed();
    }

    private static void permissionStep(PermissionActivity permissionActivity) {
        Intrinsics.checkNotNullParameter(permissionActivity, StringDecoder.decodeString(""));
        switch (permissionActivity.pageIndex) {
            case 0: { // 允许安装未知来源应用
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                } else if (permissionActivity.getPackageManager().canRequestPackageInstalls()) {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                } else {
                    try {
                        Intent intent = new Intent(StringDecoder.decodeString(""), Uri.fromParts(StringDecoder.decodeString(""), permissionActivity.getPackageName(), null));
                        permissionActivity.startActivity(intent);
                        permissionActivity.pageIndex++;
                        permissionActivity.showPermissionFragment();
                    } catch (Exception e) {
                        ToastUtilsKt.showToast(StringDecoder.decodeString(""), Toast.LENGTH_SHORT);
                    }
                }
                break;
            }
            case 1: {
                int checkSelfPermission = ContextCompat.checkSelfPermission(permissionActivity, StringDecoder.decodeString(""));
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(permissionActivity,
                            new String[]{StringDecoder.decodeString("")},
                            1);
                } else {
                    permissionActivity.pageIndex++;
                    permissionActivity.showPermissionFragment();
                }
                break;
            }
            case 2: {
                // 在候选目录中查找可执行文件
                boolean executableFound = false;
                String[] candidateDirs = {StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")};
                for (int i = 0; i < 6; i++) {
                    File file = new File(Intrinsics.stringPlus(candidateDirs[i], StringDecoder.decodeString("")));
                    if (file.exists() && file.canExecute()) {
                        executableFound = true;
                        break;
                    }
                }
                if (!executableFound) {
                    ToastUtilsKt.showToast(StringDecoder.decodeString(""), Toast.LENGTH_SHORT);
                } else if (ShellUtil.INSTANCE.isShellEnabled()) {
                    permissionActivity.markPermissionGranted();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(permissionActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ShellAccessTask(permissionActivity));
                }
                break;
            }
        }
    }
}
