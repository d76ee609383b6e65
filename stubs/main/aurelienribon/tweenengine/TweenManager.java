// Stand-in for the Tween Engine's TweenManager: runs the tweens added to it, a step each update.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public class TweenManager {
	private final ArrayList<Tween> m_Tweens = new ArrayList<Tween>();

	public void add(Tween tween) {
		m_Tweens.add(tween);
	}

	/** Advances every tween by the milliseconds given; a finished tween is dropped. */
	public void update(int deltaMillis) {
		for (Tween tween : new ArrayList<Tween>(m_Tweens)) {
			tween.update(deltaMillis);
			if (tween.isFinished())
				m_Tweens.remove(tween);
		}
	}
}
