/*
 * Cuts glyph regions from a texture once in setCharacters and draws strings through GameBase.draw,
 * placing each character one cell right of the last, so every character takes the same width.
 */
package rfi2d.engine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * A bitmap font cut from a strip of a texture: cells of charWidth x charHeight from (x, y), one
 * row of the strip a string given to setCharacters, each glyph in the order of its string.
 */
public class RenderText {
	private final GameBase m_Game;
	private final Texture m_Texture;
	private final int m_X;
	private final int m_Y;
	private final int m_CharWidth;
	private final int m_CharHeight;
	private final int m_StripWidth;
	private final int m_StripHeight;
	/**
	 * Keyed by character; a character given twice keeps the cell it was given last.
	 */
	private final HashMap<Character, TextureRegion> m_Glyphs = new HashMap<Character, TextureRegion>();

	public RenderText(GameBase game, Texture texture, int x, int y, int charWidth, int charHeight,
			int stripWidth, int stripHeight) {
		m_Game = game;
		m_Texture = texture;
		m_X = x;
		m_Y = y;
		m_CharWidth = charWidth;
		m_CharHeight = charHeight;
		m_StripWidth = stripWidth;
		m_StripHeight = stripHeight;
	}

	/**
	 * Glyphs past the strip's width or height are left out.
	 */
	public void setCharacters(String[] rows) {
		// Cleared first, so each call replaces the whole set.
		m_Glyphs.clear();
		// Cell (row, col) is cut at (x + col*charWidth, y + row*charHeight): with 16x16 cells, row
		// 1 col 3 is at (x+48, y+16). A strip 100 wide holds 6 such cells a row, since a 7th would
		// end at 112.
		for (int row = 0; row < rows.length && (row + 1) * m_CharHeight <= m_StripHeight; row++) {
			for (int col = 0; col < rows[row].length() && (col + 1) * m_CharWidth <= m_StripWidth; col++) {
				m_Glyphs.put(rows[row].charAt(col), new TextureRegion(m_Texture, m_X + col * m_CharWidth,
						m_Y + row * m_CharHeight, m_CharWidth, m_CharHeight));
			}
		}
	}

	/**
	 * Draws the text from x, y of the play area, one cell a character; a character with no glyph
	 * leaves its cell empty.
	 */
	public void draw(String text, float x, float y) {
		for (int i = 0; i < text.length(); i++) {
			final TextureRegion glyph = m_Glyphs.get(text.charAt(i));
			if (glyph != null)
				m_Game.draw(glyph, x + i * m_CharWidth, y);
		}
	}
}
