/*
 * Wraps one private SharedPreferences file as a process-wide singleton with typed getters and
 * setters. init must run before any other call, or reading the lateinit field throws. Repeat init
 * calls keep the first instance. Setters ignore null values instead of writing or removing the
 * key.
 */
package com.norretix.waitcall.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmStatic

object PreferenceManager {
    private lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = context.getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getString(key: String, defValue: String): String {
        return sharedPreferences.getString(key, defValue).toString()
    }

    @JvmStatic
    fun setString(key: String, value: String?) {
        if (value != null) {
            // commit writes synchronously on the calling thread and returns a success flag, which
            // is discarded here.
            sharedPreferences.edit().putString(key, value).commit()
        }
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    @JvmStatic
    fun setInt(key: String, value: Int?) {
        if (value != null) {
            sharedPreferences.edit().putInt(key, value).commit()
        }
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean?) {
        if (value != null) {
            sharedPreferences.edit().putBoolean(key, value).commit()
        }
    }

    @JvmStatic
    fun clearAll() {
        // Removes every key in the file, not only the ones written through these setters.
        sharedPreferences.edit().clear().commit()
    }
}
