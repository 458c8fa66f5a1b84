/*
 * Backs a crossword GridView with two parallel per-cell arrays indexed row by row: cellValues
 * holds the letter in each cell and cellStates holds a display code. The load methods rebuild
 * cellStates from answers, a snapshot or checked values, and ask evaluateCell and
 * evaluateWrongCell for each code. getView reads the puzzle's numbers to draw black cells ("b")
 * and turns the code into a background or a letter colour. Across words are handled as contiguous
 * index ranges, and down words as runs stepping by the grid size, which puzzle.getSize supplies as
 * text. findWordsAt walks left and up from a cell to the start of its words and looks up their
 * clues.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.model.Clue;
import com.brarirex.model.Puzzle;

/**
 * This class provide access to data structure containing puzzle information, and
 * data structure for the UI representing the crossword gird cell. Manage the
 * GridView and finds the clues of a cell.
 */

public abstract class AbstractGridAdapter extends BaseAdapter {

	/**
	 * Display code per cell, read by getView: 0 is the plain border, 1 and 2 are the two selection
	 * backgrounds, 3 is a red letter, and any other value leaves the background as it was.
	 */
	public int[] cellStates;
	/**
	 * Letter per cell; "" or " " means blank and "0" marks a black cell.
	 */
	public String[] cellValues;
	public int numberTextSize;
	public int letterTextSize;
	// puzzle properties
	protected Puzzle puzzle;
	/**
	 * Pixel height given to each newly inflated cell view, also the base for its text sizes.
	 */
	protected int cellSize;
	// puzzle answers
	protected String[] answers;
	/**
	 * getView casts this to Activity to get a LayoutInflater, so it must be an Activity.
	 */
	protected Context context;

	/**
	 * Leaves both arrays null: a subclass must allocate cellValues before any load method writes
	 * into it, and getCount fails until a load method has created cellStates.
	 */
	public AbstractGridAdapter() {
		cellStates = null;
		cellValues = null;
		cellSize = 50;
		answers = null;
	}

	/**
	 * Checks the across cells start to end-1. Example with solution C,A,T: values C,A,T return 0;
	 * C,X,T stop at X and return 1; C,blank,T stop at the blank and return 1; an empty range
	 * returns 0.
	 */
	public int validateRange(int start, int end) {
		int res = 1;
		int black = 0;
		int correct = 1;
		for (int i = start; i < end; i++) {
			try {
				correct = (isCellCorrect(i)) ? 1 : 0;
				String letter = cellValues[i];
				if (letter.equals("") || letter.equals(" ")) {
					black = 1;
					break;
				}
				if (correct == 0)
					break;
			} catch (Exception ignored) {
			}
		}
		// res takes the value of black only when the loop did not stop on a wrong cell, so 0 comes
		// back only when every cell is filled and correct.
		if (correct != 0 || black != 0)
			res = black;
		return res;
	}

	/**
	 * Down-word version of validateRange: visits start, start+size and so on through end
	 * inclusive, with the same 0/1 result; parseInt throws out of the method if the size is not
	 * numeric.
	 */
	public int validateStep(int start, int end) {
		int size = Integer.parseInt(puzzle.getSize());
		int res = 1;
		int black = 0;
		int correct = 1;
		for (int i = start; i <= end; i += size) {
			try {
				correct = (isCellCorrect(i)) ? 1 : 0;
				String letter = cellValues[i];
				if (letter.equals("") || letter.equals(" ")) {
					black = 1;
					break;
				}
				if (correct == 0)
					break;
			} catch (Exception ignored) {
			}
		}
		if (correct != 0 || black != 0)
			res = black;
		return res;
	}

	/**
	 * Returns 1 at the first blank cell, otherwise 0; black cells hold "0" and never count as
	 * blank.
	 */
	public int hasEmptyCells() {
		int res = 0;
		String[] userAnswers = cellValues;
		for (String userAnswer : userAnswers) {
			if (userAnswer.equals(" ") || userAnswer.equals("")) {
				res = 1;
				break;
			}
		}
		return res;
	}

	/**
	 * Counts filled cells whose value differs from the solution at the same index, using
	 * case-sensitive equals.
	 */
	public int countWrongCells() {
		int wrong = 0;
		String[] userAnswers = cellValues;
		for (int i = 0, userAnswersLength = userAnswers.length; i < userAnswersLength; i++) {
			String userAnswer = userAnswers[i];
			if (!userAnswer.equals(" ") && !userAnswer.equals("") && !cellValues[i].equals(puzzle.getSolution()[i]))
				wrong++;
		}
		return wrong;
	}

