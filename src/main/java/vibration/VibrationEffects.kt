package vibration

import android.os.VibrationEffect

object VibrationEffects {
    /** One vibration of the given length at the device's default strength. */
    fun oneShot(milliseconds: Long): VibrationEffect =
        VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
}
