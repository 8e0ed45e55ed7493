/*
 * Wraps Android TextToSpeech for spoken announcements. init creates the engine; its callback
 * selects Korean and reports success to the current listener. Utterance progress is forwarded to
 * that same listener, which only logs unless it is replaced with setCustomListener and later
 * restored with removeCustomListener. speak cuts off anything already queued and tags each
 * utterance with a rising id. shutdown stops and frees the engine.
 */
package com.norretix.waitcall.upwaitnoti

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale

/**
 * 음성안내(TTS)
 */
class TTSUtil(private val context: Context) {
    private val TAG = javaClass.simpleName

    interface TTSListener {
        fun onInitSuccess()
        fun onStart(utteranceId: String?)
        fun onDone(utteranceId: String?)
        fun onError(utteranceId: String?)
    }

    // 기본 리스너: 로그만 남긴다
    private val defaultListener = object : TTSListener {
        override fun onInitSuccess() {
            Log.d(TAG, "onInitSuccess")
        }

        override fun onStart(utteranceId: String?) {
            Log.d(TAG, "onStart = $utteranceId")
        }

        override fun onDone(utteranceId: String?) {
            Log.d(TAG, "onDone = $utteranceId")
        }

        override fun onError(utteranceId: String?) {
            Log.e(TAG, "onError = $utteranceId")
        }
    }

    private var listener: TTSListener = defaultListener
    private var tts: TextToSpeech? = null
    private var utteranceCount = 0

    fun init() {
        // The callback fires after the engine finishes starting, so a speak issued earlier may not
        // be spoken.
        tts = TextToSpeech(context) { status ->
            if (status != TextToSpeech.SUCCESS) {
                Log.e(TAG, "init fail = $status")
                // On failure onInitSuccess is never called, but tts stays non-null, so later speak
                // calls still reach the engine.
                return@TextToSpeech
            }

            // 한국어 설정
            val result = tts?.setLanguage(Locale.KOREAN)
            // An unsupported or missing Korean voice is only logged; onInitSuccess is still
            // reported and speech uses the engine's current language.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "Korean is not supported = $result")
            }
            // The listener field is read when the callback runs, so a custom listener set right
            // after init still receives this call.
            listener.onInitSuccess()
        }

        // Each event reads the listener field again, so swapping listeners affects later events;
        // these callbacks can arrive off the main thread.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                listener.onStart(utteranceId)
            }

            override fun onDone(utteranceId: String?) {
                listener.onDone(utteranceId)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                listener.onError(utteranceId)
            }
        })
    }

    fun speak(text: String) {
        utteranceCount++
        val result = tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "$TAG-$utteranceCount")
        Log.d(TAG, "speak = $text, result = $result")
    }

    fun setCustomListener(customListener: TTSListener) {
        listener = customListener
    }

    fun removeCustomListener() {
        listener = defaultListener
    }

    fun shutdown() {
        // After shutdown tts is null, so later speak calls return null without speaking.
        tts?.stop()
        tts?.shutdown()
        tts = null
    }
}
