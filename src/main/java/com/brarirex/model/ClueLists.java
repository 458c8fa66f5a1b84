package com.brarirex.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * The puzzle index by section: one list of index lines per grid size, the extras and the special
 * puzzles. Each getter returns a new array holding the vector's contents at the time of the call.
 */
@SuppressWarnings("serial")
public class ClueLists implements Serializable {

    public Vector<String> puzzles9x9 = new Vector<>();
    public Vector<String> puzzles11x11 = new Vector<>();
    public Vector<String> puzzles13x13 = new Vector<>();
    public Vector<String> puzzles15x15 = new Vector<>();
    public Vector<String> extras = new Vector<>();
    public Vector<String> special = new Vector<>();


    public ClueLists() {

    }

    public String[] getPuzzles11x11() {
        return this.puzzles11x11.toArray(new String[this.puzzles11x11.size()]);
    }

    public String[] getPuzzles9x9() {
        return this.puzzles9x9.toArray(new String[this.puzzles9x9.size()]);
    }
    public String[] getPuzzles13x13() {
        return this.puzzles13x13.toArray(new String[this.puzzles13x13.size()]);
    }

    public String[] getPuzzles15x15() {
        return this.puzzles15x15.toArray(new String[this.puzzles15x15.size()]);
    }

    public String[] getSpecial() {
        return this.special.toArray(new String[this.special.size()]);
    }

}
