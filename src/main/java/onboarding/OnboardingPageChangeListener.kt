package onboarding

import androidx.viewpager2.widget.ViewPager2
import com.obdafen.app.activities.PermissionActivity

/** Moves the onboarding dots and buttons to the page the pager settles on. */
class OnboardingPageChangeListener(private val activity: PermissionActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateProgressDots(position)
    }
}
