/*
 * Keeps a TCP link to the address set by connect(): run() loops connecting through PacketSocket
 * and retries after a wait on failure. Once connected, it starts WriteRunnable on a new thread to
 * drain the queue that send() fills, then blocks in receive(). When receive() ends, the writer is
 * stopped and the socket closed, and the loop repeats while isConnect stays true.
 */
package com.belralio.app.android.net;

import android.util.Log;

import java.util.Vector;

public class ServerConnection implements Runnable {
	/**
	 * Static, so all instances share one outgoing queue, and close() on any instance empties it
	 * for all of them.
	 */
	private static final Vector<byte[]> datas = new Vector<byte[]>();
	private WriteRunnable writeRunnable;
	private PacketSocket mSocket;
	private boolean isConnect = false, isWrite = false, isKeepAlive = false;
	private String ip = null;
	private int port = -1;

	public ServerConnection(ConnectionCallback callback, boolean keepAlive) {
		mSocket = new PacketSocket(callback);
		writeRunnable = new WriteRunnable();
		isKeepAlive = keepAlive;
	}

	@Override
	public void run() {
		// connect must be called before run, or run throws.
		if (ip == null || port == -1) {
			throw new NullPointerException("not set address");
		}
		isConnect = true;
		while (isConnect) {
			synchronized (this) {
				try {
					mSocket.connect(ip, port);
				} catch (Exception e) {
					try {
						mSocket.close();
						// Waits three seconds before retrying; a close() call notifies and
						// wakes it early.
						wait(3000);// 重连
					} catch (InterruptedException e1) {
					}
					continue;
				}
			}
			// Set before the writer thread starts so that its loop does not exit at once.
			isWrite = true;
			new Thread(writeRunnable).start();
			try {
				mSocket.receive();
				// 服务器断开了
			} catch (Exception e) {
				Log.e("ender", "read complete");
				e.printStackTrace();
			} finally {
				// Without keep-alive this ends the outer loop after one session; with it, run()
				// reconnects.
				if (!isKeepAlive) {
				    mSocket.close();
                    isConnect = false;
                }
				writeRunnable.stop();
				mSocket.close();
			}
		}
	}

    public synchronized void close() {
        datas.clear();
        isConnect = false;
        notify();
        pause();
    }

	public void setLoginState(boolean reConnect) {
		isConnect = reConnect;

	}

    public void pause() {
        writeRunnable.stop();
        mSocket.close();
    }

	public void send(byte[] bs) {
		writeRunnable.write(bs);
	}

	public void connect(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	private boolean writes(byte[] msg) {
		boolean flag = true;
		try {
			mSocket.send(msg);
		} catch (Exception e) {
			// A failed send stops the writer and closes the socket; the message is not requeued.
			flag = false;
            pause();
		}
		return flag;
	}

	private class WriteRunnable implements Runnable {

		@Override
		public void run() {
			byte[] data;
			System.out.println(">TCP发送线程开启<");
			while (isWrite) {
				synchronized (this) {
					if (datas.size() <= 0) {
						// 列表为空了,所以进入等待
						try {
							// Waits on the WriteRunnable monitor, which write() and stop() notify.
							wait();
						} catch (InterruptedException e) {
                            continue;
						}
					}
					while (datas.size() > 0) {
						data = datas.remove(0);
						// After stop(), leftover items are still removed from the queue but
						// dropped unsent.
						if (!isWrite) {
							notify();
							continue;
						}
						writes(data);
					}
				}
			}

			System.out.println(">TCP发送线程结束<");
		}

		public synchronized void write(byte[] data) {
			datas.add(data);
			notify();
		}

		public synchronized void stop() {
			isWrite = false;
			notify();
		}

	}
}
