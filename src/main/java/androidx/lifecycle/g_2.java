package androidx.lifecycle;

/** MutableLiveData under the name the emitting scope uses. */
public class g_2<T> extends MutableLiveData<T> {
    public g_2() {
        super();
    }

    public g_2(T value) {
        super(value);
    }
}
