package app.glide;

import android.content.Context;

import com.bumptech.glide.h_2;

@Deprecated
public interface ComponentRegistrar {
    
    void registerComponents(Context context, com.bumptech.glide.c_2 glide, h_2 registry);
}
