// Stand-in for the Tween Engine's Tweenable: the target reads and takes the tweened values.
package aurelienribon.tweenengine;

public interface Tweenable {
	int getTweenValues(int tweenType, float[] returnValues);

	void onTweenUpdated(int tweenType, float[] newValues);
}
