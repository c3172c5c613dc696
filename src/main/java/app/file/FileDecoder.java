package app.file;

import load.DecodeOptions;

import com.bumptech.glide.load.ResourceDecoder;

import engine.DecodedResource;

import java.io.File;
import java.io.IOException;

/**
 * 文件解码器
 *
 */
public class FileDecoder implements ResourceDecoder {
    /**
     * Accepts every source, so a non-File source only fails later, when decode casts it.
     */
    @Override
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        File file = (File) source;
        return true;
    }

    @Override
    public DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // Width, height and options are ignored; the file itself becomes the resource.
        File file = (File) source;
        return new FileResource(file);
    }
}
