/*
 * Adds chain points to each action's score. It counts the cells that hold a puyo now but are empty
 * in the field that the placement leads to, then turns that count into a stepped bonus.
 */
package ZalleTor;

import java.util.ArrayList;
import java.util.HashMap;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;

public class Increment {
	Field field;
	
	public Increment(Field field){
		this.field = field;
	}
	
	public HashMap<Action,Integer> addIncrementPoint(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList,HashMap<Action,Field> nextFieldMap){
		for(Action action : allLocationList){
			int incrementNumber = increment(nextFieldMap.get(action));
			int incrementPoint = numberToPoint(incrementNumber);
			allPointMap.put(action, allPointMap.get(action) + incrementPoint);
		}
		return allPointMap;
	}
	
	/**
	 * Fewer than 2 gives 0, 2 to 5 gives 5, 6 to 9 gives 300, 10 to 13 gives 400, 14 to 17 gives
	 * 500, and 18 or more gives 1000; for example, 8 cleared cells add 300.
	 */
	private int numberToPoint(int incrementNumber) {
		int incrementPoint = 0;
		if(incrementNumber < 2){
			incrementPoint = 0;
		}else if(incrementNumber < 6){
			incrementPoint = 5;
		}else if(incrementNumber < 10){
			incrementPoint = 300;
		}else if(incrementNumber < 14){
			incrementPoint = 400;
		}else if(incrementNumber < 18){
			incrementPoint = 500;
		}else{
			incrementPoint = 1000;
		}
		return incrementPoint;
	}

	private int increment(Field nextField){
		int increment = 0;
		for(int height = 0; height < field.getHeight() ; height++){
			for(int width = 0; width < field.getWidth(); width++){
				// Counts a cell only when it is occupied now and empty afterwards.
				if(field.getPuyoType(width, height) != nextField.getPuyoType(width, height) && nextField.getPuyoType(width, height) == null){
					increment++;
				}
			}
		}
		return increment;
	}
}
