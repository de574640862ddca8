package androidx.fragment.app;

/** The onboarding back handler (kind 3 of l0_2) under the name the activity uses. */
public final class OnboardingBackCallback extends l0_2 {
    public OnboardingBackCallback(int kind, Object target, boolean enabled) {
        super(kind, target, enabled);
    }
}
