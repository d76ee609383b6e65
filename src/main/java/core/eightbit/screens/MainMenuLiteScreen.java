/*
 * Main menu with play, options, exit, share and mute buttons. Play and options push their screens
 * on top of this one. Exit pops every screen and quits. Mute switches sound and music together and
 * saves the setting. Game music starts when the menu is built, and ads are shown each time init
 * runs.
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
import rfi2d.engine.ui.ControlClick;

public class MainMenuLiteScreen extends ScreenBorders {

    private final ButtonControl m_btnPlay;
    private final ButtonControl m_btnOptions;
    private final ButtonControl m_btnExit;
    private final ButtonControl m_btnShare;
    private final ButtonControl m_btnMute;

    public MainMenuLiteScreen(GameBase game) {
        super(game);

        // A button's hit area comes from its width and height, not from the size of its texture
        // region; play's area is 258x55 while its region is 187x40.
        m_btnPlay = new ButtonControl.Builder(game).setX(226).setY(183).setWidth(258).setHeight(55).setRegion(new TextureRegion(Artwork.MenuTextTexture, 4, 4, 187, 40)).build();
        m_btnPlay.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.pushScreen(new LevelSelectScreen(m_Game));
            }
        };

        m_btnOptions = new ButtonControl.Builder(game).setX(226).setY(250).setWidth(258).setHeight(55).setRegion(new TextureRegion(Artwork.MenuTextTexture, 4, 48, 258, 45)).build();
        m_btnOptions.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.pushScreen(new OptionsScreen(m_Game));
            }
        };

        m_btnExit = new ButtonControl.Builder(game).setX(226).setY(318).setWidth(258).setHeight(55).setRegion(new TextureRegion(Artwork.MenuTextTexture, 280, 48, 146, 45)).build();
        m_btnExit.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                // Exit plays no click sound and clears the screen stack before asking the game to
                // quit.
                m_Game.popAll();
                m_Game.ExitGame();
            }
        };

        m_btnShare = new ButtonControl.Builder(game).setX(40).setY(40).setWidth(65).setHeight(65).setRegion(new TextureRegion(Artwork.menuBGTexture, 850, 0, 50, 50)).build();
        m_btnShare.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.shareIt();
            }
        };

        m_btnMute = new ButtonControl.Builder(game).setX(40).setY(120).setWidth(65).setHeight(65).setRegion(new TextureRegion(Artwork.menuBGTexture, 800, 0, 50, 50)).build();
        m_btnMute.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {

                // Sound and music are turned back on only if both are off. If either is on, for
                // example sound on and music off, one press turns both off. The result is saved
                // straight away.
                if (!Settings.SoundEnabled && !Settings.MusicEnabled) {
                    Settings.SoundEnabled = true;
                    Settings.MusicEnabled = true;
                    Sounds.PlayGameMusic();
                } else {
                    Settings.SoundEnabled = false;
                    Settings.MusicEnabled = false;
                    Sounds.stopMusic();
                }
                Settings.save();

                // The same event name is logged whether sound is being turned on or off.
                m_Game.LogEvent("SoundNo");
            }
        };

        m_guimanager.AddControl(m_btnShare);
        m_guimanager.AddControl(m_btnMute);
        m_guimanager.AddControl(m_btnPlay);
        m_guimanager.AddControl(m_btnOptions);
        m_guimanager.AddControl(m_btnExit);

        Sounds.PlayGameMusic();
    }

    @Override
    public void init() {
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        // Ads are switched on each time this menu becomes the active screen.
        m_Game.showAds(true);
    }

    @Override
    public void dispose() {
        // Only marks the screen as dying, which stops render and update; this screen creates no
        // textures of its own to free.
        m_Dying = true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {

            m_Game.getSpriteBatch().begin();
            m_Game.getSpriteBatch().disableBlending();

            // Draw background
            m_Game.draw(Artwork.MenuBGRegion, 0, 0);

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
            // Update GUI Objects
            m_guimanager.update(deltaTime);
        }
    }

    @Override
    public boolean keyDown(int keycode) {

        boolean Handled = true;

        // Back button
        if (keycode == Keys.BACK) {
            m_Game.ExitGame();
        } else {
            Handled = false;
        }

        return Handled;
    }
}
