// Stand-in for the device's GL (test class path only): the GL object an EGL context hands out.
package com.google.android.gles_jni;

/**
 * Implements only the GL marker interface, unlike the platform's GLImpl, which implements GL10 and
 * GL11 with native calls.
 */
public class GLImpl implements javax.microedition.khronos.opengles.GL {
}
