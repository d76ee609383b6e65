/*
 * Gives screens a shared way to fill the space around the fixed-size game area with a stretched
 * border texture whenever the camera is wider or taller than the game.
 */
package core.eightbit;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.assets.Artwork;
import core.eightbit.utilities.Const;

import rfi2d.engine.GameBase;
import rfi2d.engine.ScreenBase;

public abstract class ScreenBorders extends ScreenBase {
	public ScreenBorders(GameBase pGame) {
		super(pGame);
		// The 200 by 200 region at 803,147 of the menu background is cut only if that texture is
		// already loaded; otherwise the border region is not assigned here.
		if (Artwork.menuBGTexture != null)
			m_Borders = new TextureRegion(Artwork.menuBGTexture, 803, 147, 200, 200);
	}

	//-------------------------------------- 
	// function: RenderBorders
	//--------------------------------------
	public void RenderBorders() {
		// With camera width 960, ScreenX 80 and GAME_WIDTH 800, the right strip spans 880 to 960
		// and the left strip 0 to 80, both at full camera height.
		if (m_Game.getCameraWidth() > Const.GAME_WIDTH) {
			m_Game.getSpriteBatch().draw(m_Borders, m_Game.ScreenX + Const.GAME_WIDTH, 0, m_Game.getCameraWidth()
					- (m_Game.ScreenX + Const.GAME_WIDTH), m_Game.getCameraHeight());
			m_Game.getSpriteBatch().draw(m_Borders, 0, 0, m_Game.ScreenX, m_Game.getCameraHeight());
		}
		// The vertical case works the same way, filling below ScreenTopY and above ScreenTopY plus
		// GAME_HEIGHT across the full camera width; both pairs draw when both dimensions exceed
		// the game size.
		if (m_Game.getCameraHeight() > Const.GAME_HEIGHT) {
			m_Game.getSpriteBatch().draw(m_Borders, 0, 0, m_Game.getCameraWidth(), m_Game.ScreenTopY);
			m_Game.getSpriteBatch().draw(m_Borders, 0, m_Game.ScreenTopY + Const.GAME_HEIGHT, m_Game.getCameraWidth(),
					m_Game.getCameraHeight() - (m_Game.ScreenTopY + Const.GAME_HEIGHT));
		}
	}
}
