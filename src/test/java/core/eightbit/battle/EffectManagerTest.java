/*
 * Checks EffectManager's pool of tear-down particle effects: at most six run at once, a finished
 * one is handed out again, and dispose releases the textures the effects use.
 */
package core.eightbit.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Texture;

import core.eightbit.GameCase;

import org.junit.Test;

public class EffectManagerTest extends GameCase {

	/** A frame of a second, drawn as the board draws its effects. */
	private void render(EffectManager effects) {
		game.getSpriteBatch().begin();
		effects.render(1f);
		game.getSpriteBatch().end();
	}

	@Test
	public void sixTearDownsRunAtOnceAndAFinishedOneIsReused() {
		final EffectManager effects = new EffectManager(game);
		// Both tests render once before asking for an effect, as the board draws its effects.
		render(effects);
		for (int i = 0; i < 6; i++)
			assertNotNull(effects.showTearDown(500, 100, 100));
		// A seventh request while all six are running gets null, not a new effect.
		assertNull(effects.showTearDown(500, 100, 100));
		render(effects);
		// Two one-second frames let the running effects complete, so one can be reused.
		render(effects);
		assertNotNull(effects.showTearDown(500, 100, 100));
	}

	@Test
	public void disposeReleasesTheEffectsTextures() {
		final EffectManager effects = new EffectManager(game);
		render(effects);
		final Texture texture = effects.showTearDown(500, 100, 100).getEmitters().first().getSprites().first().getTexture();
		effects.dispose();
		// libGDX sets a texture's handle to 0 when it is disposed, so 0 shows this texture was
		// released.
		assertEquals(0, texture.getTextureObjectHandle());
	}
}
