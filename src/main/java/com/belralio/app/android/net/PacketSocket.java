/*
 * Frames a TCP byte stream into packets, each starting with a 2-byte length that counts the header
 * itself. connect opens the socket and data streams and fires onConnected. receive then blocks,
 * handing each whole packet to onData until the stream ends. close fires onDisconnected and nulls
 * the fields, so connect can run again. send writes bytes as given, so callers add the header
 * themselves.
 */
package com.belralio.app.android.net;

import com.belralio.app.android.utils.ByteConverter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PacketSocket {
	private Socket socket;
	
	/**
	 * Connect timeout in milliseconds; setTimeout must run before connect to take effect.
	 */
	private int timeout = 50000;
	
	private int length = 0x0;
	
	private byte[] header = new byte[2];
	
	private DataOutputStream output;
	
	private DataInputStream input;
	
	private byte[] payload;
	
	private ConnectionCallback listener;
	
	public PacketSocket(ConnectionCallback listener){
		
		this.listener = listener;
	}
	
	public void connect(String ip, int port) throws Exception{
		socket = new Socket();
		InetSocketAddress addr = new InetSocketAddress(ip,port);
		socket.connect(addr,timeout);
		
		if(isConnected()){
	          output = new DataOutputStream(socket.getOutputStream());
	          input =  new DataInputStream(socket.getInputStream());
	          
	          if(isConnected()){
	        	  listener.onConnected();
	          }
		}
	}
	
	public void setTimeout(int timeout){
		this.timeout = timeout;
	}
	
	public boolean isConnected(){
		// Checks isClosed first because a closed socket still reports isConnected as true.
		return socket == null || socket.isClosed() ? false : socket.isConnected();
	}
	
	/**
	 * Does nothing until connect has built the output stream, and again after close.
	 */
	public void send(byte[] packet)throws IOException{
		if(output != null){
			output.write(packet);
			output.flush();
		}
	}
	
	public void close(){
		try{
			if(socket != null){
				 if (!socket.isInputShutdown() && socket.isConnected()) {
		          	socket.shutdownInput();
		          }

		          if(socket != null && !socket.isOutputShutdown() && socket.isConnected()){
		      	    socket.shutdownOutput();
		          }
			}
			 
			if (output != null) {
			    output.close();
			}
			    
			if (input != null) {
				input.close();
			}
			
			if (socket != null && !socket.isClosed()){
			     socket.close();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}finally{
			// Runs even if closing failed or nothing was open, so every close call fires
			// onDisconnected.
			listener.onDisconnected();
			
			socket = null;
			output = null;
			input = null;
		}
	}
	
	public void receive()throws IOException{
		if(input !=null){
			// Each packet starts with a 2-byte length that includes the length field itself
			while(input.read(header, 0, 1)>0){
				// A -1 on the first byte ends the loop quietly; a stream that ends mid-packet
				// makes readFully throw instead.
				input.readFully(header, 1, 1);
				// The mask reads the header as unsigned, 0 to 65535; a length of 10 reads 8 more
				// bytes and hands a 10-byte packet to onData.
				length = ByteConverter.readShort(header) & 0xffff;
				if(length < 2){
					throw new IOException("Invalid packet length: " + length);
				}
				payload = new byte[length-2];
				input.readFully(payload);
				listener.onData(ByteConverter.concatBytes(ByteConverter.shortToBytes((short) length), payload));
			}
		}
	}
}
