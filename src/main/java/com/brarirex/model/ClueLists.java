package com.brarirex.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Six independent string lists; each getter returns a new array holding the vector's contents at
 * the time of the call.
 */
@SuppressWarnings("serial")
public class ClueLists implements Serializable {

    public Vector<String> keys = new Vector<>();
    public Vector<String> numbers = new Vector<>();
    public Vector<String> clues = new Vector<>();
    public Vector<String> answers = new Vector<>();
    public Vector<String> hints = new Vector<>();
    public Vector<String> solutions = new Vector<>();


    public ClueLists() {

    }

    public String[] getNumbers() {
        return this.numbers.toArray(new String[this.numbers.size()]);
    }

    public String[] getKeys() {
        return this.keys.toArray(new String[this.keys.size()]);
    }
    public String[] getClues() {
        return this.clues.toArray(new String[this.clues.size()]);
    }

    public String[] getAnswers() {
        return this.answers.toArray(new String[this.answers.size()]);
    }

    public String[] getSolutions() {
        return this.solutions.toArray(new String[this.solutions.size()]);
    }

}
