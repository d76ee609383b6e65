// Stand-in for the Tween Engine's easing: maps the time fraction 0..1 to the value fraction.
package aurelienribon.tweenengine;

public abstract class TweenEquation {
	public abstract float compute(float t);
}
