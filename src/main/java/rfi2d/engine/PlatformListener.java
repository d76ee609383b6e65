/*
 * Declares callbacks that shared game code uses to reach platform services for lifecycle, ads,
 * rating, sharing, scores and achievements.
 */
package rfi2d.engine;

public interface PlatformListener 
{
	void onReady();
	void onEvent(String msg);
	boolean onShowHighScore();
	void showAds(boolean show);
	void onExit();
	void onRateIt();
	boolean rateCheck();
	void recordScore(int leaderBoardID, long score, long time);
	void recordAchievement(String achievmentID);
	void onShareIt();
	void onShowOpenFeint();
}
