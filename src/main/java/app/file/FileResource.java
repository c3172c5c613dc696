/*
 * A Glide resource that hands back the wrapped File from get and always reports a size of 1.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // A null file throws NullPointerException with this message at construction.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
