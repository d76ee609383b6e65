/*
 * Holds one constant, FREE, which GameBase keeps in m_DeployType.
 */
package rfi2d.engine.types;

/**
 * How the game is deployed. EightBit is given FREE by DroidGame.
 */
public enum DeployType {
	FREE,
}
