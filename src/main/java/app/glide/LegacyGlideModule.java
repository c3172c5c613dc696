package app.glide;

import android.content.Context;

import com.yu.zoucloud.MyGlideModule;

public abstract class LegacyGlideModule extends RegistryGlideModule implements OptionsModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }

    public boolean isManifestParsingEnabled() {
        return !(this instanceof MyGlideModule);
    }
}
