/*
 * Concrete grid adapter that copies the puzzle's user answers into cellValues at construction and
 * builds cellStates from them straight away. Unlike the base class, it keeps a CellHolder tag on
 * each inflated cell. setCellSize computes the text sizes once, and they are applied when a cell
 * view is first inflated rather than on every getView call. Black cells from the answer data get
 * the black drawable id as their state, while drawing still decides blackness from the cell number
 * "b". Reveal, selection and validation of across and down words use the same index ranges and
 * size strides as AbstractGridAdapter.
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
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.model.Clue;
import com.brarirex.model.Puzzle;

/**
 * This class provide access to data structure containing puzzle information, and
 * data structure for the UI representing the crossword gird cell. Manage the
 * GridView and finds the clues of a cell.
 */


public class GridAdapter extends AbstractGridAdapter {


    /**
     * Holder of the view that getView most recently created or recycled; setCellSize restyles only
     * that one view.
     */
    CellHolder holder;

    /**
     * cellValues must be allocated before loadPuzzle, which writes into it by index; because it is
     * a separate array, edits never touch the puzzle's answer array.
     */
    public GridAdapter(Context cont, Puzzle puzzle) {
        context = cont;
        this.puzzle = puzzle;
        cellValues = new String[puzzle.getUserAnswers().length];
        System.arraycopy(puzzle.getUserAnswers(), 0, cellValues, 0, cellValues.length);
        loadPuzzle();
    }


    /**
     * Returns 1 at the first cell holding "" or " ", otherwise 0.
     */
    @Override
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
     * A cell counts as wrong only when it is filled and not equal to the solution string at its
     * index, so "a" against "A" counts as wrong.
     */
    @Override
    public int countWrongCells() {
        int wrong = 0;
        String[] userAnswers = cellValues;
        for (int i1 = 0, userAnswersLength = userAnswers.length; i1 < userAnswersLength; i1++) {
            String userAnswer = userAnswers[i1];
            if (!userAnswer.equals(" ") && !userAnswer.equals("") && !cellValues[i1].equals(puzzle.getSolution()[i1]))
                wrong++;
        }
        return wrong;
    }

    /**
     * Resets each wrong filled cell to "" without changing its state code, so getView keeps its
     * old colour until a load or setCellState updates it.
     */
    @Override
    public int clearWrongCells() {
        String[] userAnswers = cellValues;
        for (int i1 = 0, userAnswersLength = userAnswers.length; i1 < userAnswersLength; i1++) {
            String userAnswer = userAnswers[i1];
            if (!userAnswer.equals(" ") && !userAnswer.equals("") && !cellValues[i1].equals(puzzle.getSolution()[i1]))
                cellValues[i1] = ("");
        }


        return 0;
    }

    /**
     * A null array or an out-of-range position reads as "0", the black marker.
     */
    @Override
    public String getCellValue(int position) {
        String value = "0";
        if (cellValues != null && position >= 0 && position < cellValues.length)
            value = cellValues[position];
        return value;
    }

    @Override
    public void setCellValue(String letter, int position) {

        cellValues[position] = letter;

    }

    /**
     * Derives the text sizes once: cellSize 60 gives numberTextSize 20 and letterTextSize 45, and
     * cellSize 15 gives 5, raised to 7, and 11. getView uses these fields when inflating, so both
     * are 0 until this runs.
     */
    @Override
    public void setCellSize(int size) {
        cellSize = size;
        numberTextSize = cellSize / 3;
        letterTextSize = (int) (cellSize * 0.75);

        if (numberTextSize < 7)
            numberTextSize = 7;
        // Only the view whose holder getView bound last is restyled; other existing cells keep
        // their old sizes.
        if (holder != null) {
            holder.letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
            holder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
            MarginLayoutParams mlp = (MarginLayoutParams) holder.letterText.getLayoutParams();
            mlp.setMargins(0, -(letterTextSize - numberTextSize), 0, 0);
        }

    }

