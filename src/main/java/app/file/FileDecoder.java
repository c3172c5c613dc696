/*
 * Lets Glide load a File as itself: it accepts every source and wraps the file in a FileResource
 * without reading it.
 */
package app.file;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

/**
 * 文件解码器
 *
 */
public class FileDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        File file = (File) source;
        return true;
    }

    /**
     * Width, height and options are ignored, and a source that is not a File fails the cast.
     */
    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