	/**
	 * Blanks each filled wrong cell and leaves its state code untouched; returns 0 whenever it
	 * completes.
	 */
	public int clearWrongCells() {
		String[] userAnswers = cellValues;
		for (int i = 0, userAnswersLength = userAnswers.length; i < userAnswersLength; i++) {
			String userAnswer = userAnswers[i];
			if (!userAnswer.equals(" ") && !userAnswer.equals("") && !cellValues[i].equals(puzzle.getSolution()[i]))
				cellValues[i] = ("");
		}
		return 0;
	}

	/**
	 * Returns "0", the black-cell marker, when the array is null or the position is out of range.
	 */
	public String getCellValue(int position) {
		String value = "0";
		if (cellValues != null && position >= 0 && position < cellValues.length)
			value = cellValues[position];
		return value;
	}

	public void setCellValue(String letter, int position) {
		cellValues[position] = letter;
	}

	/**
	 * Only stores the size; getView reads it when it inflates new cells.
	 */
	public void setCellSize(int size) {
		cellSize = size;
	}

	/**
	 * Copies into a fresh array, so later writes to the caller's array do not reach the adapter.
	 */
	public void setCellValues(String[] values) {
		int len = values.length;
		cellValues = new String[len];
		System.arraycopy(values, 0, cellValues, 0, len);
	}

