/*
 * Holds the state of a square crossword grid as two parallel arrays, cellValues for typed letters
 * and cellStates for how each cell is drawn, and renders each cell in a grid view. Each load
 * method rebuilds cellStates with the length of the array it gets, so getCount follows the latest
 * load, and fills cellValues lowercased. Cell values are compared with puzzle.getSolution()
 * case-insensitively, and a value of "0" marks a black cell. States are 0 normal, 1 current
 * selection, 2 previous selection and 3 wrong letter, as getView draws them. The range and step
 * methods select a row or column by index arithmetic on puzzle.getSize().
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.model.Clue;
import com.brarirex.model.Puzzle;

import java.util.Vector;

/**
 * Class for managing crossword puzzle
 *
 */
public class CrosswordGridAdapter extends AbstractGridAdapter{
	/**
	 * cellValues gets its own copy of the user answers, so edits do not write into the puzzle's
	 * array. loadPuzzle then resets every copied value to an empty string, so saved letters show
	 * only after a later loadAnswers, loadSnapshot or loadCheckedValues.
	 */
	public CrosswordGridAdapter(Context context_, Puzzle puzzle_) {
		context = context_;
		puzzle = puzzle_;
		//Check if the user has already solved some words
		int length_ = puzzle.getUserAnswers().length;
		cellValues = new String[length_];
		System.arraycopy(puzzle.getUserAnswers(), 0, cellValues, 0, length_);
		loadPuzzle();
	}
	
	/**
	 * Count the number of wrong cells
	 * 
	 * @return Number of wrong cells
	 */
	@Override
	public int countWrongCells() {
		int total = 0;
		int length = cellValues.length;
		for(int i = 0; i < length; i++){
			// Empty and single-space cells are not counted. A cell holding "A" with solution "a"
			// matches, since both sides are lowercased.
			if(cellValues[i].equals(" ") || cellValues[i].equals(""))
				continue;
 			if(!cellValues[i].toLowerCase().equals(this.puzzle.getSolution()[i].toLowerCase())){
				total++;
			}
		}
		return total;
	}
	

	
	/**
	 * Clear the wrong cells
	 * 
	 * @return 0
	 */
	@Override
	public int clearWrongCells() {
		int length = cellValues.length;
		for(int i = 0; i < length; i++){
			if(cellValues[i].equals(" ") || cellValues[i].equals(""))
				continue;
 			// Wrong letters are blanked to an empty string and empty cells are left alone.
 			// cellStates is not touched, so a cell in state 3 keeps that state until a load or
 			// setter changes it.
 			if(!cellValues[i].toLowerCase().equals(this.puzzle.getSolution()[i].toLowerCase())){
 				cellValues[i] = "";
			}
		}
		return 0;
	}
	


	@Override
	public String getCellValue(int position) {
		// Out-of-range positions and a null array report "0", the same value getView draws as a
		// black cell.
		if(cellValues == null || position < 0 || position >= cellValues.length){
			return "0"; //Black cell
		}
		return cellValues[position];
	}
	
