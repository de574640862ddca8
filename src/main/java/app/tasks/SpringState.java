package app.tasks;

/** A spring's value and velocity after a step. */
public final class SpringState {
    public float value;
    public float velocity;
}
