/*
 * Declares a single no-argument onBackPressed callback for implementers to handle.
 */
package com.norretix.waitcall;

public interface OnBackPressedListener {
    public void onBackPressed();
}
