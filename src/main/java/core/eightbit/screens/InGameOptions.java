/*
 * Shows sound and music settings over a given background screen. Two checkboxes toggle sound and
 * music, two sliders set their volumes, and a close button pops the screen. Every control writes
 * straight into the static Settings fields, applies the change through Sounds and calls
 * Settings.save, so each click or slider change is stored at once. The panel and all controls are
 * placed relative to m_StartX and m_StartY, and render draws the background screen first, then the
 * panel and controls.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class InGameOptions extends ScreenBorders {
    /**
     * Top-left corner of the panel; each control's position is an offset from it, so the close
     * button sits at (201+153, 72+300) = (354, 372).
     */
    private float m_StartX = 201;
    private float m_StartY = 72;
    /**
     * All four regions are cut from OptionsTexture: the 398x336 panel, two 50x50 check images
     * shared by both checkboxes, and one slider image shared by both sliders.
     */
    private final TextureRegion m_BackGroundImage = new TextureRegion(Artwork.OptionsTexture,0,0,398,336);
    private final TextureRegion m_CheckOn = new TextureRegion(Artwork.OptionsTexture,2,462,50,50);
    private final TextureRegion m_CheckOff = new TextureRegion(Artwork.OptionsTexture,56,462,50,50);
    private final TextureRegion m_Slider = new TextureRegion(Artwork.OptionsTexture,111,457,41,55);

    private final ScreenBorders m_BackgroundScene;
    private final ButtonControl m_btnClose;
    private final CheckControl m_chkSound;
    private final CheckControl m_chkMusic;
    private final SliderControl m_sldSound;
    private final SliderControl m_sldMusic;

    public InGameOptions(final GameBase game, final  ScreenBorders background) {
        super(game);

        m_BackgroundScene = background;

        // "Close" button
        m_btnClose = new ButtonControl.Builder(game)
                .setX(m_StartX+153).setY(m_StartY+300)
                .setWidth(70).setHeight(44)
                .setRegion(new TextureRegion(Artwork.OptionsTexture, 153,480,93, 20))
                .build();
        m_btnClose.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreens(1);
            }
        };
        m_guimanager.AddControl(m_btnClose);

        // Sound Checkbox
        m_chkSound = new CheckControl.Builder(game)
                .setX(m_StartX+314).setY(m_StartY+10)
                .setWidth(50).setHeight(50)
                .setOnRegion(m_CheckOn)
                .setOffRegion(m_CheckOff)
                .build();
        // The initial state is read from Settings before the listener is attached, so opening the
        // screen shows the saved value.
        m_chkSound.Checked = Settings.SoundEnabled;
        m_chkSound.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                // SoundEnabled is copied from the checkbox before the click sound plays, then
                // saved and logged as SoundOn or SoundOff.
                Settings.SoundEnabled = m_chkSound.Checked;
                Sounds.playSound(Sounds.menuClick);
                Settings.save();
                if (Settings.SoundEnabled) {
                    m_Game.LogEvent("SoundOn");
                } else {
                    m_Game.LogEvent("SoundOff");
                }
            }
        };
        m_guimanager.AddControl(m_chkSound);

        // Music Checkbox
        m_chkMusic = new CheckControl.Builder(game)
                .setX(m_StartX+314).setY(m_StartY+138)
                .setWidth(50).setHeight(50)
                .setOnRegion(m_CheckOn)
                .setOffRegion(m_CheckOff)
                .build();
        m_chkMusic.Checked = Settings.MusicEnabled;
        m_chkMusic.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                // Unlike the sound checkbox, the click sound plays before the setting changes.
                // Music is then started or stopped to match, and Settings.save runs last.
                Sounds.playSound(Sounds.menuClick);
                Settings.MusicEnabled = m_chkMusic.Checked;

                if (m_chkMusic.Checked) {
                    Sounds.PlayGameMusic();
                    m_Game.LogEvent("MusicOn");
                } else {
                    Sounds.stopMusic();
                    m_Game.LogEvent("MusicOff");
                }
                Settings.save();
            }
        };
        m_guimanager.AddControl(m_chkMusic);

        // Sound Slider
        m_sldSound = new SliderControl.Builder(game)
                .setX(m_StartX+84).setY(m_StartY+73)
                .setWidth(270).setHeight(40)
                .setRegion(m_Slider)
                .build();
        // The slider starts at the saved SfxVolume. Each change event copies the slider's position
        // into Settings, applies it with Sounds.SoundVolume and saves, so a drag saves once per
        // change event. The value argument is not read; getPosition is used instead.
        m_sldSound.setPosition(Settings.SfxVolume);
        m_sldSound.ChangeListner = new ControlChange() {
            public void OnChange(ControlBase sender, float value) {
                Settings.SfxVolume = m_sldSound.getPosition();
                Sounds.SoundVolume(Settings.SfxVolume);
                Settings.save();
            }
        };
        m_guimanager.AddControl(m_sldSound);

        // Music Slider
        m_sldMusic = new SliderControl.Builder(game)
                .setX(m_StartX+84).setY(m_StartY+204)
                .setWidth(270).setHeight(40)
                .setRegion(m_Slider)
                .build();
        // Same pattern as the sound slider, using MusicVolume and Sounds.MusicVolume.
        m_sldMusic.setPosition(Settings.MusicVolume);
        m_sldMusic.ChangeListner = new ControlChange() {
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
        // setCatchBackKey(true) keeps the back key from reaching the system, so keyDown below
        // receives it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {
            try {
                // If the background render throws, end() is called so that the begin below can
                // start a new batch pass.
                m_BackgroundScene.render(deltaTime);
            } catch (Exception ex) {
                m_Game.getSpriteBatch().end();
            }

            m_Game.getSpriteBatch().begin();
            m_Game.draw(m_BackGroundImage, m_StartX, m_StartY);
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
        boolean rtn = true;
        // The back key, or keycode 131, closes the options and returns true; other keys return
        // false.
        if (keycode == Input.Keys.BACK || keycode == 131) {
            m_Game.popScreens(1);
        } else {
            rtn = false;
        }
        return rtn;
    }
}
