package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class RegistryGlideModule implements ComponentRegistrar {
    
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Default empty impl.
    }
}
