/*
 * Shows the player's finishing time beside the best time in a results window, closing on its
 * button or on Back/Escape. The constructor formats both times once into HH:MM:SS strings, and
 * render draws them every frame with a bitmap font limited to digits and a colon. init stops the
 * music and plays the win sound when the screen is shown. Closing pops one screen and may then
 * trigger the rating prompt.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.ScreenBorders;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class WinnerScreen extends ScreenBorders {

	private float m_StartX = 201.0f;
	private float m_StartY = 72.0f;
	
	/**
	 * The only glyphs the font is given, which is exactly the set the time strings use.
	 */
	private final String[] m_numchars = {"0123456789:"};
	private String m_PlayerTime;
	private String m_BestTime;
	
	private final TextureRegion m_WindowBorder;
	private final RenderText m_ScoreFont;
	private final ButtonControl m_btnClose;
	
	public WinnerScreen(GameBase game, long mytime, long besttime) {
		super(game);

		// convert times to strings
		long hours = mytime / 3600;
		// Times are whole seconds; for example, 3725 gives 1 hour, a remainder of 125, then 2
		// minutes and 5 seconds, so "01:02:05". Each part under 10 gets a leading zero, and hours
		// of 100 or more print with all their digits.
		long remainder = mytime % 3600;
		long minutes = remainder / 60;
		long seconds = remainder % 60;
		String disHour = (hours < 10 ? "0" : "") + hours;
		String disMinu = (minutes<10?"0":"") + minutes;
		String disSec = (seconds<10?"0":"")+seconds;		
		m_PlayerTime = disHour + ":" + disMinu + ":" + disSec;
		
		// Same conversion, applied to the best time.
		hours = besttime / 3600;
		remainder = besttime % 3600;
		minutes = remainder / 60;
		seconds = remainder % 60;
		disHour = (hours < 10 ? "0" : "") + hours;
		disMinu = (minutes<10?"0":"") + minutes;
		disSec = (seconds<10?"0":"")+seconds;		
		m_BestTime = disHour + ":" + disMinu + ":" + disSec;
		
		m_WindowBorder = new TextureRegion(Artwork.WinnerTexture, 0, 0, 398, 336);
		m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture, 279, 145, 18, 18,200,18); 
		m_ScoreFont.setCharacters(m_numchars);
		
		// Create the close button
		m_btnClose = new ButtonControl
				.Builder(game)
				.setX(m_StartX + 153)
				.setY(m_StartY + 308)
				.setWidth(70)
				.setHeight(44)
				.setRegion(new TextureRegion(Artwork.WinnerTexture, 153, 480, 93, 20))
				.build();
		
		m_btnClose.ClickListner = new ControlClick() {
			@Override
			public void OnClick(final ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);
				
				// The rating prompt appears only when rateCheck allows it, after this screen has
				// been popped.
				if (m_Game.rateCheck())
					m_Game.rateIt();
			}
		};

		m_guimanager.AddControl(m_btnClose);
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void init() {
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        // Music is stopped before the win sound so the two do not play together.
        Sounds.stopMusic();
        Sounds.playSound(Sounds.winner);
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {
        if (!m_Dying) {
            m_Game.getSpriteBatch().begin();
            
            m_Game.getSpriteBatch().disableBlending();
            m_Game.draw(Artwork.MenuBGRegion, 0, 0);
            m_Game.draw(m_WindowBorder, m_StartX, m_StartY);
            
            m_Game.getSpriteBatch().enableBlending();
            
            // Both times are drawn with blending on, after the frame and before the controls, so
            // the button draws above the text.
            m_ScoreFont.draw(m_PlayerTime, 330, 243);
            m_ScoreFont.draw(m_BestTime, 330, 328);
            
            m_guimanager.render(deltaTime);

            RenderBorders();

            m_Game.getSpriteBatch().end();
        }
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
        if (!m_Dying) {
            m_guimanager.update(deltaTime);
        }
	}
	
    @Override
    public boolean keyDown(int keycode) {
        boolean rc = false;

        /* Catch the back button and the escape key */
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            rc = true;
            m_Game.popScreens(1);
        }

        return rc;
    }

}