	/**
	 * Writes into cellValues by index without allocating it, so cellValues must already be at
	 * least as long as the puzzle's user answers; a cell that throws is printed and the loop moves
	 * on.
	 */
	public void loadPuzzle() {
		cellStates = new int[puzzle.getUserAnswers().length];
		String[] userAnswers = puzzle.getUserAnswers();
		String[] numbers = puzzle.getNumbers();
		for (int i = 0, length = userAnswers.length; i < length; i++) {
			try {
				String userAnswer = userAnswers[i];
				String number = numbers[i];
				// Here "0" marks a black cell, which gets state 0 and keeps the value "0".
				if (userAnswer.equals("0")) {
					cellStates[i] = (0);
					cellValues[i] = "0";
				} else {
					cellValues[i] = userAnswer;
					cellStates[i] = evaluateCell(userAnswer, number);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Blank answers reach evaluateCell as the word "empty" so an override can tell them apart,
	 * while the stored value keeps the original blank. Black cells get R.drawable.black as their
	 * state, but getView decides blackness from the number "b".
	 */
	public void loadAnswers(String[] userAnswers) {
		int len = userAnswers.length;
		cellStates = new int[len];
		for (int i = 0; i < len; i++) {
			try {
				String userAnswer = userAnswers[i];
				String number = puzzle.getNumbers()[i];
				if (userAnswer.equals("0")) {
					cellStates[i] = (R.drawable.black);
					cellValues[i] = ("0");
				} else {
					cellValues[i] = userAnswer;
					if (userAnswer.equals("") || userAnswer.equals(" "))
						cellStates[i] = (evaluateCell("empty", number));
					else
						cellStates[i] = (evaluateCell(userAnswer, number));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Like loadAnswers, except that blanks go to evaluateCell unchanged; cellValues must already
	 * match the snapshot's length.
	 */
	public void loadSnapshot(String[] snapshot) {
		int len = snapshot.length;
		cellStates = new int[len];
		for (int i = 0; i < len; i++) {
			try {
				String cellValue = snapshot[i];
				String number = puzzle.getNumbers()[i];
				if (cellValue.equals("0")) {
					cellStates[i] = (R.drawable.black);
					cellValues[i] = ("0");
				} else {
					cellStates[i] = (evaluateCell(cellValue, number));
					cellValues[i] = cellValue;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The parameter shadows the field, so reads come from the argument and writes go to
	 * this.cellValues. A filled value that differs from the solution gets evaluateWrongCell's
	 * code, which getView shows as red text.
	 */
	public void loadCheckedValues(String[] cellValues, boolean selected) {
		int len = cellValues.length;
		cellStates = new int[len];
		for (int i = 0; i < len; i++) {
			try {
				String cellValue = cellValues[i];
				String number = puzzle.getNumbers()[i];
				String correctCellValue = puzzle.getSolution()[i];
				if (cellValue.equals("0")) {
					cellStates[i] = (R.drawable.black);
					this.cellValues[i] = ("0");
				} else {
					if (cellValue.equals("") || cellValue.equals(" ") || cellValue.equals(correctCellValue))
						cellStates[i] = (evaluateCell(cellValue, number));
					else
						cellStates[i] = (evaluateWrongCell(cellValue, number));

					this.cellValues[i] = cellValue;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Default codes: 0 for any cell that is not wrong and 3 for a wrong one; subclasses override
	 * these to change how the loads colour the grid.
	 */
	public Integer evaluateCell(String userAnswer, String number) {
		return 0;
	}

	public Integer evaluateWrongCell(String userAnswer, String number) {
		return 3;
	}

	/**
	 * 2 maps to bordergrid_sel1 in getView and 1 maps to bordergrid_sel.
	 */
	public Integer evaluateCellFlag(String userAnswer, String number, boolean selected) {
		if (selected)
			return 2;
		return 1;
	}

	/**
	 * Grid size is the length of cellStates as last rebuilt by a load method.
	 */
	@Override
	public int getCount() {
		return cellStates.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Positions at or past the solution length are ignored, and a negative one is printed.
	 * notifyDataSetChanged makes the GridView redraw with the new code.
	 */
	public void setCellState(int position, int state) {
		try {
			if (position < puzzle.getSolution().length) {
				cellStates[position] = (state);
				notifyDataSetChanged();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView number_text, letter_text;

		// Height is set only when a cell is inflated, so recycled views keep the height they were
		// created with.
		if (convertView == null) {// if it's not recycled, initialize standard
			// settings
			LayoutInflater li = ((Activity)context).getLayoutInflater();
			convertView = li.inflate(R.layout.casella, parent, false);
			ViewGroup.LayoutParams p = convertView.getLayoutParams();
            p.height=cellSize;

		}

		letter_text = convertView.findViewById(R.id.lettera_txt);
		number_text = convertView.findViewById(R.id.num_txt);
		// Example: cellSize 50 gives a 16px number and a 37px letter; cellSize 18 gives 6, raised
		// to the 7px minimum, and 13.
		int numberSize = cellSize / 3;
		int letterSize = (int) (cellSize * 0.75);

		if (numberSize < 7)
			numberSize = 7;
		letter_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSize);
		number_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize);
		MarginLayoutParams mlp = (MarginLayoutParams) letter_text.getLayoutParams();
		// The negative top margin, letterSize minus numberSize (21px for cellSize 50), pulls the
		// letter up so it overlaps the number's row.
		mlp.setMargins(0, -(letterSize - numberSize), 0, 0);
		String number = getCellNumber(position);
		letter_text.setText(cellValues[position].toUpperCase());

		if (number.equals("b") && !letter_text.equals("0"))
			convertView.setBackgroundResource(R.drawable.bordergrid_1);
		// A "b" cell takes the else branch and gets the black background with both texts cleared;
		// a "0" number is an unnumbered white cell.
		if (!number.equals("b")) {
			if (number.equals("0"))
				number_text.setText("");
			else
				number_text.setText(number);
			int state = cellStates[position];
			letter_text.setTextColor(Color.BLACK);
			// State 3 changes only the letter colour, keeping whatever background the view already
			// had.
			switch (state) {
			case 0:
				convertView.setBackgroundResource(R.drawable.bordergrid_1);
				break;
			case 1:
				convertView.setBackgroundResource(R.drawable.bordergrid_sel);
				break;
			case 2:
				convertView.setBackgroundResource(R.drawable.bordergrid_sel1);
				break;
			case 3:
				letter_text.setTextColor(Color.RED);
				break;

			default:
				break;
			}
		} else {
			letter_text.setText("");
			number_text.setText("");
			convertView.setBackgroundResource(R.drawable.bordergrid_black);
		}

		return convertView;
	}

	/**
	 * Returns clue's number of the crossword cell.
	 *
	 * @param position position in a linear array for cell in matrix
	 * @return clue's number
	 */
	public String getCellNumber(int position) {
		// Returns null outside the numbers array; in findWordsAt that null throws inside the try
		// and leaves the remaining clue slots null.
		if (position < puzzle.getNumbers().length && position >= 0)
			return puzzle.getNumbers()[position];
		else
			return null;
	}

	/**
	 * Get position position of cell and find Clue. Clue information is
	 * equivalent to the Clue index number and protected String fields (verical.
	 * answer and horizontal answer)
	 * <p>
	 *
	 * @param position position in linear matrix
	 * @param size     of matrix
	 * @return horizontal and vertical clue of the cell
	 */
	public Clue[] findWordsAt(int position, int size) {

		// Example with size 5 and position 7, where cell 5 is "b", 6 is "4" and 7 is "0": the walk
		// goes to index 6 and then to 5, stops on "b" with source "4", and looks up
		// horizontalClues.get("4").
		Clue[] currentclues = new Clue[2];
		try {

			// verify the previous cells to when is black search for 0 or
			// nothing

			String number = getCellNumber(position);
			String source = "";
			int index = position;
			while (index % size > 0 && !number.equals("b")) {
				index--;
				source = number;
				number = getCellNumber(index);
			}

			// On a black stop, source is the number of the cell just right of it, the word's first
			// cell; a stop at column 0 keeps that cell's own number.
			if (number.equals("b"))
				number = source;

			currentclues[0] = puzzle.horizontalClues.get(number);
			number = getCellNumber(position);

			// The same walk runs upward in steps of size; a black stop moves position back down
			// one row to the word's first cell.
			while (position >= size && !number.equals("b")) {
				position = position - size;
				source = number;
				number = getCellNumber(position);
			}

			if (number.equals("b")) {
				number = source;
				position = position + size;
			}
			currentclues[1] = puzzle.verticalClues.get(number);
			if (currentclues[1] != null) {
				if (currentclues[1].source.equals("0")) {
					currentclues[1] = null;
				} else {
					// The Clue from verticalClues is changed in place, so every holder of it sees
					// the new positions. Example: start 2, length 3, size 5 gives endColumn 2 +
					// 3*4 = 14.
					currentclues[1].startColumn = position;
					currentclues[1].endColumn = currentclues[1].startColumn + currentclues[1].length * (size - 1);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return currentclues;

	}

	/**
	 * Set state of a sequence of cell, custom
	 *
	 * @param start    sequence
	 * @param end      sequence
	 * @param selected represent cell is selected
	 */
	public void setRangeState(int start, int end, boolean selected) {

		// Covers indices start to end-1 and does not call notifyDataSetChanged, so the grid shows
		// the change only after a refresh; failing indices are printed and skipped.
		String[] numbers = puzzle.getNumbers();
		for (int i = start; i < end; i++) {
			try {
				String userAnswer = cellValues[i];
				String number = numbers[i];

				if (selected) {
					cellStates[i] = (1);
				} else {
					cellStates[i] = (0);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Set answer of a sequence of cell, custom
	 *
	 * @param start    sequence
	 * @param end      sequence
	 * @param selected represent cell is selected
	 */
	public void revealRange(int start, int end, boolean selected) {

		// Overwrites each cell in [start, end) with the solution letter as stored; a failing index
		// is skipped silently.
		for (int i = start; i < end; i++) {
			try {
				String correctValue = puzzle.getSolution()[i];
				cellValues[i] = correctValue;

				if (selected) {
					cellStates[i] = (1);
				} else {
					cellStates[i] = (0);
				}
			} catch (Exception ignored) {
			}

		}

	}

	/**
	 * Down-word version: visits start, start+size and so on up to and including end.
	 */
	public void revealStep(int start, int end, boolean selected) {

		int size = Integer.parseInt(puzzle.getSize());
		for (int i = start; i <= end; i += size) {
			try {
				String correctValue = puzzle.getSolution()[i];
				cellValues[i] = correctValue;

				if (selected) {
					cellStates[i] = (1);
				} else {
					cellStates[i] = (0);
				}
			} catch (Exception ignored) {
			}

		}

	}

	/**
	 * Marks a down word selected (1) or plain (0), stepping by size with end inclusive.
	 */
	public void setStepState(int start, int end, boolean selected) {
		int size = Integer.parseInt(puzzle.getSize());
		for (int i = start; i <= end; i += size) {
			try {
				if (selected) {
					cellStates[i] = (1);
				} else {
					cellStates[i] = (0);
				}

			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Blank cells and positions past the end count as correct, so validateRange needs its own
	 * blank check to catch empty cells.
	 */
	public boolean isCellCorrect(int position) {
		boolean correct = true;
		if (position < cellValues.length) {
			String letter = cellValues[position];
			if (!letter.equals(" ") && !letter.equals("")) {
				correct = cellValues[position].equals(puzzle.getSolution()[position]);
			}
		}

		return correct;

	}
}
