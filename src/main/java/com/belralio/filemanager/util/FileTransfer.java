package com.belralio.filemanager.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * FileTransfer provides file copy and download operations with support
 * for large buffers, resumable downloads and gzip decompression.
 */
public class FileTransfer {

    /**
     * Timeouts are in milliseconds: 20 s for socket reads and 10 s to connect.
     */
    private static final int READ_TIMEOUT = 20 * 1000;

    private static final int CONNECT_TIMEOUT = 10 * 1000;

    private static final int SMALL_BUFFER_SIZE = 32 * 1024;

    private static final int LARGE_BUFFER_SIZE = 64 * 1024;

    /**
     * Listener interface for file copy operations (restore/backup).
     * Callbacks are invoked from the caller's thread.
     */
    public interface CopyListener {
        /**
         * Called when a file copy completes successfully.
         *
         * @param name     the file name
         * @param filePath the full path to the copied file
         */
        void onComplete(String name, String filePath);

        /**
         * Called to report copy progress.
         *
         * @param progress percentage of the file copied (0-100)
         */
        void onProgress(int progress);

        /**
         * Called to check whether the copy operation should be cancelled.
         *
         * @return true if the copy should be cancelled
         */
        boolean isCancelled();
    }

    /**
     * Listener interface for file download operations.
     * Callbacks are NOT guaranteed to be invoked on the UI thread.
     */
    public interface DownloadListener {
        /**
         * Called to report download progress.
         *
         * @param progress percentage of the file downloaded (0-100)
         */
        void onProgress(int progress);

        /**
         * Called when the download completes successfully.
         */
        void onFinish();

        /**
         * Called to check whether the download should be cancelled.
         *
         * @return true if the download should be cancelled
         */
        boolean isCancelled();
    }

    /**
     * Copies a file from source to destination.
     *
     * @param src 	 the origin file to be copied
     * @param dest 	 the destination file copied to
     * @param listener 	the progressive listener
     * @throws Exception the general exception
     */
    public synchronized static long copyFile(File src, File dest, CopyListener listener) throws Exception {
    	// All public methods are static synchronized on FileTransfer.class. A copy, backup or
    	// download therefore blocks every other one until it returns, including while listener
    	// callbacks run.
    	long copySize = 0L;
    	InputStream fi = null;
    	OutputStream fo = null;
    	
        try {
            long despFileSize = src.length();
            int bufferSize = LARGE_BUFFER_SIZE;
            fi = new BufferedInputStream(new FileInputStream(src));
            fo = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[bufferSize];
            int nread = -1;
            int count = 0;
            while ((nread = fi.read(buffer)) > 0) {
              fo.write(buffer, 0, nread);
              copySize += nread;    
              // Progress is reported every third 64 KB read. For example, after three reads of a
              // 1,000,000-byte file, copySize is 196,608 and percent is 19. Files shorter than
              // three buffers only get the final 100.
              if(++count % 3 == 0 && listener != null) {
            	  int percent = (int)((100L * copySize) / despFileSize);
            	  listener.onProgress(percent);
              }
              // Cancellation is checked after each write, so at most one more buffer is written
              // after the request.
              if(listener != null && listener.isCancelled()) break;
            }
            
            // A cancelled copy never receives the 100% progress call.
            if(listener != null && listener.isCancelled()) {
          	 
            } else {
            	if(listener != null) listener.onProgress(100);
            }
            fo.flush();
        
        } finally {
            // finally closes both streams even when reading or writing throws.
            if(fo != null) fo.close();
            if(fi != null) fi.close();
        }
        
        if(copySize < 0) copySize = 0;
        
        //throw exception to caller
        if(copySize < 0) throw new Exception("Restore file fail: " + src);
        
        // copyFile passes null name and path to onComplete. backupFile passes the destination's.
        if(listener != null && !listener.isCancelled()) {
        	//success
        	listener.onComplete(null, null);
        } else if(listener != null && dest != null && dest.exists()) {
        	//cancelled
        	dest.delete();
        }
        
        return copySize;
    }

    /**
     * Backs up a file to the specified destination path.
     *
     * @param src 	 the origin file to be copied
     * @param dest 	 the destination file copied to
     * @param listener 	the progressive listener
     * @throws Exception the general exception
     */
    public synchronized static long backupFile(File src, File dest, CopyListener listener) throws Exception {
    	// Same steps as copyFile. Only the exception text and the onComplete arguments differ.
    	long copySize = 0L;
    	InputStream fi = null;
    	OutputStream fo = null;
    	
        try {
            long despFileSize = src.length();
            int bufferSize = LARGE_BUFFER_SIZE;
            fi = new BufferedInputStream(new FileInputStream(src));
            fo = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[bufferSize];
            int nread = -1;
            int count = 0;
            while ((nread = fi.read(buffer)) > 0) {
              fo.write(buffer, 0, nread);
              copySize += nread;    
              if(++count % 3 == 0 && listener != null) {
            	  int percent = (int)((100L * copySize) / despFileSize);
            	  listener.onProgress(percent);
              }
              if(listener != null && listener.isCancelled()) break;
            }
            
            if(listener != null && listener.isCancelled()) {
          	 
            } else {
            	if(listener != null) listener.onProgress(100);
            }
            fo.flush();
        
        } finally {
            if(fo != null) fo.close();
            if(fi != null) fi.close();
        }
        
        if(copySize < 0) copySize = 0;
        
        //throw exception to caller
        if(copySize < 0) throw new Exception("Backup file fail: " + src);
        
        if(listener != null && !listener.isCancelled()) {
        	//success
        	listener.onComplete(dest.getName(), dest.getPath());
        } else if(listener != null && dest != null && dest.exists()) {
        	//cancelled
        	dest.delete();
        }
        
        return copySize;
    }
    
