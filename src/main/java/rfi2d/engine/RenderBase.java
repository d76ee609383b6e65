/*
 * Holds the game its subclasses draw through, and makes each one supply update, render and
 * dispose.
 */
package rfi2d.engine;

/**
 * Anything that is updated and drawn once a frame with the frame's delta time in seconds.
 */
public abstract class RenderBase {
	protected final GameBase m_Game;

	public RenderBase(GameBase game) {
		m_Game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void render(float deltaTime);

	public abstract void dispose();
}
