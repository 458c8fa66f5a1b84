/*
 * Keeps game settings and statistics in one private SharedPreferences file, "stats_cruci_de",
 * through static getters and setters keyed by fixed names or by a path the caller supplies. Each
 * getter gives a default for a key that was never written, so reads before any write return that
 * default. Setters either apply, which writes to disk in the background, or commit, which writes
 * before returning. Both update the in-memory values at once, so a read right after a write sees
 * the new value. Constructing an instance counts one launch.
 */
package com.brarirex;

import android.content.Context;
import android.content.SharedPreferences;

public class StatsStore {
    /**
     * Static, so it is shared by all instances and holds the count from the most recent
     * construction.
     */
    public static long launchCount;
    public StatsStore(Context context){
        try{
            SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de",Context.MODE_PRIVATE);
            // For example, a stored 4 becomes 5 and is written back; if anything throws,
            // launchCount is set to 2 and nothing is written.
            launchCount = prefs.getLong("launch_count_t",0L);
            launchCount++;
            SharedPreferences.Editor edit=prefs.edit();
            edit.putLong("launch_count_t",launchCount);
            edit.apply();
        }catch(Exception ex){
            launchCount = 2;
        }
    }

    /**
     * Writes s under path and name under path + "_name". getStringValue and getSavedName read
     * these back, so callers must pass the same path.
     */
    public static void saveNamedString(Context context, String path, String s,String name) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(path, s);
        edit.putString(path+"_name", name);
        edit.apply();
    }

    public static void setCompletedCount(Context context, String path, long count) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // A path that was never completed reads back as 0 from getCompletedCount.
        edit.putLong("cruci_de_completed_" + path, count);
        edit.apply();
    }

    public static long getCompletedCount(Context context, String path)
    {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        // For example, path "special" reads the key "cruci_de_completed_special".
        return prefs.getLong("cruci_de_completed_" + path, 0L);
    }

    /**
     * Overwrites the stored count; any increment has to be computed by the caller.
     */
    public static void setPlayedSinceOpened(Context context, long newVal){
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("playedSinceOpened", newVal);
        edit.apply();
    }

    public static long getPlayedSinceOpened(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        return prefs.getLong("playedSinceOpened", 0L);
    }

    public static void setPuzzleSize(Context context, String puzzleSize){
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("dimensione_cruci_de", puzzleSize);
        // commit blocks until the size is on disk, and its success result is ignored.
        edit.commit();
    }

    public static String getPuzzleSize(Context context){
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        return prefs.getString("dimensione_cruci_de", "1");
    }

    public static void setClueSize(Context context, long clueSize){
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("dimensione_clue_de", clueSize);
        edit.commit();
    }

    public static long getClueSize(Context context){
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        return prefs.getLong("dimensione_clue_de", 18L);
    }

    public static String getStringValue(Context context, String path)
    {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        // Returns "" when nothing was saved under path, for example before the first puzzle of a
        // category is opened.
        return prefs.getString(path, "");
    }

    /**
     * A single flag for all categories, not keyed by path; PuzzleListFragment reads it to set its
     * checkbox and to build its adapter.
     */
    public static boolean isCompleted(Context ctxt) {
        SharedPreferences prefs = ctxt.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        return prefs.getBoolean("completati_de", false);
    }

    public static void setCompleted(Context context, Boolean isCompleted) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("completati_de", isCompleted);
        edit.apply();
    }

    public static String getSavedName(Context context, String path) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        // With path "special" this reads "special_name", the key that saveNamedString fills from
        // its name argument.
        return prefs.getString(path+"_name", "");
    }

    public static void setRecord(Context context, long record) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("cruci_record", record);
        edit.apply();
    }

    public static long getRecord(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        return prefs.getLong("cruci_record", 0);
    }

    public static void setPuzzleCount(Context context, long count) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("no_puzzles_cruci_free_de", count);
        edit.commit();
    }

    public static long getPuzzleCount(Context context) {
        // Any exception while opening the preferences gives a count of 0, the same value as the
        // default.
        try {
            SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
            return prefs.getLong("no_puzzles_cruci_free_de", 0L );
        } catch (Exception ex){
            return 0;
        }
    }

    /**
     * Written with apply, so the flag reaches disk in the background.
     */
    public static void setShared(Context context, boolean isShared) {
        SharedPreferences prefs = context.getSharedPreferences("stats_cruci_de", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isShared", isShared);
        edit.apply();
    }
}
