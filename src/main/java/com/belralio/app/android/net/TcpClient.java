/*
 * Runs a line-based text client on its own thread. run connects to host and port, then passes each
 * line read to onMessage until stop clears running or the stream ends, when onClosed fires. The
 * socket is closed on exit. Errors are only logged and never reach onClosed.
 */
package com.belralio.app.android.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Connects once per run() and hands each received line to the listener until stop() is called or
 * the server closes the connection.
 */
public class TcpClient implements Runnable {
	public String host = null;
	public int port = -1;
	
	private MessageListener listener = null;
	/**
	 * Volatile so a stop call from another thread is seen by the read loop; it is only checked
	 * between lines, because readLine blocks.
	 */
	private volatile boolean running = false;
	private PrintWriter out;
	private BufferedReader in;
	private String message;
	
	public TcpClient(MessageListener listener, String host, int port){
		this.listener = listener;
		this.host = host;
		this.port = port;
	}
	
	public void send(String message){
		// Does nothing before run has built the writer, or after a write error, which checkError
		// reports.
		if (out != null && !out.checkError()) {
			out.println(message);
			out.flush();
		}
	}
	
	public void stop(){
		running=false;
	}

	@Override
	public void run() {
		// Without a host and a port other than -1, run returns at once.
		if(host!=null && port != -1){
			running = true;
			
			try {
				InetAddress serverAddr = InetAddress.getByName(host);
				
				Log.e("TCP Client", "C: Connecting...");

				// Connects with no timeout, so this blocks until the connection succeeds or fails.
				Socket socket = new Socket(serverAddr, port);

				try {

					out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

					Log.e("TCP Client", "C: Sent.");

					Log.e("TCP Client", "C: Done.");
					
					in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					
					// Reads lines until stop() is called or the server closes the connection
					while (running) {
						message = in.readLine();
						if (message == null) {
							if (listener != null) {
								listener.onClosed();
							}
							break;
						}
						if (message != null && listener != null) {
							listener.onMessage(message);
						}
						message = null;
					}

					Log.e("RESPONSE FROM SERVER", "S: Received Message: '" + message + "'");

				} catch(Exception e) {
					Log.e("TCP", "S: Error", e);
				} finally{
					socket.close();
				}
			} catch(Exception e){
				Log.e("TCP", "C: Error", e);
			}
		}
	}

}
