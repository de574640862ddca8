package androidx.fragment.app;

/** The onboarding back handler (kind 3 of AppBackCallback) under the name the activity uses. */
public final class OnboardingBackCallback extends AppBackCallback {
    public OnboardingBackCallback(int kind, Object target, boolean enabled) {
        super(kind, target, enabled);
    }
}
