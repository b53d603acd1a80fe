/*
 * Drives ZalleTor_2 and its scoring helpers DecidePuyo, Increment and LocationPoint on small
 * hand-written boards, then checks the chosen move or the score of each move. Every board is read
 * from text lines: a pairs line with the current, next and next-next pair, an ojama line of
 * pending counts, then field rows with the top row first. The first four tests play a whole turn
 * through turn(). The rest build the action list once, pass that same list to every scoring call,
 * and look moves up with find.
 */
package ZalleTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.OneTurnRunner;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo.PuyoDirection;

class ZalleTor_2Test {
	//赤2つの右か上に赤赤を置くと4つ消える (左下のおじゃまも一緒に)
	private static final String[] TWO_RED = {"o.....", "rr...."};

	/**
	 * readBoard uses the first three pairs, so callers must give at least three.
	 */
	private static Board board(String pairs, String ojama, String... rows) {
		List<String> lines = new ArrayList<>(List.of("pairs " + pairs, "ojama " + ojama));
		lines.addAll(List.of(rows));
		return OneTurnRunner.readBoard(lines);
	}

	/**
	 * A new player is built for each call, and the move comes back as text such as "1 UP", or null
	 * when doMyTurn returns no action.
	 */
	private static String turn(Board board) {
		ZalleTor_2 player = new ZalleTor_2("ZalleTor");
		player.setMyBoard(board);
		Action action = player.doMyTurn();
		return action == null ? null : action.getColmNumber() + " " + action.getDirection();
	}

	private static Action find(List<Action> actions, int colm, PuyoDirection direction) {
		for(Action action : actions){
			if(action.getColmNumber() == colm && action.getDirection() == direction){
				return action;
			}
		}
		return null;
	}

	//静かな手番: 3連結は-200なので消さずに積む、ネクストとネクネクの連結で置き場所が変わる
	@Test
	void calmTurnBuildsInsteadOfErasing() {
		// 1 LEFT drops the axis red on column 1 and its partner on column 0, which makes three
		// joined reds that stay on the board.
		assertEquals("1 LEFT", turn(board("rr bg yy", "0 0", TWO_RED)));
		assertEquals("5 LEFT", turn(board("rr rr rr", "0 0", TWO_RED)));
		//下と左の両方につながる赤も1つの3連結と数えるので、赤を付けて消さない
		assertEquals("5 UP", turn(board("rb bg yy", "0 0", "rr....", ".r....")));
	}

	//おじゃまが来る手番: 消す手と死なない手だけを見る
	@Test
	void ojamaDueTakesTheFirstErasingMove() {
		// 1 UP stacks both reds on column 1 above the floor pair, so four reds erase, along with
		// the ojama touching them.
		assertEquals("1 UP", turn(board("rr bg yy", "2 0", TWO_RED)));
		// The same move follows when the 2 ojama sit in the second slot of the list.
		assertEquals("1 UP", turn(board("rr bg yy", "0 2", TWO_RED)));
	}

	//混んだ盤面か先のおじゃま: JoinPointの2つ目の表で3連結を良しとして消す
	@Test
	void crowdedBoardOrOjamaInStoreSwitchesTheJoinTable() {
		// 2 LEFT lands one red on the column 2 floor and one on column 1, joining the floor pair
		// into four.
		assertEquals("2 LEFT", turn(board("rr bg yy", "0 0 3", TWO_RED)));
		assertEquals("2 LEFT", turn(board("rr bg yy", "0 0",
				"....yp", "....py", "....yp", "....py", "....yp", "....py", "o...yp", "rr..py")));
	}

	//デッドラインに届く手は選ばない、全部届くならnull
	@Test
	void deathGuardAvoidsTheDeadLine() {
		//0列に赤赤を縦に置けば消えるが12段に届く
		String[] high = {"r.....", "r.....", "g.....", "b.....", "g.....", "b.....", "g.....", "b.....", "g.....", "b.....", "g....."};
		assertEquals("1 UP", turn(board("rr bg yy", "1 0", high)));
		// Rows alternate so that every column is filled through row 11, and any pair would land at
		// row 12.
		String[] full = new String[12];
		for(int y = 0; y < full.length; y++){
			full[y] = y % 2 == 0 ? "rgbyrg" : "byrgby";
		}
		assertNull(turn(board("rr bg yy", "0 0", full)));
	}

	//消えた数で段階的に加点: 連鎖で元の7個 300、4個消して元の3個 5、消えない 0
	@Test
	void incrementStepsWithTheNumberErased() {
		Board board = board("rb bg yy", "0 0", ".b....", "br....", "br...r", "br..rr");
		DecidePuyo decidePuyo = new DecidePuyo(board, board.getField());
		ArrayList<Action> actions = decidePuyo.getAllLocationList();
		HashMap<Action, Integer> points = new Increment(board.getField()).addIncrementPoint(
				decidePuyo.getAllPointMap(actions), actions, decidePuyo.getNextFieldMap(actions));
		// For 2 UP, the red joins three reds and they erase; the dropped blue then falls beside
		// the blue column, and five blues erase.
		assertEquals(300, points.get(find(actions, 2, PuyoDirection.UP)));
		// For 4 UP, the red joins the three reds in the right floor corner and all four erase.
		assertEquals(5, points.get(find(actions, 4, PuyoDirection.UP)));
		assertEquals(0, points.get(find(actions, 0, PuyoDirection.UP)));
	}

	//縦置きは上のぷよ、横置きは隣の列が12段に届くと-10000
	@Test
	void isDeadCountsTheUpperPuyoAndTheNeighbourColumn() {
		String[] rows = new String[12];
		for(int y = 0; y < rows.length; y++){
			rows[y] = y % 2 == 0 ? "rb...." : "gy....";
		}
		// Column 0 stays twelve high and column 1 becomes eleven high, which leaves one free cell
		// below row 12.
		rows[0] = "r.....";
		Board board = board("rb bg yy", "0 0", rows);
		Field field = board.getField();
		DecidePuyo decidePuyo = new DecidePuyo(board, field);
		ArrayList<Action> actions = decidePuyo.getAllLocationList();
		HashMap<Action, Integer> points = new LocationPoint(board, field).isDead(decidePuyo.getAllPointMap(actions), actions);
		assertEquals(-10000, points.get(find(actions, 1, PuyoDirection.UP)));
		assertEquals(0, points.get(find(actions, 1, PuyoDirection.RIGHT)));
		assertEquals(-10000, points.get(find(actions, 1, PuyoDirection.LEFT)));
		assertEquals(-10000, points.get(find(actions, 0, PuyoDirection.RIGHT)));
		assertEquals(0, points.get(find(actions, 2, PuyoDirection.UP)));
	}

	//一番高い点の手、同点なら先の手
	@Test
	void decideActionTakesTheHighestAndTheFirstOfEqualScores() {
		Board board = board("rb bg yy", "0 0");
		DecidePuyo decidePuyo = new DecidePuyo(board, board.getField());
		ArrayList<Action> actions = decidePuyo.getAllLocationList();
		HashMap<Action, Integer> points = decidePuyo.getAllPointMap(actions);
		// Actions 5 and 7 tie at 90, above the 40 at index 3, and the earlier one, 5, is expected.
		points.put(actions.get(3), 40);
		points.put(actions.get(5), 90);
		points.put(actions.get(7), 90);
		assertEquals(actions.get(5), decidePuyo.decideAction(points, actions));
	}
}
