package app.tasks;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.ArrayList;

/** One spring animation of a property of a target (DynamicAnimation's SpringAnimation). */
public class SpringMotion {
    private static AnimationRegistry registry;

    public final Object target;
    public final FloatPropertyCompat<Object> property;
    public final SpringModel spring = new SpringModel();
    public final ArrayList<Object> endListeners = new ArrayList<>();
    public float value;
    public float velocity;
    /** Float.MAX_VALUE: no new final position waiting. */
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;

    public SpringMotion(Object target, FloatPropertyCompat<Object> property) {
        this.target = target;
        this.property = property;
    }

    /** The registry of the springs run on the main thread. */
    public static AnimationRegistry getRegistry() {
        if (registry == null) {
            registry = new AnimationRegistry();
        }
        return registry;
    }

    public void setPropertyValue(float value) {
        property.setValue(target, value);
    }
}
