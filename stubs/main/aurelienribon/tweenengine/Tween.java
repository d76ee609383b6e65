// Stand-in for the Tween Engine's Tween: moves a target's values from those it has at start()
// to the target values over the given milliseconds, with the given easing.
package aurelienribon.tweenengine;

public class Tween {
	private static final int MAX_VALUES = 8;

	private final Tweenable m_Target;
	private final int m_Type;
	private final int m_Duration;
	private final TweenEquation m_Equation;
	private final float[] m_Start = new float[MAX_VALUES];
	private final float[] m_End = new float[MAX_VALUES];
	private final float[] m_Values = new float[MAX_VALUES];
	private int m_Count;
	private int m_Elapsed;
	private boolean m_Finished;

	private Tween(Tweenable target, int type, int durationMillis, TweenEquation equation) {
		m_Target = target;
		m_Type = type;
		m_Duration = durationMillis;
		m_Equation = equation;
	}

	public static Tween to(Tweenable target, int tweenType, int durationMillis, TweenEquation equation) {
		// Each call builds a new Tween in this stub, unlike the Tween Engine, which takes its
		// tweens from a reusable pool.
		return new Tween(target, tweenType, durationMillis, equation);
	}

	public Tween target(float... values) {
		System.arraycopy(values, 0, m_End, 0, values.length);
		return this;
	}

	public Tween start() {
		m_Count = m_Target.getTweenValues(m_Type, m_Start);
		m_Elapsed = 0;
		m_Finished = false;
		return this;
	}

	public boolean isFinished() {
		return m_Finished;
	}

	void update(int deltaMillis) {
		m_Elapsed += deltaMillis;
		final float t = m_Duration <= 0 ? 1f : Math.min(1f, (float) m_Elapsed / m_Duration);
		final float f = m_Equation.compute(t);
		for (int i = 0; i < m_Count; i++)
			m_Values[i] = m_Start[i] + (m_End[i] - m_Start[i]) * f;
		m_Target.onTweenUpdated(m_Type, m_Values);
		m_Finished = t >= 1f;
	}
}
