/*
 * Describes a selectable level with a preview texture region, a board name and a difficulty
 * integer, all set once at construction and read through getters.
 */
package core.eightbit.utilities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Levels
{
	private final TextureRegion m_Preview;
	private final String m_BoardName;
	private final int m_Difficulty;
	
	public Levels(TextureRegion preview, String boardname, int diff )
	{
		m_Preview = preview;
		m_BoardName = boardname;
		m_Difficulty = diff;
	}
	
	public TextureRegion getPreview()
	{
		return m_Preview;
	}
		
	public String getBoardName()
	{
		return m_BoardName;
	}
	
	public int getDifficulty()
	{
		return m_Difficulty;
	}

}
