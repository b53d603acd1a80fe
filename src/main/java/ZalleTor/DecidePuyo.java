/*
 * Scores each legal placement of the current piece and returns the highest. The constructor
 * captures the legal actions, a zero score for each, and the field each placement would leave
 * behind. decidePuyo then adds scores while both ojama counters are zero: location, connection,
 * and a look-ahead for the next two pieces. After that it overwrites risky placements with -10000,
 * adds chain-clear points, and picks the best score.
 */
package ZalleTor;

import java.util.ArrayList;
import java.util.HashMap;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;

public class DecidePuyo {
	private Board board;
	private Field field;
	/**
	 * Becomes true once two or more columns have a top above 6, which moves JoinPoint onto its
	 * second tables.
	 */
	public boolean alive = false;
	private ArrayList<Action> allLocationList;
	private HashMap<Action,Integer> allPointMap;
	private HashMap<Action,Field> nextFieldMap;
	private Puyo currentPuyo;
	private Puyo nextPuyo;
	private Puyo nextnextPuyo;
	
	public DecidePuyo(Board board,Field field){
		this.alive = false;
		this.board = board;
		this.field = field;
		allLocationList = getAllLocationList();
		allPointMap = getAllPointMap(allLocationList);
		nextFieldMap = getNextFieldMap(allLocationList);
		currentPuyo = board.getCurrentPuyo();
		nextPuyo = board.getNextPuyo();
		nextnextPuyo = board.getNextNextPuyo();
		int overCount = 0;
		for(int width = 0; width < field.getWidth(); width++){
			if(field.getTop(width) > 6){
				overCount++;
				if(overCount == 2){
					alive = true;
				}
			}
			
		}
	}
	//list生成
	public ArrayList<Action> getAllLocationList(){
		ArrayList<Action> allLocationList = new ArrayList<Action>();
		for(Puyo.PuyoDirection direction : Puyo.PuyoDirection.values()){
			for(int colm = 0; colm < field.getWidth(); colm++){
				Action action = new Action();
				action.setColmNumber(colm);
				action.setDirection(direction);
				// Keeps only the pairs the field reports as enabled; the order (direction, then
				// column) decides ties in decideAction.
				if(field.isEnable(action)){
					allLocationList.add(action);
				}
			}
		}
		return allLocationList;
	}
	
	//評価列おき
	public Action decidePuyo(){
		LocationPoint locationPoint = new LocationPoint(board,field);
		JoinPoint currentJoin = new JoinPoint(board,field,alive,currentPuyo);
		// Otherwise only the death check and chain-clear points below shape the score.
		if(board.getNumbersOfOjamaList().get(0) == 0 && board.getNumbersOfOjamaList().get(1) == 0){
			allPointMap = locationPoint.addLocationPoint(allPointMap, allLocationList);
			allPointMap = currentJoin.addJoinPoint(allPointMap, allLocationList,false);
			
			addNextPoint(nextPuyo);
			addNextPoint(nextnextPuyo);
		}
		
		// Runs after the additive scores because it replaces a total with -10000 instead of
		// adding.
		allPointMap = locationPoint.isDead(allPointMap,allLocationList);
		
		Increment increment = new Increment(field);
		increment.addIncrementPoint(allPointMap,allLocationList,nextFieldMap);
		
		outputPoint(allPointMap,allLocationList);
		
		return decideAction(allPointMap,allLocationList);
	}
	//ネクストぷよを評価
	public void addNextPoint(Puyo puyo){
		for(Action action : allLocationList){
			int nextJoinPoint = 0;
			HashMap<Action,Integer> nextPointmap = getAllPointMap(allLocationList);
			
			// Scores the given piece on the field left by this candidate, using the next-only
			// table.
			JoinPoint nextJoin = new JoinPoint(board,nextFieldMap.get(action),alive,puyo);
			nextJoin.addJoinPoint(nextPointmap,allLocationList,true);
			for(Action nextAction : allLocationList){
				if(nextPointmap.get(nextAction) > 0){
					nextJoinPoint += nextPointmap.get(nextAction);
				}
			}
			// Integer division: positive scores summing to 120 add 5, and 23 adds 0.
			nextJoinPoint /= 24;
			allPointMap.put(action, allPointMap.get(action) + nextJoinPoint);
		}
	}
	
	public void outputPoint(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList){
	}
	//ベストな選択を返す
	public Action decideAction(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList){
		Action highestAction = null;
		// Only a score above -100 can win, and ties keep the earlier action; if every action holds
		// -10000 the result is null.
		int highestScore = -100;
		
		for(Action action : allLocationList){
			if(highestScore < allPointMap.get(action)){
				highestScore = allPointMap.get(action);
				highestAction = action;
			}
		}
		return highestAction;
	}
	//指定できる列キーとポイントを0でHashMapを作成
	public HashMap<Action,Integer> getAllPointMap(ArrayList<Action> allLocationList){
		HashMap<Action,Integer> allPointMap = new HashMap<>();
		for(Action action : allLocationList){
			allPointMap.put(action, 0);
		}
		return allPointMap;
	}
	//それぞれで置いた場合のフィールドHashMapを作成
	public HashMap<Action,Field> getNextFieldMap(ArrayList<Action> allLocationList){
		HashMap<Action,Field> nextFieldMap = new HashMap<>();
		for(Action action : allLocationList){
			Puyo currentPuyo = board.getCurrentPuyo();
			// Sets the piece's direction to the action's before asking the field for the layout
			// after the drop.
			currentPuyo.setDirection(action.getDirection());
			nextFieldMap.put(action, field.getNextField(currentPuyo,action.getColmNumber()));
		}
		return nextFieldMap;
	}
}
