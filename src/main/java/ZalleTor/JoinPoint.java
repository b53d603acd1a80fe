/*
 * Scores placements by how each half of a piece would touch same-type groups already on the field.
 * The constructor first builds conectionNumberField, a count for each cell, by scanning the
 * occupied cells and spreading counts with a recursive flood fill. addJoinPoint then finds where
 * both halves land for each action and sums the counts of matching neighbours, both directly and
 * beneath a stack of another type. It maps these sums through numberToPoint's tables into the
 * score map. Which table applies depends on the next flag, the board's ojama total and alive.
 */
package ZalleTor;

import java.util.ArrayList;
import java.util.HashMap;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class JoinPoint {
	Board board;
	
	Field field;
	
	boolean alive;
	
	//現在の連結数を保存しておく
	public int[][] conectionNumberField;
	
	Puyo puyo;
	
	final int POINT = 10;
	
	private final int DIRECT = 0;
	private final int INDIRECT = 1;
	
	public JoinPoint(Board board,Field field,boolean alive,Puyo puyo){
		this.board = board;
		this.field = field;
		this.alive = alive;
		this.puyo = puyo;
		// resetConectionNumber allocates the array that getConectionNumber increments, so it has
		// to run first.
		resetConectionNumber();
		getConectionNumber();
	}
	
	private void resetConectionNumber(){
		conectionNumberField = new int[field.getHeight()][field.getWidth()];
		for(int height = 0; height < field.getHeight(); height++){
			for(int width = 0; width < field.getWidth(); width++){
				conectionNumberField[height][width] = 0;
			}
		}
	}
	
	private void getConectionNumber(){
		for(int height = 0; height < field.getHeight(); height++){
			for(int width = 0; width < field.getWidth(); width++){
				// Each occupied cell adds one to its own count and then links it to matching
				// neighbours; for example, two same-type cells stacked in one column both end with
				// 2.
				if(field.getPuyoType(width, height) != null){
					conectionNumberField[height][width]++;
					makeConectionField(height,width);
				}
			}
		}
	}
	
	private void makeConectionField(int height,int width){
		// Below is checked before left. The first matching neighbour gets one added, and its count
		// is copied here. Flood fills from both cells then push that value to the linked same-type
		// cells.
		if(height - 1 >= 0 && field.getPuyoType(width, height) == field.getPuyoType(width, height-1)){
			conectionNumberField[height-1][width]++;
			conectionNumberField[height][width] = conectionNumberField[height-1][width];
			isNextEqPuyo(height-1,width);
		}else if(width -1 >= 0 && field.getPuyoType(width, height) == field.getPuyoType(width-1, height)){
			conectionNumberField[height][width-1]++;
			conectionNumberField[height][width] = conectionNumberField[height][width-1];
			isNextEqPuyo(height,width-1);
		}
		isNextEqPuyo(height,width);
	}
	//次の周りも再帰的に判断する
	private boolean isNextEqPuyo(int height,int width){
		// Copies this cell's count to each same-type neighbour whose count differs, then recurses
		// from that neighbour; the recursion stops where the counts already agree.
		if(height - 1 >= 0 && field.getPuyoType(width, height) == field.getPuyoType(width, height-1)
				&& conectionNumberField[height][width] != conectionNumberField[height-1][width]){
			conectionNumberField[height-1][width] = conectionNumberField[height][width];
			isNextEqPuyo(height-1,width);
		}
		if(height + 1 < field.getHeight() && field.getPuyoType(width, height) == field.getPuyoType(width, height+1)
				&& conectionNumberField[height][width] != conectionNumberField[height+1][width]){
			conectionNumberField[height+1][width] = conectionNumberField[height][width];
			isNextEqPuyo(height+1,width);
		}
		if(width - 1 >= 0 && field.getPuyoType(width, height) == field.getPuyoType(width - 1, height)
				&& conectionNumberField[height][width] != conectionNumberField[height][width-1]){
			conectionNumberField[height][width-1] = conectionNumberField[height][width];
			isNextEqPuyo(height,width-1);
		}
		if(width + 1 < field.getWidth() && field.getPuyoType(width, height) == field.getPuyoType(width + 1, height)
				&& conectionNumberField[height][width] != conectionNumberField[height][width+1]){
			conectionNumberField[height][width+1] = conectionNumberField[height][width];
			isNextEqPuyo(height,width+1);
		}
		return false;
	}
	
	/**
	 * Adds to the scores already in the map and returns the same map; with next set, only the
	 * direct count is scored.
	 */
	public HashMap<Action,Integer> addJoinPoint(HashMap<Action,Integer> allPointMap,ArrayList<Action> allLocationList,boolean next){//next add
		for(Action action : allLocationList){
			int joinPoint = allPointMap.get(action);
			
			int directConnectNum = numberToPoint(getConnectionNumber(action,DIRECT),DIRECT,next);
			joinPoint += directConnectNum;
			
			if(!next){
				int inDirectConnectNum = numberToPoint(getConnectionNumber(action,INDIRECT),INDIRECT,next);
				joinPoint += inDirectConnectNum;
			}
			
			allPointMap.put(action, joinPoint);
		}
		return allPointMap;
	}
	
	private int numberToPoint(int joinNumber,int direct,boolean next){
		if(!next){
		
			// With no ojama on the board and alive false, direct counts of 1 and 2 earn 50 and
			// 100, while 3 or more are penalised, 3 most of all at -200. Indirect counts of 3 or
			// more earn 100.
			if(board.getTotalNumberOfOjama() == 0 && alive == false){
				if(direct == DIRECT){
					switch(joinNumber){
					case 0:
						return 0;
					case 1:
						return 50;
					case 2:
						return 100;
					case 3:
						return -200;
					case 4:
						return -100;
					case 5:
						return -50;
					default:
						return -30;
					}
				}else if(direct == INDIRECT){
					switch(joinNumber){
					case 0:
						return 0;
					case 1:
						return 5;
					case 2:
						return 50;
					case 3:
						return 100;
					case 4:
						return 100;
					case 5:
						return 100;
					default:
						return 100;
					}
				}
			}else{
				// Otherwise both tables rise with the count; for example, a direct count of 3
				// gives 50, and 6 or more gives 100.
				if(direct == DIRECT){
					switch(joinNumber){
					case 0:
						return 0;
					case 1:
						return 5;
					case 2:
						return 20;
					case 3:
						return 50;
					case 4:
						return 70;
					case 5:
						return 80;
					default:
						return 100;
					}
				}else if(direct == INDIRECT){
					switch(joinNumber){
					case 0:
						return 0;
					case 1:
						return 10;
					case 2:
						return 10;
					case 3:
						return 30;
					case 4:
						return 30;
					case 5:
						return 30;
					default:
						return 30;
					}
				}
			}
			// Reached only when direct is neither DIRECT nor INDIRECT, so the raw count passes
			// through.
			return joinNumber;
		}else{
			// Look-ahead table: counts 0 to 2 earn nothing, 3 to 5 earn 50, and 6 or more earn 10.
			switch(joinNumber){
			case 0:
				return 0;
			case 1:
				return 0;
			case 2:
				return 0;
			case 3:
				return 50;
			case 4:
				return 50;
			case 5:
				return 50;
			default:
				return 10;
			}
		}
	}
	//その座標の連結数を取得
	private int getConnectionNumber(Action action , int direct){
		int connectionNumber = 0;
		
		PuyoType firstPuyoType = puyo.getPuyoType(Puyo.PuyoNumber.FIRST);
		PuyoType secondPuyoType = puyo.getPuyoType(Puyo.PuyoNumber.SECOND);
		boolean isOneType = false;
		if(firstPuyoType == secondPuyoType){
			isOneType = true;
		}
		
		int firstX = action.getColmNumber();
		// Both halves start one row above the top of the action's column, and the direction then
		// shifts one of them.
		int firstY = field.getTop(firstX) + 1;
		
		int secondX = action.getColmNumber();
		int secondY = field.getTop(secondX) + 1;
		
		// DOWN puts the first half one row above the second; UP does the reverse.
		if(action.getDirection() == Puyo.PuyoDirection.DOWN){
			firstY++;
			if(direct == DIRECT){
				connectionNumber += connectionNumber(firstX,firstY,firstPuyoType);
				connectionNumber += connectionNumber(secondX,secondY,secondPuyoType);
			}else if(direct == INDIRECT){
				connectionNumber += addIndirectJoin(firstX,firstY,firstPuyoType);
				connectionNumber += addIndirectJoin(secondX,secondY,secondPuyoType);
			}
			
			// Same-type halves stacked vertically always touch, so one extra connection is
			// counted.
			if(isOneType){
				connectionNumber += 1;
			}
		}else if(action.getDirection() == Puyo.PuyoDirection.UP){
			secondY++;
			if(direct == DIRECT){
				connectionNumber += connectionNumber(firstX,firstY,firstPuyoType);
				connectionNumber += connectionNumber(secondX,secondY,secondPuyoType);
			}else if(direct == INDIRECT){
				connectionNumber += addIndirectJoin(firstX,firstY,firstPuyoType);
				connectionNumber += addIndirectJoin(secondX,secondY,secondPuyoType);
			}
			if(isOneType){
				connectionNumber += 1;
			}
		}else if(action.getDirection() == Puyo.PuyoDirection.LEFT){
			secondX--;
			// A sideways half falls in the neighbouring column, one row above that column's own
			// top.
			secondY = field.getTop(secondX) +1;
			if(direct == DIRECT){
				connectionNumber += connectionNumber(firstX,firstY,firstPuyoType);
				connectionNumber += connectionNumber(secondX,secondY,secondPuyoType);
			}else if(direct == INDIRECT){
				connectionNumber += addIndirectJoin(firstX,firstY,firstPuyoType);
				connectionNumber += addIndirectJoin(secondX,secondY,secondPuyoType);
			}
			// Same-type halves count as touching only on the same row; for example, RIGHT in
			// column 2 with both tops at 3 lands both halves on row 4 and adds 1.
			if(isOneType && firstY == secondY){
				connectionNumber += 1;
			}
		}else if(action.getDirection() == Puyo.PuyoDirection.RIGHT){
			secondX++;
			secondY = field.getTop(secondX) +1;
			if(direct == DIRECT){
				connectionNumber += connectionNumber(firstX,firstY,firstPuyoType);
				connectionNumber += connectionNumber(secondX,secondY,secondPuyoType);
			}else if(direct == INDIRECT){
				connectionNumber += addIndirectJoin(firstX,firstY,firstPuyoType);
				connectionNumber += addIndirectJoin(secondX,secondY,secondPuyoType);
			}
			if(isOneType && firstY == secondY){
				connectionNumber += 1;
			}
		}
		
		return connectionNumber;
	}
	//その座標につなげた時の連結数を合計して返す
	private int connectionNumber(int x,int y,PuyoType currentType){
		int point = 0;
		
		if(x-1 >= 0){
			if(isConnection(x-1,y,currentType)){
				point += conectionNumberField[y][x-1];
			}
		}
		if(x+1 < field.getWidth()){
			if(isConnection(x+1,y,currentType)){
				point += conectionNumberField[y][x+1];
			}
		}
		if(y-1 >= 0){
			if(isConnection(x,y-1,currentType)){
				point += conectionNumberField[y-1][x];
			}
		}
		
		return point;
	}
	//接続できるかどうかを確認
	private boolean isConnection(int x,int y,PuyoType currentType){
		if(currentType == field.getPuyoType(x, y)){
			return true;
		}
		return false;
	}
	
	
	//縦積みとかの評価
	public int addIndirectJoin(int x,int y,PuyoType currentType){
		
		PuyoType downType1 = field.getPuyoType(x, y-1);
		PuyoType downType2 = field.getPuyoType(x, y-2);
		PuyoType downType3 = y-3 >= 0 ? field.getPuyoType(x, y-3) : null;
		
		int point = 0;
		// If the cell below is of another type with a count above 1, this walks down a run of up
		// to three cells of that type. It then scores currentType against the cells beside and
		// below the lowest cell of the run. For example, landing at row 3 over matching cells at
		// rows 2 and 1 checks the neighbours of row 1.
		if(y-1 >= 0 && downType1 != currentType && conectionNumberField[y-1][x] > 1) {
			if(y-2 >= 0 && downType1 == downType2){
				if(y-3 >= 0 && downType1 == downType3){
					point = connectionNumber(x , y-3, currentType); 
				}else{
					point = connectionNumber(x , y-2, currentType); 
				}
			}else{
				point = connectionNumber(x , y-1, currentType); 
			}
		}
		
		return point;
	}
}
