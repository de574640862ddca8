package actions

import android.app.Activity

/** Runs an action for an activity unless it is already going away. */
object ActivityActions {
    @JvmStatic
    fun perform(activity: Activity, action: () -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) action()
    }
}
