/*
 * One crossword entry: its text, answer, source key and placement, with endColumn equal to
 * startColumn plus the answer length.
 */
package com.brarirex.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Clue implements Serializable {

    public String clue;
    public String answer;
    public String source;
    public boolean horizontal;

    public int startColumn = 0;
    public int endColumn = 0;
    public int length;

    public int rowIndex = -1;
    public int columnIndex = -1;

    @Override
    public String toString() {
        return horizontal + "[" + startColumn + ":" + endColumn + "]" + " " + clue;
    }

}
