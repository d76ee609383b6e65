package com.mivavan.games;

/**
 * The store a build is made for. DroidGame reads it from the version name's last letter.
 */
public enum BuildType {
	MARKET, SLIDEME, GETJAR, PIT, AMAZON
}
