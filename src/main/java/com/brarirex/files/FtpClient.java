/*
 * Wraps an Apache Commons Net FTPClient for a single session. connect must succeed before
 * downloadFile or uploadFile can use the client it creates, and disconnect ends the session.
 * Failures are reported through boolean results and debug logs, not exceptions.
 */
package com.brarirex.files;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClient {
	public FTPClient ftpClient = null;

	public FtpClient() {}
	/**
	 * Returns the login result only when the last reply is a positive completion. Otherwise, or on
	 * any exception, it disconnects and returns false. ASCII type makes transfers convert line
	 * endings.
	 */
	public boolean connect(String hostName, String username, String password, int port)
	{
		boolean login = false;
		try {
			ftpClient = new FTPClient();
			ftpClient.connect(hostName, port);
			ftpClient.setSoTimeout(10000);
			ftpClient.enterLocalPassiveMode();
			login = ftpClient.login(username,password);
			if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
				ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
				ftpClient.enterLocalPassiveMode();
				return login;
			}
		} catch (Exception e) {
			Log.d("CruciAppF-MyFTPClient", "Error: could not connect to host " + hostName );
			e.printStackTrace();
		}
		disconnect();
		return false;
	}

	/**
	 * Also absorbs the exception raised when connect was never called.
	 */
	public boolean disconnect() {
		try {
			ftpClient.logout();
			ftpClient.disconnect();
			return true;
		} catch (Exception e) {
			Log.d("CruciAppF-MyFTPClient", "Error occurred while disconnecting from ftp server.");
		}
		return false;
	}


	/**
	 * Saves into internal storage under localDestFile, replacing any file of that name, and
	 * returns the result of retrieveFile.
	 */
	public boolean downloadFile(String remoteFile, String localDestFile, Context context) {
		boolean done=false;
		try {
			//brings a file from remote server into the app's internal files
			FileOutputStream fos = context.openFileOutput(localDestFile, Context.MODE_PRIVATE);
			try (OutputStream os = new BufferedOutputStream(fos)) {
				done=ftpClient.retrieveFile(remoteFile,os);
			}
			Log.d("CruciAppF-MyFTPClient", "download success");

		} catch (Exception ex) {
			Log.d("CruciAppF-MyFTPClient", "download failed");
		}
		return done;
	}

	/**
	 * localSrcFile is a filesystem path, not an internal file name. The remote path is
	 * remoteDirectory, then "/", then remoteFileName.
	 */
	public boolean uploadFile(String localSrcFile, String remoteFileName, String remoteDirectory, Context context) {
		boolean done=false;

		try {
			//uploads a file into remote server location with a new remote name
			try (FileInputStream fis = new FileInputStream(localSrcFile)) {
				done = ftpClient.storeFile(remoteDirectory + '/' + remoteFileName, fis);
			}
		} catch (Exception ex) {
			Log.d("CruciAppF-MyFTPClient", "upload failed: " + ex);

		}
		return done;
	}
}
