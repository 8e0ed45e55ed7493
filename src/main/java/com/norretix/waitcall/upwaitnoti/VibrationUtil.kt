/*
 * Gets the system vibrator in init, through VibratorManager on Android 12 and later and the older
 * service before that, then vibrates once for 500 ms at default strength or cancels. Until init
 * runs, every call does nothing and isAvailable returns false.
 */
package com.norretix.waitcall.upwaitnoti

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * 진동
 */
class VibrationUtil(private val context: Context) {
    private val VIBRATE_TIME = 500L  // 진동 시간(ms)

    private var vibrator: Vibrator? = null

    fun init() {
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    // 진동 가능한 기기인지
    fun isAvailable(): Boolean = vibrator?.hasVibrator() ?: false

    fun vibrate() {
        // VibrationEffect exists only from API 26, so older devices fall back to the millisecond
        // overload with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(VIBRATE_TIME)
        }
    }

    fun cancel() {
        vibrator?.cancel()
    }
}
