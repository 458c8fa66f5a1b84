package com.brarirex.files;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.a.a.a.g;

public class FtpClient {
	public org.apache.a.a.a.b ftpClient = null;

	public FtpClient() {}
	public boolean connect(String hostName, String username, String passWord, int port)
	{
		boolean login = false;
		String ftpUrl = hostName;
		try {
			ftpClient = new org.apache.a.a.a.b();
			ftpClient.a(ftpUrl, 21);
			ftpClient.c(10000);
			ftpClient.u();
			login = ftpClient.d(username,passWord);
			if (g.b(ftpClient.k())) {
				ftpClient.e(0);
				ftpClient.u();
				return login;
			}
		} catch (Exception e) {
			Log.d("CruciAppF-MyFTPClient", "Error: could not connect to host " + hostName );
			e.printStackTrace();
		}
		return false;
	}

	public boolean disconnect() {
		try {
			ftpClient.t();
			ftpClient.b();
			return true;
		} catch (Exception e) {
			Log.d("CruciAppF-MyFTPClient", "Error occurred while disconnecting from ftp server.");
		}
		return false;
	}


	public boolean downloadFile(String localSrcFile, String localDestFile, Context context) {
		boolean outputFile=false;
		try {
			//brings a file from remote server into the app's internal files
			FileOutputStream fos = context.openFileOutput(localDestFile, Context.MODE_PRIVATE);
			OutputStream os = new BufferedOutputStream(fos);
			outputFile=ftpClient.a(localSrcFile,os);
			if(outputFile)os.close();
			Log.d("CruciAppF-MyFTPClient", "download success");

		} catch (Exception ex) {
			Log.d("CruciAppF-MyFTPClient", "download failed");
		}
		return outputFile;
	}

	public boolean uploadFile(String localSrcFile, String remoteSrcFile, String internalDirectory, Context context) {
		boolean outputFile=false;

		try {
			//uploads a file into remote server location with a new remote name
			FileInputStream fis = new FileInputStream(localSrcFile);
			outputFile = ftpClient.a(internalDirectory + '/' + remoteSrcFile, fis);
			fis.close();
		} catch (Exception ex) {
			Log.d("CruciAppF-MyFTPClient", "upload failed: " + ex);

		}
		return outputFile;
	}
}