	@Override
	public void setCellValue(String value, int position) {
		cellValues[position] = value;
	}
	

	
	/**
	 * Set initial cell state
	 * 
	 */
	@Override
	public void loadPuzzle(){
		int length_ = puzzle.getUserAnswers().length;
		cellStates = new int[length_];
		String[] values = puzzle.getUserAnswers();
		String[] numbers = puzzle.getNumbers();

		for(int i = 0; i < length_; i++){
			try{
				String s = values[i].toLowerCase();
				String number = numbers[i];
				cellValues[i] = "";
				// evaluateCell always returns 0, so every cell starts in the normal state. An
				// exception on one cell, such as a numbers array shorter than the answers, is
				// printed and leaves that cell's state at the default 0.
				cellStates[i] = evaluateCell(s, number);
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Set initial cell state
	 * 
	 */
	@Override
	public void loadAnswers(String[] answers){
		int length_ = answers.length;
		cellStates = new int[length_];


		for(int i = 0; i < length_; i++){
			try{
				String s = answers[i].toLowerCase();
				String number = puzzle.getNumbers()[i];
				cellValues[i] = s;
				// Blank cells are passed as "empty" rather than their raw value; because
				// evaluateCell ignores its arguments, every cell still gets state 0.
				if (s.equals("") || s.equals(" ")){
					cellStates[i] = evaluateCell("empty", number);
				}else{
					cellStates[i] = evaluateCell(s, number);
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
	}	
	
	
	/**
	 * Set cell state from values already written in the cells
	 *
	 * @param snapshot values previously saved
	 */
	@Override
	public void loadSnapshot(String[] snapshot){
		int length_ = snapshot.length;
		cellStates = new int[length_];


		for(int i = 0; i < length_; i++){
			try{
				String s = snapshot[i].toLowerCase();
				String number = puzzle.getNumbers()[i];
				// Unlike loadAnswers, the snapshot value is passed to evaluateCell as it is, blank
				// or not.
				cellStates[i] = evaluateCell(s, number);
				cellValues[i] = s;
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
	}
	@Override
	public void loadCheckedValues(String[] values, boolean hintsEnabled){
		int length_ = values.length;
		cellStates = new int[length_];


		for(int i = 0; i < length_; i++){
			try{
				String s = values[i].toLowerCase();
				String number = puzzle.getNumbers()[i];
				String solution = puzzle.getSolution()[i].toLowerCase();
				
				// A cell is marked wrong (state 3) only when it holds a letter that differs from
				// the lowercased solution; blank cells and correct letters get state 0.
				if (s.equals("") || s.equals(" ") || s.equals(solution)){
					cellStates[i] = evaluateCell(s, number);
				}else{
					cellStates[i] = evaluateWrongCell(s, number);
				}
				
				cellValues[i] = s;
			}catch(Exception e){
				e.printStackTrace();
			}
		}	
		
	}
	
	
	
	@Override
	public Integer evaluateCell(String value, String number){
		return 0;
	}
	
	@Override
	public Integer evaluateWrongCell(String value, String number){
		return 3;
	}
	
	/**
	 * Maps a flag to a selection state: 2 (previous selection) when set, otherwise 1 (current
	 * selection).
	 */
	@Override
	public Integer evaluateCellFlag(String value, String number, boolean flag){
		if (flag){
			return 2;
		}else{
			return 1;
		}
	}

	
	@Override
	public int getCount() {
		// The cell count follows the last array passed to a load method, not the solution length.
		return cellStates.length;
	}


	/**
	 * Update cell state (normal/current/previous)
	 * 
	 * @param position
	 * @param cellState
	 */
	@Override
	public void setCellState(int position, int cellState) {
		try{
			// Positions at or past the solution length are ignored. A valid change calls
			// notifyDataSetChanged so the grid redraws.
			if (position < this.puzzle.getSolution().length){
				cellStates[position] = cellState;
		        notifyDataSetChanged();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public String getCellNumber(int cell){
		// Returns null outside the numbers array, and findWordsAt then uses that null as a lookup
		// key.
		if (cell < this.puzzle.getNumbers().length && cell >= 0){
			return this.puzzle.getNumbers()[cell];
		}else
			return null;
	}
	
	
	/**
	 * Find the HashMap key that matches with the answer of the word in the focused cell.
	 * @param position:int focused cell
	 * @return horizontal and vertical clues
	 */
	@Override
	public Clue[] findWordsAt(int position, int size_){
		Clue[] words = new Clue[2];
		try{
			// Horizontal scan: with size_ 5 and position 12, rowIndex is 2 and cells 10 to 14 are
			// checked for a horizontal clue keyed by their cell number.
			int rowIndex = position/size_;
			int from = rowIndex*size_;
			int to = from + size_;
			Vector<Clue> orizzontali = new Vector<Clue>();
			for(int i = from; i < to; i++){
				String number = getCellNumber(i);
				Clue tempAnswer = this.puzzle.horizontalClues.get(number);
				if (tempAnswer != null){
					orizzontali.add(tempAnswer);
				}
			}
			Clue word_ = new Clue();
			words[0] = word_;
			words[0].clue = "";
			words[0].answer = "";
			words[0].startColumn = 0;
			words[0].endColumn = size_;
			words[0].length = size_;
			words[0].rowIndex = rowIndex;
			if(orizzontali.size() != 0){
				for(Clue temp_: orizzontali){
					// Only the text between the first and second '.' of each clue is kept, so "3.
					// River. x" gives " River". Clues and answers are each joined with '#', and
					// rowIndex ends at the last clue found. A clue with no '.' throws here, and
					// the catch returns the words built so far.
					String clueHorizontal = temp_.clue.replace(".", "%");
					words[0].clue += clueHorizontal.split("%")[1] + "#";
					words[0].answer += temp_.answer + "#"; 
					words[0].rowIndex = temp_.rowIndex;
				}
			}
			
			Vector<Clue> verticali = new Vector<Clue>();
			// The vertical scan walks one column. With size_ 5 and position 12 it checks cells 2,
			// 7, 12, 17 and 22, because to is size_ squared.
			from = position % size_;
			to = size_ * size_;
			for(int i = from; i < to; i = i + size_){
				String number = getCellNumber(i);
				Clue tempAnswer = this.puzzle.verticalClues.get(number);
				if (tempAnswer != null){
					verticali.add(tempAnswer);
				}
			}
			Clue word2_ = new Clue();
			words[1] = word2_;
			words[1].clue = "";
			words[1].answer = "";
			words[1].startColumn = 0;
			words[1].length = size_;
			// With size_ 5, endColumn is (5-1)*5+1 = 21.
			words[1].endColumn = (size_ - 1) * words[1].length + 1;
			words[1].columnIndex = position % size_;
			if(verticali.size() != 0){
				for(Clue temp: verticali){
					String clueVertical = temp.clue.replace(".", "%");
					words[1].clue += clueVertical.split("%")[1] + "#";
					words[1].answer += temp.answer + "#"; 
					words[1].columnIndex = temp.columnIndex;
					words[1].startColumn = temp.startColumn;
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return words;
		
	}

	/**
	 * Reveal cells of a word
	 */
	@Override
	public void revealRange(int start, int stop, boolean isCheckingCompleted){
		// Writes the solution into cells start through stop-1. Each cell gets state 1 if
		// isCheckingCompleted is set, else 0, and indexes past the arrays are skipped by the empty
		// catch.
		int length_ = stop;
		for(int i = start; i < length_; i++){
			try{
				String s = this.puzzle.getSolution()[i].toLowerCase();
				cellValues[i] = s;
				if(isCheckingCompleted){
					cellStates[i] = 1;
				}else{
					cellStates[i] = 0;	
				}
			}catch(Exception e){ }					
		}
	}
	
	/**
	 * Reveal cells of a word
	 */
	@Override
	public void revealStep(int start, int stop, boolean isCheckingCompleted){
		int size = Integer.parseInt(puzzle.getSize());
		// Steps down one column, with stop included. With size 5, start 2 and stop 22 it reveals
		// cells 2, 7, 12, 17 and 22.
		for(int i = start; i <= stop; i = i + size){
			try{
				String s = this.puzzle.getSolution()[i].toLowerCase();
				cellValues[i] = s;
				if(isCheckingCompleted){
					cellStates[i] = 1;
				}else{
					cellStates[i] = 0;	
				}
			}catch(Exception e){ }					
		}
	}
	
	
	
	/**
	 * Evidenzia tutta la colonna della casella selezionata
	 * 
	 * @param position :int focused cell
	 * @param cellState
	 */
	@Override
	public void setStepState(int position, int cellState, boolean isCheckingCompleted){
		
		int size = Integer.parseInt(puzzle.getSize());
		// Starts at the column index of position and steps by size up to getCount inclusive. A
		// step that lands past the array end is ignored by the empty catch. Each cell in the
		// column gets 1 when isCheckingCompleted is set, otherwise 0.
		int positionTemp_ = position % size;
		int stop = getCount();
		for(int i = positionTemp_; i <= stop; i = i + size){
			try{
				if(isCheckingCompleted){
					cellStates[i] = 1;
				}else{
					cellStates[i] = 0;
				}
			}catch(Exception e){  }					
		}
		
		
	}
	
	

	/**
	 * Highlights the line corresponding to the focused cell 
	 * @param position :int focused cell
	 * @param cellState
	 */
	@Override
	public void setRangeState(int position, int cellState, boolean isCheckingCompleted){
		
		int size_ = Integer.parseInt(puzzle.getSize());
		// Row bounds: with size_ 5 and position 12, from becomes 2 and then 10 while to is 15, so
		// cells 10 to 14 are set.
		int from = position / size_;
		int to = from * size_ + size_;
		from = from * size_;
		for(int i = from; i < to; i++){
			try{
				if(isCheckingCompleted){
					cellStates[i] = 1;
				}else{
					cellStates[i] = 0;
				}	
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
		return;
		
	}
	
	
	
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated cell gets its height set to cellSize; recycled cells keep
		// theirs. The cast requires context to be an Activity.
		if (convertView == null){
			convertView =  ((Activity) context).getLayoutInflater().inflate(R.layout.casella, parent, false);
			convertView.getLayoutParams().height = cellSize;
		}
		TextView textView = (TextView) convertView.findViewById(R.id.lettera_txt);
		TextView numberView = (TextView) convertView.findViewById(R.id.num_txt);
		numberView.setText("");
		// Sizes follow cellSize in pixels. With cellSize 60 the number is 20 px and the letter 45
		// px, and the negative top margin of 25 px pulls the letter up over the number. The number
		// size never drops below 7 px.
		int numberSize = cellSize / 3;
		int letterSize = (int)(cellSize * 0.75);

		if (numberSize < 7)
			numberSize = 7;
		
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSize);
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize);
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
		marginParams.setMargins(0, -(letterSize-numberSize), 0, 0);
	

		// Letters are stored lowercased and shown uppercased.
		String caratter = cellValues[position].toUpperCase();
		int stato = cellStates[position];
		
		
		
		textView.setTextColor(Color.BLACK);

		// Each state picks a background, and a "0" value switches to the black variant of that
		// background and shows an empty string instead of the digit. Any other state leaves the
		// recycled background unchanged, with black text.
		switch(stato){
		case 0:
			//nessuna selezione 
			convertView.setBackgroundResource(R.drawable.bordergrid_1);
			
			//se è un quadrato nero
			if(caratter.equals("0")){
				convertView.setBackgroundResource(R.drawable.bordergrid_black);
				caratter = "";
			 } 
			break;
		case 1:
			//selezione corrente
			convertView.setBackgroundResource(R.drawable.bordergrid_sel);
			if(caratter.equals("0")){
				convertView.setBackgroundResource(R.drawable.black_bordergrid_sel);
				caratter = "";
			 } 
			
			break;
		case 2:
			//selezione precedente
			convertView.setBackgroundResource(R.drawable.bordergrid_sel1);
			if(caratter.equals("0")){
				convertView.setBackgroundResource(R.drawable.black_bordergrid_sel1);
				caratter = "";
			 } 
			break;	
		case 3:
			//wrong char
			textView.setTextColor(Color.RED);			
			// Wrong letters are red on the normal background.
			convertView.setBackgroundResource(R.drawable.bordergrid_1);
			if(caratter.equals("0")){
				convertView.setBackgroundResource(R.drawable.black_bordergrid_wrong);
				caratter = "";
			 } 
			break;
		
		}

		textView.setText(caratter);
		
		
		return convertView;
	    
	}


	
}
