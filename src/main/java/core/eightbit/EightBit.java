/*
 * Connects the engine's GameBase to the host platform. LoadAssets loads settings, then artwork
 * sized for the deploy type and camera, then sounds, and getStartScreen begins at the logo screen.
 * Event, rating, sharing, achievement, score, ad and exit calls are forwarded to the
 * PlatformListener given at construction.
 */
package core.eightbit;

import com.badlogic.gdx.Gdx;

import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;
import core.eightbit.screens.LogoScreen;

import rfi2d.engine.GameBase;
import rfi2d.engine.PlatformListener;
import rfi2d.engine.ScreenBase;
import rfi2d.engine.types.DeployType;

public class EightBit extends GameBase {
	private PlatformListener m_PlatformListener;

	public EightBit(PlatformListener plat, DeployType dp) {
		// Must be non-null, since every forwarding method calls it without a check.
		m_PlatformListener = plat;
		m_DeployType = dp;
	}

	@Override
	public void create() {
		super.create();
		setPlatfrom(Gdx.app.getType());
	}

	@Override
	public void dispose() {
		super.dispose();
		Sounds.dispose();
		Artwork.dispose();
	}

	@Override
	public void ready() {

	}

	@Override
	public ScreenBase getStartScreen() {
		return new LogoScreen(this);
	}

	@Override
	public void LogEvent(String evt) {
		m_PlatformListener.onEvent(evt);
	}

	@Override
	public void rateIt() {
		m_PlatformListener.onRateIt();
	}

	@Override
	public boolean rateCheck() {
		return m_PlatformListener.rateCheck();
	}

	@Override
	public void shareIt() {
		m_PlatformListener.onShareIt();
	}

	@Override
	public void ExitGame() {
		// Sounds and artwork are released through dispose before the listener's onExit runs.
		dispose();
		m_PlatformListener.onExit();
	}

	@Override
	public boolean LoadAssets() {
		Settings.load();
		// Settings load first; artwork is then sized from the constructor's deploy type and the
		// current camera dimensions.
		Artwork.load(m_DeployType, m_CameraWidth, m_CameraHeight);
		Sounds.load();
		return true;
	}

	@Override
	public void recordAchievement(String achievementID) {
		m_PlatformListener.recordAchievement(achievementID);
	}

	@Override
	public void recordScore(int LeaderBoardID, long Score, long displayScore) {
		m_PlatformListener.recordScore(LeaderBoardID, Score, displayScore);
	}

	@Override
	public void showAds(boolean show) {
		m_PlatformListener.showAds(show);
	}

	@Override
	public boolean showHighScore() {
		// Returns false without consulting the listener.
		return false;
	}

	@Override
	public void showOpenFeint() {
		m_PlatformListener.onShowOpenFeint();
	}
}
