/*
 * Reads puzzle text files, either from the app's bundled assets or from its internal files
 * directory, and turns each one into a Puzzle. Each line is scanned for key= markers, and the
 * values are stored in instance fields as single strings or as comma- or '#'-separated arrays.
 * Once the input is read, those fields are passed to the Puzzle constructor and setters.
 * listPuzzles and loadSavedPuzzles walk a folder and call a single-file loader for each entry.
 * Only start and type are reset at the start of a load, so any other key missing from a file keeps
 * the value left by the previous load on this instance.
 */
package com.brarirex.files;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.brarirex.model.Puzzle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Vector;

@SuppressWarnings("serial")
public class PuzzleLoader implements Serializable {

    /**
     * Both loaders fill these scalar values and read them after the loop.
     */
    private String size;
    private String difficulty;
    private String puzzleId;
    /**
     * "0" is the type when a file has no type= line.
     */
    private String type = "0";

    /**
     * Supplies both the AssetManager and the files directory that the loaders read from.
     */
    private Context context;

    public PuzzleLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns one Puzzle for each asset in the folder that parses. A file whose load throws or
     * returns null is skipped, and an unlistable folder gives an empty array rather than null.
     */
    public Puzzle[] listPuzzles(String folder) {
        Puzzle p;
        Puzzle[] puzzles;
        Vector<Puzzle> vp = new Vector<>();
        AssetManager am = context.getResources().getAssets();
        try {
            // Listed names are relative, so each is joined to the folder before AssetManager.open.
            String[] files = am.list(folder);
            if (files != null) {
                for (String n : files) {
                    try {
                        p = loadPuzzleAsset(folder + "/" + n);
                        if (p != null) vp.add(p);
                    } catch (Exception ex0) {
                        ex0.printStackTrace();
                    }
                }
            } else {
                Log.d("FileM", "Not Found");
            }
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }

        puzzles = vp.toArray(new Puzzle[vp.size()]);
        return puzzles;
    }

