/*
 * Applies two passes to each action's score. The first adds a bias toward right-hand, lower
 * columns. The second overwrites the score with -10000 for any action whose halves would reach the
 * dead line. isDead runs separately, so it still applies when DecidePuyo skips the other scoring.
 */
package ZalleTor;

import java.util.ArrayList;
import java.util.HashMap;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;

public class LocationPoint{
	Board board;
	
	Field field;
	
	public LocationPoint(Board board,Field field){
		this.board = board;
		this.field = field;
	}
	
	//配置のポイントかさ
	public HashMap<Action,Integer> addLocationPoint(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList){
		for(Action action : allLocationList){
			int point = allPointMap.get(action);
			// Column 4 with top 2 adds 4 and subtracts 2, for a net +2.
			point += Math.abs(action.getColmNumber());
			point -= field.getTop(action.getColmNumber());			
			allPointMap.put(action, point);
		}
		return allPointMap;
	}
	//死んだかどうか
	public HashMap<Action,Integer> isDead(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList){
		for(Action action : allLocationList){
			int topLine = field.getTop(action.getColmNumber()) + 1;
			// A vertical pair also fills the row above topLine, hence the +1; a sideways pair
			// checks the landing rows of both columns.
			if(action.getDirection() == Puyo.PuyoDirection.DOWN || action.getDirection() == Puyo.PuyoDirection.UP){
				if(topLine + 1 >= field.getDeadLine()){
					allPointMap.put(action, -10000);
				}
			}else if(action.getDirection() == Puyo.PuyoDirection.LEFT){
				if(topLine >= field.getDeadLine() || field.getTop(action.getColmNumber()-1)+1 >= field.getDeadLine()){
					allPointMap.put(action, -10000);
				}
			}else if(action.getDirection() == Puyo.PuyoDirection.RIGHT){
				if(topLine >= field.getDeadLine() || field.getTop(action.getColmNumber()+1)+1 >= field.getDeadLine()){
					allPointMap.put(action, -10000);
				}
			}
		}
		return allPointMap;
	}
}
