/*
 * Keeps a plain-text puzzle index in the app's external files directory and serialized saved games
 * in internal storage. When asked, the constructor builds the index from bundled puzzle assets
 * through rebuildConfig if the index file is missing. Each index line is a puzzle's text followed
 * by '*'-separated fields, and the fourth field is a status. findField reads that status, and
 * updateStatus and updateStatuses change it by reading every line, emptying the file and writing
 * all lines back. The context is held in a static field, so static readers such as
 * readInternalFile work only after an instance has been constructed.
 */
package com.brarirex.files;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.brarirex.R;
import com.brarirex.model.ClueLists;
import com.brarirex.model.Puzzle;
import com.brarirex.model.PuzzleEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class FileStore implements Serializable{
	
public static int puzzleCount;
public static int fallbackCount;
/**
 * Shared by every instance and replaced by each constructor call; every path here is resolved
 * through it.
 */
private static Context appContext;
private String fileName;

public FileStore (Context context, String file_name, boolean readPuzzles) {
	appContext=context;
	fileName=file_name;
	
	//check for config, rebuild, if necessary
	if(readPuzzles) {
		// The rebuild passes deleteCP as true, so internal files whose names lack ".cp" are
		// removed as well.
		if(!fileExists()){ 
			rebuildConfig(appContext.getResources().getString(R.string.app_version),true);
		}
	}
}

public static int getPuzzleCount() {
	return puzzleCount;
}

//PUBLIC Methods
public static String readDocumentFile(String fileName) {
	// Reads from the shared public Documents directory and puts "\n" after every line; on an I/O
	// error it returns whatever was read before the error.
	StringBuilder sb=new StringBuilder();
	try {
		File path = Environment.getExternalStoragePublicDirectory(
		        Environment.DIRECTORY_DOCUMENTS);   		
		File file = new File(path,fileName);
		BufferedReader buf = new BufferedReader(new FileReader(file));		
		String temp;
		while ((temp = buf.readLine())!= null){
			sb.append(temp);
			sb.append("\n");
		}
		buf.close();

	} catch (IOException e) {
		e.printStackTrace();
	}
	return sb.toString();
}

/**
 * Splits each line at its first colon, so "a:b:c" maps "a" to "b:c". Lines without a colon are
 * skipped, a repeated key keeps its last value, and on any failure the entries read so far are
 * returned.
 */
public static HashMap<String,String> loadAssetMap(String asset, Context context) {
	StringBuilder sb=new StringBuilder();
	HashMap<String, String> inputMap = new HashMap<>();
	//load asset from assets folder
	AssetManager assetManager;
	InputStream inputStream = null;
	InputStreamReader inputStreamReader = null;
	BufferedReader bufferedReader = null;
	try {
		assetManager = context.getResources().getAssets();
		inputStream = assetManager.open(asset, AssetManager.ACCESS_RANDOM );
		inputStreamReader = new InputStreamReader(inputStream);
		bufferedReader = new BufferedReader(inputStreamReader);

		String temp;
		while ((temp = bufferedReader.readLine()) != null) {
			String[] lines = temp.split(":",2);
			if (lines.length >= 2) {
				inputMap.put(lines[0], lines[1]);
			}
		}
	} catch (Exception ex) {
		ex.getMessage();
	}finally{
		try {
			if(inputStreamReader!=null)inputStreamReader.close();
			if(inputStream!=null)inputStream.close();
			if(bufferedReader!=null)bufferedReader.close();
		} catch (Exception ex) {
			ex.getMessage();
		}
	}
	return inputMap;
}

/**
 * Each line ends with the platform separator. Any failure returns null, including the case where
 * no instance has set the context yet.
 */
public static String readInternalFile(String fileName) {
	  	BufferedReader in = null;
	    try {
	    		String NL = System.getProperty("line.separator");
	        in = new BufferedReader(new InputStreamReader(appContext.openFileInput(fileName)));
	        String line;
	        StringBuilder builder = new StringBuilder();
	        while ((line = in.readLine()) != null) {
	            builder.append(line).append(NL);
	        }
	        return builder.toString();
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    } finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
}

//METHODS to Saved Game //////////////////////
public void saveObject(String filepath, Object obj ) {
	   try {
	     FileOutputStream fileOutputStream = appContext.openFileOutput(filepath, Context.MODE_PRIVATE);
	     ObjectOutputStream out = new ObjectOutputStream(fileOutputStream);
	     out.writeObject(obj);
	     out.close();
	   } catch (Exception e) {
	     e.printStackTrace();
	   }
	 }

/**
 * A missing file, a read error or an object that is not a Puzzle all give null.
 */
public Puzzle loadObject(String filepath) {
	 try (FileInputStream _stream = appContext.openFileInput(filepath)) {
	   ObjectInputStream _in = new ObjectInputStream(_stream);
	   Puzzle loadedPuzzle = (Puzzle) _in.readObject();
	   _in.close();
	   return loadedPuzzle;
	 } catch (Exception e) {
	   return null;
	 }
}

/**
 * Lines come back without terminators. Null means the index could not be read, which callers treat
 * differently from an empty index.
 */
public String[] readLines() {
	String sCurrentLine;
	Vector<String> cVector = new Vector<String>();
    try {
		File file = new File(appContext.getExternalFilesDir(null), fileName);
		BufferedReader buf = new BufferedReader(new FileReader(file));
		while ((sCurrentLine = buf.readLine()) != null){cVector.add(sCurrentLine);}
		buf.close();
	} catch (IOException e) {
		e.printStackTrace();
		return null;
	}
    return cVector.toArray(new String[cVector.size()]);
}

/**
 * Reads config.txt rather than fileName. Returns the whole first line containing "version", prefix
 * included (for example "version:X"), or "" when there is none or reading fails.
 */
public String readVersion() {
	String outputString ="";
	String sCurrentLine="";
	try {
		File file = new File(appContext.getExternalFilesDir(null), "config.txt");
		BufferedReader buf = new BufferedReader(new FileReader(file));
		//transfer to string
		while ((sCurrentLine = buf.readLine()) != null){
			if(sCurrentLine.contains("version")) {outputString = sCurrentLine;break;}
		}
		buf.close();

	} catch (IOException e) {
		e.printStackTrace();
		return "";
	}
	return outputString;
}

/**
 * Section headers such as "9x9" lack the surrounding slashes, so they are not counted. Checkpoint
 * lines match "/extra/" because rebuildConfig prefixes them with it. A line holding two markers
 * goes into both lists and is counted twice. On a read error, the lists gathered so far are
 * returned.
 */
public ClueLists loadPuzzleIndex() {
	//build list of file paths
	ClueLists cl = new ClueLists();
	puzzleCount=0;
	String sCurrentLine;
	try {
		File file = new File(appContext.getExternalFilesDir(null), "config.txt");
		BufferedReader buf = new BufferedReader(new FileReader(file));
		while ((sCurrentLine = buf.readLine()) != null){
				if (sCurrentLine.contains("/9x9/")) {
					cl.puzzles9x9.add(sCurrentLine);
					puzzleCount++;
				}
				if (sCurrentLine.contains("/11x11/")) {
					cl.puzzles11x11.add(sCurrentLine);
					puzzleCount++;
				}
				if (sCurrentLine.contains("/13x13/")) {
					cl.puzzles13x13.add(sCurrentLine);
					puzzleCount++;
				}
				if (sCurrentLine.contains("/15x15/")) {
					cl.puzzles15x15.add(sCurrentLine);
					puzzleCount++;
				}
				if (sCurrentLine.contains("/extra/")) {
					cl.extras.add(sCurrentLine);
					puzzleCount++;
				}
				if (sCurrentLine.contains("/special/")) {
					cl.special.add(sCurrentLine);
					puzzleCount++;
				}
		}
		buf.close();

	} catch (IOException e) {
		e.printStackTrace();
	}
	return cl;
	
}

public String readConfig() {
	StringBuilder sb=new StringBuilder();
	try {
		File file = new File(appContext.getExternalFilesDir(null), "config.txt");
		BufferedReader buf = new BufferedReader(new FileReader(file));
		//transfer to string
		String temp;
		while ((temp = buf.readLine())!= null){
				sb.append(temp);
				sb.append("\n");
		}
		buf.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return sb.toString();
}

/**
 * Writes in a fixed order: the version line, then the 9x9, 11x11, 13x13, 15x15, special and
 * checkpoint sections, with every entry ending in status "*0". A section, header included, is
 * written only when its array is non-null.
 */
public void rebuildConfig (String version, boolean deleteCP) {
	touchFile(fileName, true);
    //loads puzzles in asset folder
	PuzzleLoader loader = new PuzzleLoader(appContext);
	Puzzle[] p9 = loader.listPuzzles("data_input/9x9");
	Puzzle[] p11 = loader.listPuzzles("data_input/11x11");
	Puzzle[] p13 = loader.listPuzzles("data_input/13x13");
	Puzzle[] p15 = loader.listPuzzles("data_input/15x15");
	Puzzle[] pSpecial = loader.listPuzzles("data_input/special");
    //load checkpoints
	Puzzle[] pCheckpoints = null;
		try {
			pCheckpoints = loader.loadSavedPuzzles(".cp");
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
	StringBuilder sb;
	writeTextFile(fileName, ("version:"+version+"\n"), false);
	
	try {
		sb = new StringBuilder();
		sb.append("9x9\n");
		if(p9!=null) {
			for (Puzzle aP9 : p9) {
				sb.append(aP9.toString());
				sb.append("*0\n");
			}
			writeTextFile(fileName, sb.toString(), true);
		}
	} catch (Exception ex) {
		ex.printStackTrace();

	}
	sb = new StringBuilder();
	sb.append("11x11\n");
	if(p11!=null) {
		try {
			for (Puzzle aP11 : p11) {
				sb.append(aP11.toString());
				sb.append("*0\n");
			}
			writeTextFile(fileName, sb.toString(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	sb = new StringBuilder();
	sb.append("13x13\n");
	if(p13!=null) {
		try {
			for (Puzzle aP13 : p13) {
				sb.append(aP13.toString());
				sb.append("*0\n");
			}
			writeTextFile(fileName, sb.toString(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
// The 15x15 and special sections share one try, so an exception in 15x15 skips the special section
// too.
try {
	sb = new StringBuilder();
	sb.append("15x15\n");
	if(p15!=null) {
		for (Puzzle aP15 : p15) {
			sb.append(aP15.toString());
			sb.append("*0\n");
		}
		writeTextFile(fileName, sb.toString(), true);
	}
	sb = new StringBuilder();
	sb.append("special\n");
	if(pSpecial!=null) {
		for (Puzzle aPSpecial : pSpecial) {
			sb.append(aPSpecial.toString());
			sb.append("*0\n");
		}
		writeTextFile(fileName, sb.toString(), true);
	}
} catch (Exception ex) {
	ex.printStackTrace();
}
	try {
		if (pCheckpoints != null) {
			sb = new StringBuilder();
			sb.append("Extra\n");
			for (Puzzle pCPuzzle : pCheckpoints) {
				sb.append("/extra/");
				sb.append(pCPuzzle.toString());
				sb.append("*0\n");
			}
			writeTextFile(fileName, sb.toString(), true);
		}
	} catch (Exception ex) {
			ex.printStackTrace();
	}
	// Keeps only internal files whose names contain ".cp", which are the checkpoints just indexed.
	if(deleteCP)clearFilesExcept(true, ".cp");
}

/**
 * Returns the fourth field of the first line containing the name, so "p*a*b*0" gives "0". Returns
 * null when no line matches or the index cannot be read.
 */
public String findField(String puzzleName) {
	String[] temp = readLines();
	if(temp != null) {
		for(String line: temp){
			if(line.contains(puzzleName)){
				return line.split("[*]")[3];
			}
		}
	}
	return null;
}

/**
 * Only the first line containing the name is changed, for example "p*a*b*0" becomes "p*a*b*1". A
 * current status of "2" is never replaced, and any fields after the fourth are dropped from a
 * rewritten line.
 */
public void updateStatus(String puzzleName, String status) {
	String[] temp = readLines();
	//delete file
	touchFile(fileName, true);
	if(temp != null) {
		int n=0;
		for (String t : temp) {
			if (t.contains(puzzleName)) {
				String[] line = t.split("[*]");
				if (!line[3].equals(status) && !line[3].equals("2")) {
					temp[n]=line[0]+"*"+line[1]+"*"+line[2]+"*"+status;
				}
				break;
			}
			n++;
		}
	}
	if(temp != null) {
		writeLines(fileName, temp, true);
	}
}

/**
 * Reads all lines once, updates the first line containing each entry's name, then empties the file
 * and writes every line back.
 */
public void updateStatuses(PuzzleEntry[] puzzleInfo) {
	String[] oldConfig = readLines();
	touchFile(fileName, true);
	if (oldConfig != null) {
		for (PuzzleEntry anInfo : puzzleInfo) {
			for (int i = 0; i < oldConfig.length; i++) {
				if (oldConfig[i].contains(anInfo.getName())) {
					String[] line = oldConfig[i].split("[*]");
					String status = anInfo.getStatus();
					//status "2" is kept, status "0" is never written
					if (!line[3].equals(status) && !line[3].equals("2") && !status.equals("0")){
						oldConfig[i]=line[0]+"*"+line[1]+"*"+line[2]+"*"+status;
					}
					break;
				}
			}
		}
	}
	if (oldConfig != null) {
		writeLines(fileName, oldConfig, true);
	}
}

public boolean fileExists(){
	boolean exists = false;
	try {
		File file = new File(appContext.getExternalFilesDir(null), fileName);
		exists=file.exists();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return exists;

}

/**
 * Overwrites the file unless append is true, then asks the media scanner to index it.
 */
public void writeTextFile(String file_name, String text, boolean append) {
	try {
		File file = new File(appContext.getExternalFilesDir(null), file_name);
		try (BufferedWriter output = new BufferedWriter(new FileWriter(file, append))) {
			output.write(text);
		}
		MediaScannerConnection.scanFile(
		appContext,
		new String[]{
		file.toString()
		},
		null,
		null
		);

	} catch (IOException e) {
		e.printStackTrace();
	}
}

/**
 * Ends each string with the "\n" that readLines strips, so a read-update-write cycle keeps one
 * entry per line.
 */
private void writeLines(String file_name, String[] text, boolean append) {

	try {
		File file = new File(appContext.getExternalFilesDir(null), file_name);
		BufferedWriter output= new BufferedWriter(new FileWriter(file,append));
		for (String aText : text) {
			output.write(aText + '\n');
		}
		output.close();
		MediaScannerConnection.scanFile(
				appContext,
				new String[]{
						file.toString()
				},
				null,
				null
		);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

/**
 * With delete true the file is always replaced by an empty one. With delete false, only a missing
 * file is created.
 */
private void touchFile(String file_name, boolean delete){
	try {
		File file = new File(appContext.getExternalFilesDir(null), file_name);
		if (!file.exists() || delete) {
			if(delete)file.delete();
			file.createNewFile();
		}
	} catch (IOException e) {
		e.printStackTrace();
	}
}

/**
 * Works on internal storage, where saved games are kept, not on the index. A name is spared when
 * it contains exceptFileName as a substring.
 */
public String[] clearFilesExcept(boolean overwrite, String exceptFileName){
	String[] files = null;
	File dir = appContext.getFilesDir();
	dir = dir.getAbsoluteFile();
	files = dir.list();
	for (String file1 : files) {
		try {
			if (overwrite && !file1.contains(exceptFileName)) {
				appContext.deleteFile(file1);
			}
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
	}
	return null;
}

public void deleteFile(String file_name){
	File dir = appContext.getFilesDir();
	dir = dir.getAbsoluteFile();
	for (String file1 : dir.list()) {
		if(file1.equals(file_name)){
			appContext.deleteFile(file1);
			break;
		}
	}
}

/**
 * Matches anywhere in the name, so ".cp" matches both "a.cp" and "a.cp.bak".
 */
public String[] listFilesContaining(String file_Type){
	Vector<String> cVector = new Vector<>();
	File dir = appContext.getFilesDir();
	dir = dir.getAbsoluteFile();
	for (String file1 : dir.list()) {
		if(file1.contains(file_Type)){
			cVector.add(file1);
		}
	}
	return cVector.toArray(new String[cVector.size()]);
}

public void clearAllFiles() {
	File dir = appContext.getFilesDir();
	dir = dir.getAbsoluteFile();
	for (String file1 : dir.list()) {
		appContext.deleteFile(file1);
	}
}

}
