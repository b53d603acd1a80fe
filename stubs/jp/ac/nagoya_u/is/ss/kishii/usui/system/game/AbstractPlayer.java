// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): プレイヤーの基底
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

public abstract class AbstractPlayer {
	private final String playerName;
	private Board myBoard;

	public AbstractPlayer(String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Board getMyBoard() {
		return myBoard;
	}

	//システムが手番ごとに盤面を渡す
	public void setMyBoard(Board myBoard) {
		this.myBoard = myBoard;
	}

	public abstract void initialize();

	public abstract Action doMyTurn();

	public abstract void inputResult();
}