    /**
     * Downloads a file to the specified destination path.
     * Uses DefaultHttpClient; supports gzip decompression.
     *
     * @param fileUrl 	 the file URL address
     * @param dest 	 the destination file copied to
     * @param listener 	the progressive listener
     * @throws Exception the general exception
     * @see DownloadListener for more details
     */
    public synchronized static long downloadFile(String fileUrl, File dest, DownloadListener listener) throws Exception {
    	// Always resumable, so an existing dest is continued when the server answers 206.
    	return downloadResumable(fileUrl, dest, true, listener);
    } 
    
    /**
     * Downloads a file to the specified destination path (parent dirs will be created).
     * Uses DefaultHttpClient; supports gzip decompression.
     *
     * @param fileUrl 	 the file URL address
     * @param despPath 	 the destination file copied to
     * @param listener 	the progressive listener
     * @throws Exception the general exception
     * @see DownloadListener for more details
     */
    public synchronized static long downloadToPath(String fileUrl, String despPath, DownloadListener listener) throws Exception {
    	// getParentFile returns null for a bare name, so despPath must include a parent folder.
    	File file = new File(despPath);
    	if (!file.exists()) {
    		file.getParentFile().mkdirs();
            // A new empty file has length 0, so the download starts at byte 0 with no Range
            // header.
            file.createNewFile();
    	}
    	return downloadResumable(fileUrl, file, true, listener);
    	
    }
    
    /**
     * Core resumable download implementation, supporting HTTP Range resume.
     * Uses DefaultHttpClient with gzip support.
     *
     * @param fileUrl    the file URL address
     * @param dest       the destination file copied to
     * @param resumable  true if download should be resumed from last position
     * @param listener   the progressive listener
     * @throws Exception  the general exception
     */
    public synchronized static long downloadResumable(String fileUrl, File dest, boolean resumable, DownloadListener listener) throws Exception {
    	
    	InputStream is = null;
    	OutputStream fo = null;
    	
    	long downloadedSize  = 0;
    	long fileSize = -1L;
    	
    	// 1. delete target file
    	if(!resumable && dest.exists() && dest.isFile()) {
    		// Only a non-resumable call removes the old file.
    		dest.delete();
    	}
    	
    	// 2. check file size for resume
    	if(resumable && dest.exists()) {
    		FileInputStream fileStream = null;
    		try {
    			fileStream = new FileInputStream(dest);
    			// The file's length is the number of bytes already downloaded.
    			downloadedSize = dest.length();
    		} finally {
    			if(fileStream != null) fileStream.close();
    		}
    	} 
    	
    	try {
    		
    		HttpGet request = new HttpGet(fileUrl);
    		if(downloadedSize > 0) {
    			// Asks for the remainder. For example, 5000 bytes on disk sends "bytes=5000-".
    			request.addHeader("RANGE", "bytes=" + downloadedSize + "-");
    		}
    		HttpClient httpClient = null;
    		
    		//create DefaultHttpClient
        	HttpParams httpParameters = new BasicHttpParams();
        	HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
        	HttpConnectionParams.setSoTimeout(httpParameters, READ_TIMEOUT);
        	
        	httpClient = new DefaultHttpClient(httpParameters);
        	
        	HttpResponse response = httpClient.execute(request);
    		
    		int len = 0, count = 0, percent = 0;
            byte[] buffer = null;
            int bufferSize = LARGE_BUFFER_SIZE;
            
            // Any status other than 200 OK or 206 Partial Content writes nothing. fileSize then stays -1,
            // and the call throws below.
            int statusCode = response.getStatusLine().getStatusCode();
            if(statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT){
            	is = response.getEntity().getContent();
            	
            	// check gzip encoding
                long contentLength = response.getEntity().getContentLength();
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // A gzip body is decoded before writing, so the file holds the decompressed bytes.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                	 is = new GZIPInputStream(is);
                	 contentLength = -1;
                }  
                
                // The second argument appends on a resumed 206 response, keeping the bytes already on disk.
                fo = new FileOutputStream(dest, resumable && statusCode == HttpStatus.SC_PARTIAL_CONTENT);
                buffer = new byte[bufferSize];
                fileSize = 0;
                
                while ((len = is.read(buffer)) > 0) {
                	fo.write(buffer, 0, len);
                	fileSize += len;
                	
                	if(++count % 3 == 0 && listener != null && contentLength > 0) {
                		percent = (int) (100L * fileSize / contentLength);
                		listener.onProgress(percent);
                	}
                	
                	if(listener != null && listener.isCancelled()) break;
                } 
                
                if(listener != null && listener.isCancelled()) {
                 	
                } else {
                	if(listener != null) listener.onProgress(100);
                }
               fo.flush();
               
               // An empty 200 body leaves fileSize at 0, so the call counts as
               // success.
               if(fileSize < 0) {
            	   fileSize = 0;
               }
               
            } 
        } finally {
        	if(fo != null) fo.close();
        	if(is != null) is.close(); 
        }
    	
    	 //throw exception to caller
        if(fileSize < 0) throw new Exception("Download file fail: " + fileUrl);
        
        // On cancel, the whole file is deleted, including any part resumed from an earlier run.
        if(listener != null && !listener.isCancelled()) {
        	//success
        	listener.onFinish();
        } else if(listener != null && dest.exists()) {
        	//cancel download
        	dest.delete();
        }
        
    	return fileSize;
    }
 
}
