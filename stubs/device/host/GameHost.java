// Stand-in for the device (test class path only): it plays the GL thread's part for the game
// built by Robolectric, with GL10 and GL20 that draw nothing, real frame times, and a finger and
// keys that reach the game's view. It prints each screen the game shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.mivavan.eightbit.free.droid.DroidGame;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class GameHost {
	public final DroidGame activity;
	public final AndroidGraphics graphics;
	private final GL10 m_GL10;
	private final AtomicInteger m_Ids = new AtomicInteger(1);
	private String m_Shown = null;

	public GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		activity = Robolectric.buildActivity(DroidGame.class, launch).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		m_GL10 = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> answer(method.getName(), method.getReturnType(), args));
		graphics.setGL20((GL20) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> answer(method.getName(), method.getReturnType(), args)));
		graphics.onSurfaceCreated(m_GL10, null);
		graphics.onSurfaceChanged(m_GL10, 800, 480);
		idle();
		shown();
	}

	private Object answer(String name, Class<?> type, Object[] args) {
		// Compile and link status always read as success, unlike real GL, which reports whether
		// the shader compiled or the program linked.
		if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
				|| (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS))
			((IntBuffer) args[2]).put(0, 1);
		// Each glCreate or glGen call returning int gets the next id from 1; buffer-filling glGen
		// calls leave the buffer untouched, unlike real GL, which writes new names into it.
		if (name.startsWith("glCreate") || name.startsWith("glGen"))
			return type == int.class ? m_Ids.getAndIncrement() : null;
		if (name.equals("glGetString"))
			return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in";
		// Other calls draw nothing and answer false, 0, an empty string or null.
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == String.class)
			return "";
		return null;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen on top: the one that takes input. */
	public Object screen() {
		return Gdx.input.getInputProcessor();
	}

	private void shown() {
		final Object screen = screen();
		final String name = screen == null ? "none" : screen.getClass().getSimpleName();
		if (!name.equals(m_Shown))
			System.out.println("screen: " + name);
		m_Shown = name;
	}

	/** One frame, about 1/60 s after the last. */
	public void frame() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		graphics.onDrawFrame(m_GL10);
		idle();
		shown();
	}

	/** Frames for the given real seconds. */
	public void run(float seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end)
			frame();
	}

	private void touch(int action, int x, int y) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at x, y of the screen: press, a frame, release, a frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A press at one point, dragged to another, then released. */
	public void drag(int x, int y, int toX, int toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		frame();
		touch(MotionEvent.ACTION_UP, toX, toY);
		frame();
	}

	/** An Android key pressed and released, then a frame. */
	public void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
