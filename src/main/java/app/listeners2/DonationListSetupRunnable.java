package app.listeners2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yu.zoucloud.ui.activity.DonationActivity;

import java.util.List;

import app.adapter.DonationAdapter;
import app.binding.NavigationBinding;
import app.listeners.StringDecoder;
import checks.Checks;
import decoration.SpacingItemDecoration;

public final class DonationListSetupRunnable implements Runnable
{
    public final DonationActivity activity;
    public final List items;
    
    @Override
    public final void run() {
        final DonationActivity activity = this.activity;
        final List items = this.items;
        Checks.checkParam(activity, StringDecoder.decodeString(""));
        final NavigationBinding binding = activity.binding;
        if (binding != null) {
            final RecyclerView recyclerView = (RecyclerView) binding.content;
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, 1, 1));
            Checks.checkValue(items, StringDecoder.decodeString(""));
            recyclerView.setAdapter(new DonationAdapter(items));
            return;
        }
        Checks.fail(StringDecoder.decodeString(""));
        throw null;
    }
    
    public DonationListSetupRunnable(final DonationActivity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }
}
