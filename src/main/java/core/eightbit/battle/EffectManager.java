/*
 * Keeps a fixed pool of six particle effects, all loaded from the same effect file, and restarts a
 * finished one whenever showTearDown is called. render draws every effect still running, and
 * drawing also advances it by the frame time, so update has nothing to do. When all six are busy,
 * a request is dropped and null is returned.
 */
package core.eightbit.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;

public class EffectManager extends RenderBase {

    /**
     * The initial capacity matches the six effects created in the constructor; the pool never
     * grows after that.
     */
    private final Array<ParticleEffect> m_TearDownEffectList = new Array<>(
            6);

    public EffectManager(GameBase game) {
        super(game);
        for (int i = 0; i < 6; i++) {
            final ParticleEffect effect = new ParticleEffect();
            // The first file is the effect definition and the second is the folder its particle
            // images are read from; each effect loads its own copy.
            effect.load(Gdx.files.internal("data/8bit2.p"), Gdx.files.internal("gfx"));
            m_TearDownEffectList.add(effect);
        }
    }

    /**
     * Takes the first complete effect in the pool. Its position is offset from the screen origin
     * and y is subtracted, e.g. x=100, y=50 with ScreenX=0 and ScreenY=480 places it at (140,
     * 400). Returns null when no effect is complete.
     */
    public ParticleEffect showTearDown(int duration, float x, float y) {
        ParticleEffect part = null;
        Iterator<ParticleEffect> iterator = m_TearDownEffectList.iterator();
        while (iterator.hasNext()) {
            part = iterator.next();
            if (part.isComplete()) {
                part.setPosition(m_Game.ScreenX + x + 40, m_Game.ScreenY - y - 30);
                // The duration is applied to the effect's emitters before start, so each reuse can
                // run for a different length.
                part.setDuration(duration);
                part.start();
                return part;
            }
        }
        return null;
    }

    @Override
    public void dispose() {
        // The effects release their textures; clearing the list stops all drawing and makes
        // showTearDown return null from then on.
        for (ParticleEffect part : m_TearDownEffectList)
            part.dispose();
        m_TearDownEffectList.clear();
    }

    @Override
    public void render(float deltaTime) {
        for (ParticleEffect part : m_TearDownEffectList) {
            // Finished effects are skipped, so idle pool entries cost nothing to draw.
            if (!part.isComplete())
                part.draw(m_Game.getSpriteBatch(), deltaTime);
        }
    }

    @Override
    public void update(float deltaTime) {

    }
}
