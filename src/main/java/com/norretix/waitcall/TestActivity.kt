/*
 * Provides a manual test screen for the app's alert outputs: a sound clip, text-to-speech with
 * either the default or a custom listener, and vibration. onCreate inflates the layout, creates
 * and initializes the three helper objects, and then wires the buttons. onDestroy releases them
 * again. Both TTS buttons first remove any custom listener, so a listener attached by the custom
 * button does not stay attached for a later default press.
 */
package com.norretix.waitcall

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.norretix.waitcall.databinding.ActivityTestBinding
import com.norretix.waitcall.upwaitnoti.SoundUtil
import com.norretix.waitcall.upwaitnoti.TTSUtil
import com.norretix.waitcall.upwaitnoti.VibrationUtil

class TestActivity : AppCompatActivity() {
    private val TAG = javaClass.simpleName

    private lateinit var binding: ActivityTestBinding
    /**
     * Assigned in init() during onCreate; the click handlers and onDestroy read these only after
     * that has run.
     */
    private lateinit var soundUtil: SoundUtil
    private lateinit var ttsUtil: TTSUtil
    private lateinit var vibrationUtil: VibrationUtil

    private val TEST_TEXT = "대기 고객이 접수되었습니다."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        setClickEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // An exception from any release call is logged instead of leaving onDestroy, but it skips
        // the calls after it.
        try {
            // 이전 음성안내 객체 삭제
            soundUtil.release()
            ttsUtil.shutdown()
            vibrationUtil.cancel()
        } catch(e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 관련 객체 초기화
     */
    private fun init() {
        initSoundObj()
        initTTSObj()
        initVibrationObj()
    }

    private fun initSoundObj() {
        // 음성파일(.wav .mp3 등) 재생 객체
        soundUtil = SoundUtil(this)
        soundUtil.init()
    }

    private fun initTTSObj() {
        // 음성안내(TTS) 객체
        ttsUtil = TTSUtil(this)
        ttsUtil.init()
    }

    private fun initVibrationObj() {
        // 진동 객체
        vibrationUtil = VibrationUtil(this)
        vibrationUtil.init()
    }

    private fun setClickEvent() {
        binding.sound.setOnClickListener {
            Log.d(TAG, "sound")
            soundUtil.play(soundUtil.DING_DONG)
        }

        binding.ttsDefault.setOnClickListener {
            Log.d(TAG, "tts [default]")
            ttsUtil.removeCustomListener()
            ttsUtil.speak(TEST_TEXT)
        }

        binding.ttsCustom.setOnClickListener {
            Log.d(TAG, "tts [custom]")
            // Clearing before attaching means each custom press starts with no listener, then
            // attaches a fresh one.
            ttsUtil.removeCustomListener()
            setCustomTTSListener()
            ttsUtil.speak(TEST_TEXT)
        }

        binding.vibrate.setOnClickListener {
            Log.d(TAG, "vibrate")
            vibrationUtil.vibrate()
        }

        binding.close.setOnClickListener {
            Log.d(TAG, "close")
            // Finishing leads to onDestroy, which frees the sound, TTS and vibration helpers.
            finish()
        }
    }

    private fun setCustomTTSListener() {
        // The custom listener only logs each callback with its utterance id; errors are logged at
        // error level.
        ttsUtil.setCustomListener(object: TTSUtil.TTSListener {
            override fun onInitSuccess() {
                Log.d(TAG, "[custom] onInitSuccess")
            }

            override fun onStart(utteranceId: String?) {
                Log.d(TAG, "[custom] onStart = $utteranceId")
            }

            override fun onDone(utteranceId: String?) {
                Log.d(TAG, "[custom] onDone = $utteranceId")
            }

            override fun onError(utteranceId: String?) {
                Log.e(TAG, "[custom] onError = $utteranceId")
            }
        })
    }
}
