// Stand-in for the device's EGL (test class path only, ahead of android-all): getEGL() answers
// with an EGL10 that reports one config and lets every other call succeed, in place of the
// native EGLImpl that the platform class loads.
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.GLImpl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				final Class<?> type = method.getReturnType();
				// Always hands back one config, whatever attributes are asked for, unlike real
				// EGL, which reports only matching configs.
				if (method.getName().equals("eglChooseConfig")) {
					final EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0)
						configs[0] = new EGLConfig() {
						};
					((int[]) args[4])[0] = 1;
				}
				if (method.getName().equals("eglGetError"))
					return EGL10.EGL_SUCCESS;
				if (type == boolean.class)
					return true;
				if (type == int.class)
					return 0;
				if (type == EGLDisplay.class)
					return new EGLDisplay() {
					};
				if (type == EGLSurface.class)
					return new EGLSurface() {
					};
				if (type == EGLContext.class)
					return new EGLContext() {
						@Override
						public GL getGL() {
							return new GLImpl();
						}
					};
				if (type == String.class)
					return "";
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