    @Override
    public void setCellValues(String[] values) {
        int len = values.length;
        cellValues = new String[len];
        System.arraycopy(values, 0, cellValues, 0, len);
    }

    /**
     * Unlike the base version, black cells ("0") get R.drawable.black as their state rather than
     * 0; a cell that throws, for example when numbers is shorter, is printed and skipped.
     */
    @Override
    public void loadPuzzle() {
        cellStates = new int[puzzle.getUserAnswers().length];
        String[] userAnswers = puzzle.getUserAnswers();
        String[] numbers = puzzle.getNumbers();
        for (int i = 0, length = userAnswers.length; i < length; i++) {
            try {
                String userAnswer = userAnswers[i];
                String number = numbers[i];
                if (userAnswer.equals("0")) {
                    cellStates[i] = (R.drawable.black);
                    cellValues[i] = ("0");
                } else {
                    cellValues[i] = userAnswer;
                    cellStates[i] = (evaluateCell(userAnswer, number));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the states from a saved answer array whose length sets the new count; blanks are
     * evaluated as "empty" and stored as the original blank.
     */
    @Override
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
     * Values are stored as given, and blanks are evaluated as themselves rather than as "empty".
     */
    @Override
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
     * Each filled cell that differs from the solution gets evaluateWrongCell (3, a red letter) and
     * the rest get evaluateCell (0); the argument shadows the field, so writes go through
     * this.cellValues.
     */
    @Override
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
     * State 0 is drawn as the plain bordergrid_1 background.
     */
    @Override
    public Integer evaluateCell(String userAnswer, String number) {
        return 0;

    }

    /**
     * State 3 is drawn as a red letter.
     */
    @Override
    public Integer evaluateWrongCell(String userAnswer, String number) {
        return 3;
    }

    /**
     * 2 when selected and 1 otherwise, matching getView's bordergrid_sel1 and bordergrid_sel
     * backgrounds.
     */
    @Override
    public Integer evaluateCellFlag(String userAnswer, String number, boolean selected) {
        Integer res;
        if (selected)
            res = 2;
        else
            res = 1;
        return res;
    }


    /**
     * The cell count is the length of cellStates, so a load with an array of a different length
     * changes it.
     */
    @Override
    public int getCount() {
        return cellStates.length;
    }

    /**
     * Ignores positions at or past the solution length and redraws the grid through
     * notifyDataSetChanged after each change.
     */
    @Override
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


        // On inflation the holder caches both TextViews and applies the sizes from setCellSize;
        // the margin pulls the letter up by letterTextSize minus numberTextSize, which is 25px for
        // cellSize 60.
        if (convertView == null) {
                    holder = new CellHolder();
                    // if it's not recycled, initialize standard
                    // settings
                    LayoutInflater li = ((Activity) context).getLayoutInflater();
                    convertView = li.inflate(R.layout.casella, parent, false);
                    ViewGroup.LayoutParams p = convertView.getLayoutParams();
                    p.height = cellSize;
                    holder.letterText = convertView.findViewById(R.id.lettera_txt);
                    holder.numberText = convertView.findViewById(R.id.num_txt);

                    holder.letterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
                    holder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
                    MarginLayoutParams mlp = (MarginLayoutParams) holder.letterText.getLayoutParams();
                    mlp.setMargins(0, -(letterTextSize - numberTextSize), 0, 0);
                    // Stored as the view's tag, so a recycled view gets its holder back without
                    // findViewById.
                    convertView.setTag(holder);
        } else {
                    holder = (CellHolder) convertView.getTag();
        }

        String number = getCellNumber(position);

        // A null from getCellNumber throws inside this try. The exception is printed and the view
        // is returned with its previous content.
        try {


            // Cells numbered "b" and positions past cellValues are drawn black; letters appear as
            // stored, without upper-casing.
            if (!number.equals("b") && position < cellValues.length) {
                holder.letterText.setText((cellValues[position]));

                if (number.equals("0"))
                    holder.numberText.setText("");
                else
                    holder.numberText.setText(number);
                int state = cellStates[position];
                holder.letterText.setTextColor(Color.BLACK);
                // Codes 0 to 2 pick the background, and 3 only turns the letter red over the
                // previous background; any other code leaves the background as it was.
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
                        holder.letterText.setTextColor(Color.RED);
                        break;

                    default:
                        break;
                }
            } else {
                holder.letterText.setText("");
                holder.numberText.setText("");
                convertView.setBackgroundResource(R.drawable.bordergrid_black);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns clue's number of the crossword cell.
     *
     * @param position position in a linear array for cell in matrix
     * @return clue's number
     */
    @Override
    public String getCellNumber(int position) {
        // Null for negative positions and for those past the numbers array.
        if (position < puzzle.getNumbers().length) {
            if (position >= 0)
                return puzzle.getNumbers()[position];
            else
                return null;
        }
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
    @Override
    public Clue[] findWordsAt(int position, int size) {

        // Walks left within the row, then up within the column, to each word's first cell, and
        // uses the number there as the key into horizontalClues and verticalClues; a missing key
        // leaves null in that slot.
        Clue[] currentClues = new Clue[2];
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

            if (number.equals("b"))
                number = source;

            currentClues[0] = puzzle.horizontalClues.get(number);
            number = getCellNumber(position);

            while (position >= size && !number.equals("b")) {
                position = position - size;
                source = number;
                number = getCellNumber(position);
            }

            // Example with size 5, position 17 and cells 12 "0", 7 "6", 2 "b": the walk passes 12
            // and 7, stops at 2, then number becomes "6" and position returns to 7.
            if (number.equals("b")) {
                number = source;
                position = position + size;
            }
            currentClues[1] = puzzle.verticalClues.get(number);
            if (currentClues[1] != null) {
                if (currentClues[1].source.equals("0")) {
                    currentClues[1] = null;
                } else {
                    // Start and end are written into the shared Clue from verticalClues, while the
                    // across clue gets no positions; a vertical clue whose source is "0" is
                    // dropped to null.
                    currentClues[1].startColumn = position;
                    currentClues[1].endColumn = currentClues[1].startColumn + currentClues[1].length * (size - 1);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return currentClues;

    }

    /**
     * Set state of a sequence of cell, custom
     *
     * @param start    sequence
     * @param end      sequence
     * @param selected represent cell is selected
     */
    @Override
    public void setRangeState(int start, int end, boolean selected) {

        // Writes 1 or 0 for indices start through end-1 without notifying the view; failing
        // indices are printed and the rest still run.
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
    @Override
    public void revealRange(int start, int end, boolean selected) {

        // Fills each cell from the solution in upper case, while revealStep stores the solution as
        // it is.
        for (int i = start; i < end; i++) {
            try {
                String correctValue = puzzle.getSolution()[i].toUpperCase();
                cellValues[i] = correctValue;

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

    @Override
    public void revealStep(int start, int end, boolean selected) {

        // Example with size 5, start 3, end 18: fills indices 3, 8, 13 and 18.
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

    @Override
    public void setStepState(int start, int end, boolean selected) {
        // Uses the same stride as revealStep but changes only the state codes, so the typed values
        // stay.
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
     * True for blanks and for positions at or past the end; a negative position throws out of the
     * method, since nothing here catches it.
     */
    @Override
    public boolean isCellCorrect(int position) {
        boolean correct = true;
        if (position < cellValues.length) {
            String letter = cellValues[position];
            if (!letter.equals(" ") && !letter.equals("")) {
                correct = (cellValues[position].equals(puzzle.getSolution()[position])) ? true : false;
            }
        }

        return correct;

    }

    /**
     * Per-view cache of the letter and number TextViews, attached with setTag in getView.
     */
    public static class CellHolder {

        TextView letterText;
        TextView numberText;
    }
}
