package encoding;

/** Options of an encode (Glide's Options role). */
public final class Options {
}
