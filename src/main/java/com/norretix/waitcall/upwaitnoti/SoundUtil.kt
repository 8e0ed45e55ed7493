/*
 * Plays short notification sounds through a one-stream SoundPool. init builds the pool and starts
 * loading the dingdong raw resource, storing its sound id in DING_DONG. play starts a given id
 * once at full volume, and release frees the pool.
 */
package com.norretix.waitcall.upwaitnoti

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import com.norretix.waitcall.R

/**
 * 알림음(.wav .mp3 등) 재생
 */
class SoundUtil(private val context: Context) {
    private val TAG = javaClass.simpleName

    private var soundPool: SoundPool? = null

    // 불러온 알림음 ID
    var DING_DONG = 0
        private set

    fun init() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // With one stream allowed, a new play while a sound is running takes over that stream.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()

        // Loading runs asynchronously, so a play issued right after init can be silent; DING_DONG
        // stays 0 before init.
        DING_DONG = soundPool!!.load(context, R.raw.dingdong, 1)
    }

    fun play(soundId: Int) {
        // Before init or after release the pool is null, so nothing plays and the logged streamId
        // is null.
        val streamId = soundPool?.play(soundId, 1f, 1f, 0, 0, 1f)
        Log.d(TAG, "play soundId = $soundId, streamId = $streamId")
    }

    fun release() {
        soundPool?.release()
        soundPool = null
    }
}
