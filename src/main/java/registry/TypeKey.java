package registry;

import com.bumptech.glide.util.MultiClassKey;

/** A registry key made of up to three classes (Glide's MultiClassKey). */
public class TypeKey extends MultiClassKey {
    public TypeKey(Class<?> first, Class<?> second, Class<?> third) {
        super(first, second, third);
    }
}
