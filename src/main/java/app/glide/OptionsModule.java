package app.glide;

import android.content.Context;

@Deprecated
public interface OptionsModule {
    
    void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder);
}
