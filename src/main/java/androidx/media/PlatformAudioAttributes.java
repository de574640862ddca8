package androidx.media;

import android.media.AudioAttributes;

/** Wraps platform audio attributes in the API 21 implementation, whose constructor is package-private. */
public final class PlatformAudioAttributes {
    public static AudioAttributesImpl wrap(AudioAttributes attributes, int legacyStreamType) {
        return new AudioAttributesImplApi21(attributes, legacyStreamType);
    }
}
