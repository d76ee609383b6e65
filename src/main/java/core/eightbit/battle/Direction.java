/*
 * Two horizontal directions, LEFT and RIGHT.
 */
package core.eightbit.battle;

public enum Direction {
    LEFT,
    RIGHT,
}