    /**
     * Loads every file whose name contains ".cp" anywhere, so both "a.cp" and "a.cpx" match. Any
     * exception, including a null directory listing, returns null instead of a partial array, and
     * a file whose Puzzle could not be built adds a null element.
     */
    public Puzzle[] loadSavedPuzzles(String extension) {
        Puzzle[] puzzles = null;
        Vector<Puzzle> files = new Vector<>();
        try {
            File directory = context.getFilesDir().getAbsoluteFile();
            String[] dd = directory.list();
            for (String d : dd) {
                if (d.contains(".cp")) {
                    files.add(loadPuzzleFile(d));
                }
            }
            puzzles = files.toArray(new Puzzle[files.size()]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return puzzles;
    }

    /**
     * These hold the list values from the last parsed file; each clue array holds raw
     * key|clue|start|row|answer entries for the Puzzle constructor.
     */
    private String[] solution, start, numbers, horizontalClues, verticalClues;

    public Puzzle loadPuzzleFile(String fileName) {

        BufferedReader reader = null;
        Puzzle puzzle = null;
        // As in loadPuzzleAsset, the previous file's progress and type must not carry over.
        start = null;
        type = "0";
        try {

            // openFileInput resolves a bare name inside the app's files directory, which is why
            // loadSavedPuzzles passes listing names unchanged.
            reader = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));

            String line;

            while ((line = reader.readLine()) != null) {
                // Keys are matched with contains rather than at the start of the line, and there
                // is no continue, so one line can fill several fields.
                if (line.contains("start=")) {
                    // Only the first element loses the prefix and the dashes: "start=-A,B-"
                    // becomes ["A", "B-"].
                    start = line.split("[,]");
                    start[0] = start[0].replaceAll("start=", "");
                    start[0] = start[0].replaceAll("-", "");
                }
                if (line.contains("type=")) {
                    // Only the text before the first comma is kept, so "type=1,x" gives "1".
                    type = line.split("[,]")[0];
                    type = type.replaceAll("type=", "");
                }
                if (line.contains("size=")) {
                    size = line.split("[,]")[0];
                    size = size.replaceAll("size=", "");
                }
                if (line.contains("puzzleId=")) {
                    puzzleId = line.split("[,]")[0];
                    puzzleId = puzzleId.replaceAll("puzzleId=", "");
                }
                if (line.contains("solution=")) {
                    solution = line.split("[,]");
                    solution[0] = solution[0].replaceAll("solution=", "");
                }
                if (line.contains("numbers=")) {
                    numbers = line.split("[,]");
                    numbers[0] = numbers[0].replaceAll("numbers=", "");
                }
                if (line.contains("difficulty=")) {
                    difficulty = line.split("[,]")[0];
                    difficulty = difficulty.replaceAll("difficulty=", "");
                }
                if (line.contains("orizzontali=")) {
                    // Clue lines split on '#', so commas inside an entry stay part of that entry.
                    horizontalClues = line.split("[#]");
                    horizontalClues[0] = horizontalClues[0].replaceAll("orizzontali=", "");
                }
                if (line.contains("verticali=")) {
                    verticalClues = line.split("[#]");
                    verticalClues[0] = verticalClues[0].replaceAll("verticali=", "");
                }
            }

        } catch (Exception ex) {
            // Read errors are only logged, and a Puzzle is still built from whatever fields were
            // filled.
            ex.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        try {
            // The file name becomes the title. Null clue or solution arrays make the constructor
            // throw; that exception is caught below, and null is returned.
            puzzle = new Puzzle(fileName, horizontalClues, verticalClues, solution, type);
            puzzle.setSize(size);
            puzzle.setPuzzleId(puzzleId);
            puzzle.setNumbers(numbers);
            puzzle.setType(type);
            // Type "1" forces difficulty "100" here, while loadPuzzleAsset uses "1".
            if (type.equals("1")) difficulty = "100";
            puzzle.setDifficulty(difficulty);
            // The stored name is derived rather than taken from the file read: puzzleId "7" and
            // size "9" give "7_9.txt".
            puzzle.setFileName(puzzleId + "_" + size + ".txt");
            // Saved progress replaces the blank answers that the constructor built from the
            // solution, so this call must come after construction.
            if (start != null) puzzle.setUserAnswers(start);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return puzzle;
    }

    /**
     * Parses one asset the same way, but continue stops start, size, type and puzzleId lines from
     * also being checked for other keys. An error on any line clears ok, so no Puzzle is built. An
     * IOException also yields null. An exception from the Puzzle constructor reaches the caller,
     * where listPuzzles logs it and skips the file.
     */
    public Puzzle loadPuzzleAsset(String name) {

        AssetManager am = context.getAssets();
        Puzzle puzzle = null;
        start = null;
        type = "0";

        try {
            InputStream in = am.open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String line;
            boolean ok = true;
            while ((line = reader.readLine()) != null) {

                try {

                    if (line.contains("start=")) {
                        start = line.split("[,]");
                        start[0] = start[0].replaceAll("start=", "");
                        start[0] = start[0].replaceAll("-", "");
                        continue;
                    }
                    if (line.contains("size=")) {
                        size = line.split("[,]")[0];
                        size = size.replaceAll("size=", "");
                        continue;
                    }
                    if (line.contains("type=")) {
                        type = line.split("[,]")[0];
                        type = type.replaceAll("type=", "");
                        continue;
                    }
                    if (line.contains("puzzleId=")) {
                        puzzleId = line.split("[,]")[0];
                        puzzleId = puzzleId.replaceAll("puzzleId=", "");
                        continue;
                    }
                    if (line.contains("solution=")) {
                        solution = line.split("[,]");
                        solution[0] = solution[0].replaceAll("solution=", "");
                    }
                    if (line.contains("numbers=")) {
                        numbers = line.split("[,]");
                        numbers[0] = numbers[0].replaceAll("numbers=", "");
                    }
                    if (line.contains("orizzontali=")) {
                        horizontalClues = line.split("[#]");
                        horizontalClues[0] = horizontalClues[0].replaceAll("orizzontali=", "");
                    }
                    if (line.contains("verticali=")) {
                        verticalClues = line.split("[#]");
                        verticalClues[0] = verticalClues[0].replaceAll("verticali=", "");
                    }
                    if (line.contains("difficulty=")) {
                        difficulty = line.split("[,]")[0];
                        difficulty = difficulty.replaceAll("difficulty=", "");
                    }
                } catch (Exception ex0) {
                    ex0.printStackTrace();
                    ok = false;
                }

            }
            in.close();
            if (ok) {
                // The constructor already applies type, so unlike loadPuzzleFile no setType
                // follows.
                puzzle = new Puzzle(name, horizontalClues, verticalClues, solution, type);
                if (start != null) puzzle.setUserAnswers(start);
                if (type.equals("1")) difficulty = "1";
                puzzle.setSize(size);
                puzzle.setPuzzleId(puzzleId);
                puzzle.setNumbers(numbers);
                puzzle.setDifficulty(difficulty);
                puzzle.setFileName(puzzleId + "_" + size + ".txt");
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return puzzle;
    }
}
