// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): ぷよの種類
package jp.ac.nagoya_u.is.ss.kishii.usui.system.storage;

public enum PuyoType {
	BLUE_PUYO, GREEN_PUYO, OJAMA_PUYO, PURPLE_PUYO, RED_PUYO, YELLOW_PUYO
}
