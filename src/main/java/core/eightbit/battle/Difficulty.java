/*
 * Lists five difficulty levels in order from TRAINING to IMPOSSIBLE.
 */
package core.eightbit.battle;

public enum Difficulty {
    TRAINING,
    CASUAL,
    NORMAL,
    HARD,
    IMPOSSIBLE,
}
