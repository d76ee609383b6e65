/*
 * Shows a splash image and starts asset loading once, half a second in. After loading reports
 * success, it replaces the screen stack with the main menu, either at five seconds or on an
 * earlier touch.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.GameBase;
import rfi2d.engine.ScreenBase;

public class LogoScreen extends ScreenBase {

    private boolean m_Loading = false;
    private boolean m_Loaded = false;
    /**
     * Owned by this screen and freed in dispose.
     */
    private final Texture m_BGtexture = new Texture("gfx/splash.png");
    private final TextureRegion m_Background = new TextureRegion(m_BGtexture, 0, 0, 800, 480);
    private float m_ElapsedTime = 0;

    public LogoScreen(GameBase game) {
        super(game);
    }

    @Override
    public void init() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void dispose() {
        m_Dying = true;
        m_BGtexture.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {

            m_Game.getSpriteBatch().begin();
            m_Game.getSpriteBatch().disableBlending();
            m_Game.draw(m_Background, 0, 0);
            m_Game.getSpriteBatch().end();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void update(float deltaTime) {
        if (!m_Dying) {
            m_ElapsedTime += deltaTime;

            // The m_Loading flag makes LoadAssets run only once, whatever it returns.
            if (!m_Loading && m_ElapsedTime > .5f) {
                m_Loading = true;
                m_Loaded = m_Game.LoadAssets();
            }

            if (m_Loaded && m_ElapsedTime >= 5) {
                loadStartScreen();
            }
        }
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        // A touch only skips ahead after assets are loaded; from five seconds on, update has
        // already switched screens.
        if (m_Loaded && m_ElapsedTime < 5) {
            loadStartScreen();
        }

        return true;
    }

    private void loadStartScreen() {

        m_ElapsedTime = 0;

        // Clears the whole stack, this screen included, so the menu becomes the only screen.
        m_Game.popAll();

        m_Game.pushScreen(new MainMenuLiteScreen(m_Game));

    }
}
