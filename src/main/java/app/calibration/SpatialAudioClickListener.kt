/*
 * Handles clicks on a spatial audio screen, with the constructor position picking the action.
 * Position 0 pauses or resumes the animation view and then refreshes its accessibility delegate;
 * any other position toggles the head tracking switch.
 */
package app.calibration

import android.view.View
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity

class SpatialAudioClickListener(
    private val activity: SpatialAudioActivity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> {
                val logTag = SpatialAudioActivity.DEFAULT_VALUE
                try {
                    activity.animationView!!.visibility = View.VISIBLE
                    // Pauses when the animation is playing and resumes it otherwise, so each click
                    // flips the animation state.
                    if (activity.animationView!!.isAnimating()) {
                        activity.animationView!!.pauseAnimation()
                        activity.accessibilityEnabled = true
                    } else {
                        activity.animationView!!.resumeAnimation()
                        activity.accessibilityEnabled = false
                    }
                } catch (ex: Exception) {
                    // An exception is only printed, so the accessibility update below still runs.
                    ex.printStackTrace()
                }

                activity.accessibilityEnabled = false
                activity.updateAccessibilityDelegate()
            }

            1 -> {
                val logTag2 = SpatialAudioActivity.DEFAULT_VALUE
                // Does nothing when the switch is null.
                activity.headTrackingSwitch?.toggle()
            }

            else -> {
                val logTag3 = SpatialAudioActivity.DEFAULT_VALUE
                activity.headTrackingSwitch?.toggle()
            }
        }
    }
}
