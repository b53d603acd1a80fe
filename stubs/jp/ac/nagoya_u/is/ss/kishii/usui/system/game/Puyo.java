// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): 落ちてくる組ぷよ
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class Puyo {
	public enum PuyoNumber { FIRST, SECOND }

	//軸ぷよ(FIRST)から見たSECONDの位置
	public enum PuyoDirection { UP, RIGHT, DOWN, LEFT }

	private final PuyoType first;
	private final PuyoType second;
	private PuyoDirection direction = PuyoDirection.UP;

	public Puyo(PuyoType first, PuyoType second) {
		this.first = first;
		this.second = second;
	}

	public PuyoType getPuyoType(PuyoNumber number) {
		return number == PuyoNumber.FIRST ? first : second;
	}

	public PuyoDirection getDirection() {
		return direction;
	}

	public void setDirection(PuyoDirection direction) {
		this.direction = direction;
	}
}
