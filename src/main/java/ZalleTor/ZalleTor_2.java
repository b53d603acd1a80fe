/*
 * A game player that reads its board and field afresh each turn, builds a new DecidePuyo from
 * them, and returns its chosen action.
 */
package ZalleTor;

import java.util.ArrayList;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.AbstractPlayer;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;

public class ZalleTor_2 extends AbstractPlayer {
	Board board;
	
	Field field;
	
	ArrayList<Action> allLocationList;
	
	public ZalleTor_2(String playerName) {
		// The playerName argument is ignored, and a fixed name goes to the superclass.
		super("超えていけ！！");
	}
	
	@Override
	public Action doMyTurn(){
		board = getMyBoard();
		field = board.getField();
		
		
		DecidePuyo decidePuyo = new DecidePuyo(board,field);
		return decidePuyo.decidePuyo();
	}

	@Override
	public void initialize() {
	}

	@Override
	public void inputResult() {
	}

}
