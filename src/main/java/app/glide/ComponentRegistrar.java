package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
    
    void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry);
}
