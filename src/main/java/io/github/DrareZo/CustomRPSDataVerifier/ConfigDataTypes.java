package io.github.DrareZo.CustomRPSDataVerifier;

/**
 * The server bid types, under the names the profile file uses.
 */
public enum ConfigDataTypes {
	BHeart, BXp, BDeath, BGruesomeDeath, BMoney
}
