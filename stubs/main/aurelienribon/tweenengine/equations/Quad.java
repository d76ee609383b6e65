// Stand-in for the Tween Engine's quadratic easing.
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Quad extends TweenEquation {
	public static final Quad OUT = new Quad() {
		@Override
		public float compute(float t) {
			return -t * (t - 2);
		}
	};
}
