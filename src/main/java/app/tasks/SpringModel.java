package app.tasks;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * A spring toward finalPosition (DynamicAnimation's SpringForce), and the speed and distance under
 * which it counts as at rest.
 */
public final class SpringModel {
    public final SpringForce force = new SpringForce();
    public double finalPosition;
    public float velocityThreshold = 1f;
    public float valueThreshold = 1f;

    /**
     * The value and velocity after elapsedMillis under the spring's pull, stepped a millisecond
     * at a time; a spring settles within a minute, so longer steps stop there.
     */
    public SpringState updateValues(double value, double velocity, long elapsedMillis) {
        force.setFinalPosition((float) finalPosition);
        float v = (float) value;
        float speed = (float) velocity;
        for (long i = Math.min(elapsedMillis, 60_000L); i > 0; i--) {
            speed += force.getAcceleration(v, speed) * 0.001f;
            v += speed * 0.001f;
        }
        SpringState state = new SpringState();
        state.value = v;
        state.velocity = speed;
        return state;
    }
}
