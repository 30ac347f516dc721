package io.github.DrareZo.CustomRPSDataVerifier;

/**
 * The forms of a start-game command: the game alone, with a bid type, or with an extra setting.
 */
public enum ConfigCommandTypes {
	Unknown, Game, GameAndType, GameAndExtra
}
