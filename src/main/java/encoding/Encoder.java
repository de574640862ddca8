package encoding;

import java.io.File;

/** Writes data to a file (Glide's Encoder role). */
public interface Encoder {
    boolean encode(Object data, File file, Options options);
}
