/*
 * AppCompatButton subclass that adds only a context constructor, so it behaves as a plain button.
 */
package com.norretix.waitcall;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

public class SyncButton extends AppCompatButton {
    public SyncButton(Context context) {
        super(context);
    }

}
