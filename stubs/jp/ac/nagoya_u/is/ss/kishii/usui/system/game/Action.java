// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): 置く列と向き
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

public class Action {
	private int colmNumber;
	private Puyo.PuyoDirection direction;

	public int getColmNumber() {
		return colmNumber;
	}

	public void setColmNumber(int colmNumber) {
		this.colmNumber = colmNumber;
	}

	public Puyo.PuyoDirection getDirection() {
		return direction;
	}

	public void setDirection(Puyo.PuyoDirection direction) {
		this.direction = direction;
	}
}
