/*
 * Holds one crossword: the solution cells, the player's answers, each clue parsed into a Clue and
 * kept in a map per direction, and flat clue and answer lists for display. The constructor sets
 * the title, solution and type, then parses the two clue arrays. Other metadata arrives afterwards
 * through setters. setSolution rebuilds userAnswers, so saved answers must be set after it.
 */
package com.brarirex.model;

import java.io.Serializable;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("serial")
public class Puzzle implements Serializable {

    private String title;
    private String puzzleId;
    private String size;
    private String[] solution;
    /**
     * After setSolution this has the same length as solution; cells whose solution is "0" hold
     * "0", and the others start empty.
     */
    private String[] userAnswers;
    private String[] numbers;
    private String[] extras;
    private String difficulty;
    private String fileName;
    /**
     * Index-aligned with answers, including the two section header entries.
     */
    public Vector<String> clues = new Vector<>();
    public Vector<String> answers = new Vector<>();
    private String type = "0";

    /**
     * Has one slot per clue entry; an entry whose clue text is "0" leaves its slot null.
     */
    public String[] horizontalNumbers;
    public String[] verticalNumbers;

    public ConcurrentHashMap<String, Clue> horizontalClues = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Clue> verticalClues = new ConcurrentHashMap<>();

    /**
     * Each clue entry reads key|clue|start|row-or-column|answer. A missing field or a non-numeric
     * position ends parsing, and entries read before it are kept. Null clue arrays or a null
     * solution array throw to the caller.
     */
    public Puzzle(String titolo, String[] orizzontali, String[] verticali, String[] solution, String type) {

        setTitle(titolo);
        setSolution(solution);
        setType(type);
        int indexOrizzontali = orizzontali.length;
        int indexVerticali = verticali.length;

        horizontalNumbers = new String[indexOrizzontali];
        verticalNumbers = new String[indexVerticali];

        try {

            String[] locars;
            // The header entries keep clues and answers aligned, so the first horizontal clue sits
            // at index 1 of both lists.
            clues.add("Orizzontali");
            answers.add("Orizzontali");

            for (int i = 0; i < indexOrizzontali; i++) {
                locars = orizzontali[i].split("[|]");
                final Clue clue = new Clue();

                // Horizontal keys drop spaces, while vertical keys below use the raw first field,
                // so each map is looked up by its own rule.
                String key = locars[0].replace(" ", "");

                clue.horizontal = true;
                clue.clue = locars[1];
                // The entry "k|Sea|2|5|MARE" gives startColumn 2, rowIndex 5, length 4 and
                // endColumn 6, one past the last cell.
                clue.startColumn = Integer.parseInt(locars[2]);
                clue.rowIndex = Integer.parseInt(locars[3]);
                clue.answer = locars[4];
                clue.length = locars[4].length();
                clue.endColumn = clue.startColumn + clue.length;
                clue.source = locars[0];
                this.horizontalClues.put(key, clue);
                // A horizontal clue text of "0" still goes into the map but not into the display
                // lists.
                if (!locars[1].equals("0")) {
                    horizontalNumbers[i] = locars[1];
                    clues.add(locars[1]);
                    answers.add(locars[4]);
                }
            }

            clues.add("Verticali");
            answers.add("Verticali");

            for (int j = 0; j < indexVerticali; j++) {
                final Clue clue = new Clue();

                locars = verticali[j].split("[|]");

                clue.horizontal = false;
                clue.clue = locars[1];
                // Here too the third field fills startColumn, and the fourth fills columnIndex,
                // leaving rowIndex at -1.
                clue.startColumn = Integer.parseInt(locars[2]);
                clue.columnIndex = Integer.parseInt(locars[3]);
                clue.answer = locars[4];
                clue.length = locars[4].length();
                clue.endColumn = clue.startColumn + clue.length;
                clue.source = locars[0];

                // Unlike a horizontal entry, a vertical clue of "0" is left out of the map as well
                // as the lists.
                if (!locars[1].equals("0")) {
                    this.verticalClues.put(locars[0], clue);
                    verticalNumbers[j] = locars[1];
                    clues.add(locars[1]);
                    answers.add(locars[4]);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Joins the fields with '*': title "t", difficulty "2" and id "9" give "t*2*9", and a null
        // field prints as "null".
        return getTitle() + "*" + getDifficulty() + "*" + getPuzzleId();
    }

    private String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getDisplayTitle() {
        return getTitle();
    }

    /**
     * Returns a new array on each call, so editing it leaves the vector unchanged.
     */
    public String[] getClues() {
        return this.clues.toArray(new String[this.clues.size()]);
    }

    public String[] getAnswers() {
        return this.answers.toArray(new String[this.answers.size()]);
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String[] getSolution() {
        return solution;
    }

    /**
     * Throws on a null array or a null cell, and discards any answers set earlier.
     */
    public void setSolution(String[] solution) {
        this.solution = solution;
        this.userAnswers = new String[solution.length];
        for (int i = 0; i < solution.length; i++) {
            if (solution[i].equals("0")) {
                this.userAnswers[i] = "0";
            } else {
                this.userAnswers[i] = "";
            }
        }
    }

    public String[] getExtras() {
        return extras;
    }

    public void setExtras(String[] extras) {
        if (extras != null) {
            try {
                int cc = extras.length;
                this.extras = new String[cc];
                System.arraycopy(extras, 0, this.extras, 0, cc);
                this.extras = extras;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getNumbers() {
        return numbers;
    }

    public void setNumbers(String[] numbers) {
        this.numbers = numbers;
    }

    public String[] getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(String[] userAnswers) {
        this.userAnswers = userAnswers;
    }

    public String getPuzzleId() {
        return puzzleId;
    }

    public void setPuzzleId(String puzzleId) {
        this.puzzleId = puzzleId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Equal only when both arrays have the same length and every cell matches by equals; a null
     * other throws.
     */
    public boolean sameSolutionAs(Puzzle other) {
        if (other.solution.length != this.solution.length) return false;
        for (int i = 0; i < other.solution.length; i++) {
            if (!other.solution[i].equals(this.solution[i])) {
                return false;
            }
        }
        return true;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
