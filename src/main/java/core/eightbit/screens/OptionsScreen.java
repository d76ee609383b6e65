/*
 * Builds the settings window drawn over the menu background: a close button, two check boxes and
 * two sliders, each with a listener that writes the new value into the static Settings, applies it
 * through Sounds and saves at once. The constructor places every control relative to the window
 * corner (m_StartX, m_StartY) and hands it to the shared GUI manager. update and render then
 * forward to that manager each frame while the screen is not dying. The close button and the
 * Back/Escape keys both leave by popping one screen.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.ScreenBorders;
import core.eightbit.Settings;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.CheckControl;
import rfi2d.engine.ui.ControlChange;
import rfi2d.engine.ui.ControlClick;
import rfi2d.engine.ui.SliderControl;

public class OptionsScreen extends ScreenBorders {

	/**
	 * Window corner that the frame and every control offset are based on, so changing these moves
	 * the whole layout; for example, the close button lands at 201+153=354, 72+300=372.
	 */
	private float m_StartX = 201.0f;
	private float m_StartY = 72.0f;
	
	private final TextureRegion m_WindowBorder;
	private final TextureRegion m_CheckOn;
	private final TextureRegion m_CheckOff;
	private final TextureRegion m_Slider;
	private final ButtonControl m_btnClose;
	private final CheckControl m_chkSound;
	private final CheckControl m_chkMusic;
	private final SliderControl m_sldSound;
	private final SliderControl m_sldMusic;	
	
	public OptionsScreen(GameBase game) {
		super(game);
		// Regions cut from the options sheet: the 398x336 frame, the 50x50 on/off check images and
		// the slider knob; both check boxes share one pair of images and both sliders share the
		// knob.
		m_WindowBorder = new TextureRegion(Artwork.OptionsTexture, 0, 0, 398, 336);
		m_CheckOn = new TextureRegion(Artwork.OptionsTexture, 2, 462, 50, 50);
		m_CheckOff = new TextureRegion(Artwork.OptionsTexture, 56, 462, 50, 50);
		m_Slider = new TextureRegion(Artwork.OptionsTexture, 111, 457, 41, 55);
		
		// Create the close button
		m_btnClose = new ButtonControl
				.Builder(game)
				.setX(m_StartX + 153)
				.setY(m_StartY + 300)
				.setWidth(70)
				.setHeight(44)
				.setRegion(new TextureRegion(Artwork.OptionsTexture, 153, 480, 93, 20))
				.build();
		
		// Pops one screen, the same action keyDown takes for Back or Escape.
		m_btnClose.ClickListner = new ControlClick() {
			@Override
			public void OnClick(final ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);
			}
		};

		m_guimanager.AddControl(m_btnClose);
		
		// Add in the check boxes
		m_chkSound = new CheckControl
				.Builder(game)
				.setX(m_StartX + 314)
				.setY(m_StartY + 10)
				.setWidth(50)
				.setHeight(50)
				.setOnRegion(m_CheckOn)
				.setOffRegion(m_CheckOff)
				.build();
		
		// The box starts from the stored flag; the listener copies Checked into Settings rather
		// than flipping the setting itself, so Settings follows whatever state the control holds
		// when OnClick fires.
		m_chkSound.Checked = Settings.SoundEnabled;
		m_chkSound.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(final ControlBase sender) {
				Settings.SoundEnabled = m_chkSound.Checked;
				Sounds.playSound(Sounds.menuClick);
				// Saving on every click makes the choice persist without any separate save step
				// when the screen closes.
				Settings.save();
				
				if (Settings.SoundEnabled)
					m_Game.LogEvent("SoundOn");
				else
					m_Game.LogEvent("SoundOff");
			}
		};
		
		m_guimanager.AddControl(m_chkSound);
		
		m_chkMusic = new CheckControl
				.Builder(game)
				.setX(m_StartX + 314)
				.setY(m_StartY + 138)
				.setWidth(50)
				.setHeight(50)
				.setOnRegion(m_CheckOn)
				.setOffRegion(m_CheckOff)
				.build();
		
		m_chkMusic.Checked = Settings.MusicEnabled;
		m_chkMusic.ClickListner = new ControlClick() {	
			@Override
			public void OnClick(final ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				Settings.MusicEnabled = m_chkMusic.Checked;
				// Music reacts immediately: checking restarts the game music and unchecking stops
				// it, and each case logs its own event name.
				if (m_chkMusic.Checked) {
					Sounds.PlayGameMusic();
					m_Game.LogEvent("MusicOn");
				}
				else { 
					Sounds.stopMusic();
					m_Game.LogEvent("MusicOff");
				}
				Settings.save();
			}
		};
		
		m_guimanager.AddControl(m_chkMusic);
		
		// add the sliders
		m_sldSound = new SliderControl
				.Builder(game)
				.setX(m_StartX + 84)
				.setY(m_StartY + 73)
				.setWidth(270)
				.setHeight(40)
				.setRegion(m_Slider)
				.build();
		// The slider starts at the stored volume; OnChange ignores its value argument and reads
		// getPosition() instead, then applies and saves on every change event.
		m_sldSound.setPosition(Settings.SfxVolume);
		m_sldSound.ChangeListner = new ControlChange() {				
			@Override
			public void OnChange(ControlBase sender, float value) {
				Settings.SfxVolume = m_sldSound.getPosition();
				Sounds.SoundVolume(Settings.SfxVolume);
				Settings.save();
			}
		};
		
		m_guimanager.AddControl(m_sldSound);
		
		m_sldMusic = new SliderControl
				.Builder(game)
				.setX(m_StartX + 84)
				.setY(m_StartY + 204)
				.setWidth(270)
				.setHeight(40)
				.setRegion(m_Slider)
				.build();
		// Same pattern as the sound slider, applied to the music volume.
		m_sldMusic.setPosition(Settings.MusicVolume);
		m_sldMusic.ChangeListner = new ControlChange() {				
			@Override
			public void OnChange(ControlBase sender, float value) {
				Settings.MusicVolume = m_sldMusic.getPosition();
				Sounds.MusicVolume(Settings.MusicVolume);
				Settings.save();
			}
		};
		
		m_guimanager.AddControl(m_sldMusic);
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void init() {
        // Routes input to this screen so keyDown and the controls receive events; catching the
        // back key keeps the platform from acting on it, so keyDown can pop the screen instead.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {
        if (!m_Dying) {
            m_Game.getSpriteBatch().begin();
            
            // Background and frame are drawn opaque without blending; blending is switched back on
            // before the controls so their transparent pixels show, and the borders are drawn last
            // inside the same begin/end pair.
            m_Game.getSpriteBatch().disableBlending();
            m_Game.draw(Artwork.MenuBGRegion, 0, 0);
            m_Game.draw(m_WindowBorder, m_StartX, m_StartY);
            
            m_Game.getSpriteBatch().enableBlending();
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
        // Returns true only for Back or Escape, marking the key as handled; every other key
        // returns false.
        boolean rc = false;

        /* Catch the back button and the escape key */
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            rc = true;
            m_Game.popScreens(1);
        }

        return rc;
    }

}
