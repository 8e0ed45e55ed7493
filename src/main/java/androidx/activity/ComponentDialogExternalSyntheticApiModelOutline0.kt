/*
 * Stateless static helpers, each forwarding one property access: writing a Configuration's color
 * mode, or reading a dialog's back-invoked dispatcher or a Layer's elevation.
 */
package androidx.activity

import android.content.res.Configuration
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.helper.widget.Layer

class ComponentDialogExternalSyntheticApiModelOutline0 {

    companion object {
        /**
         * JvmStatic makes these callable from Java as static methods on the enclosing class,
         * without going through Companion.
         */
        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            // Changes the Configuration passed in rather than a copy, so every holder of that
            // object sees the new value.
            configuration.colorMode = colorMode
        }

        @JvmStatic
        fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
            return dialog.onBackInvokedDispatcher
        }

        @JvmStatic
        fun getElevation(layer: Layer): Float {
            return layer.elevation
        }
    }
}
