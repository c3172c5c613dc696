package app.listeners2;

import android.media.MediaPlayer;

import com.yu.zoucloud.ui.activity.DonationActivity;

import java.io.File;

import app.listeners.StringDecoder;
import checks.Checks;
import coroutine.CoroutineBuilders;

public final class DonationErrorListener implements MediaPlayer.OnErrorListener
{
    public final DonationActivity activity;
    
    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final DonationActivity activity = this.activity;
        Checks.checkParam(activity, StringDecoder.decodeString(""));
        activity.fileReady = false;
        final File audioFile = activity.audioFile;
        if (audioFile != null) {
            audioFile.delete();
            CoroutineBuilders.launch$default(androidx.appcompat.widget.j_2.s(activity), null, null, new AudioRetryTask(activity, null), 3, null);
            return false;
        }
        Checks.fail(StringDecoder.decodeString(""));
        throw null;
    }
    
    public DonationErrorListener(final DonationActivity activity) {
        this.activity = activity;
    }
}
