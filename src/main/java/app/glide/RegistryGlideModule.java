package app.glide;

import android.content.Context;

import com.bumptech.glide.h_2;

public abstract class RegistryGlideModule implements ComponentRegistrar {
    
    @Override
    public void registerComponents(Context context, com.bumptech.glide.c_2 glide, h_2 registry) {
        // Default empty impl.
    }
}
