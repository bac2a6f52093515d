package com.syrorio.gispoint.connections.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syrorio.gispoint.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth serial port (SPP, RFCOMM) link to a GNSS receiver. Connecting and reading run on
 * their own threads; everything is reported to the handler with the codes of Constants.
 */
public class BluetoothSPPService {

    /**
     * These values reach the handler as arg1 of MESSAGE_STATE_CHANGE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Context mContext;
    private final Handler mHandler;
    private final UUID mUuid;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    /**
     * The activity is taken for the caller's signature; messages only go through the handler.
     */
    public BluetoothSPPService(Context context, Handler handler, UUID uuid, Activity activity) {
        mContext = context;
        mHandler = handler;
        mUuid = uuid;
    }

    /**
     * Every change is reported. Callers hold the lock, so the reports arrive in the order of the
     * changes.
     */
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(Constants.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Drops any link and waits in STATE_LISTEN for connect(). No incoming connection is accepted;
     * the receiver is always reached through connect().
     */
    public synchronized void start() {
        // The old link is closed before the state changes, so a stale read can no longer report.
        cancelThreads();
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        // Only one link exists at a time: a running connect or link is closed first.
        cancelThreads();
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        // connectionEnded needs this lock, so a fast failure of the new thread is reported only
        // after STATE_CONNECTING.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) {
        // A connect cancelled by stop() or a newer connect() is dropped.
        if (thread != mConnectThread) {
            thread.cancel();
            return;
        }
        // Cleared before cancelThreads, so the socket that has just connected is not closed with
        // the old threads.
        mConnectThread = null;
        cancelThreads();
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        Message msg = mHandler.obtainMessage(Constants.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        // The device name message goes out before the CONNECTED state change.
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Sends bytes (for example RTCM corrections) to the receiver; ignored unless connected.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        // The lock is held only to pick the thread. The blocking write runs outside it, so state
        // changes are not held up.
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Callers hold the lock.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * A failed or lost link of the current thread is told as a toast and the service goes back to
     * STATE_LISTEN; threads ended by cancel() are no longer current and are passed over.
     */
    private synchronized void connectionEnded(Thread thread) {
        if (thread != mConnectThread && thread != mConnectedThread) return;
        Message msg = mHandler.obtainMessage(Constants.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.TOAST, mContext.getString(R.string.status_not_connected));
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        // start() takes the same lock again, which the lock allows, and reports STATE_LISTEN.
        start();
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            BluetoothSocket tmp = null;
            try {
                // If creation fails, mmSocket stays null. connect() then throws, which the catch
                // in run() treats as a failed link.
                tmp = secure ? device.createRfcommSocketToServiceRecord(mUuid)
                        : device.createInsecureRfcommSocketToServiceRecord(mUuid);
            } catch (IOException e) {
            }
            mmSocket = tmp;
        }

        public void run() {
            // Discovery slows a connection down.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            try {
                mmSocket.connect();
            } catch (Exception e) {
                // The socket is closed before the failure is reported.
                cancel();
                connectionEnded(this);
                return;
            }
            // connected() closes this socket instead when a newer connect() or stop() has replaced
            // this thread.
            connected(this, mmSocket, mmDevice);
        }

        void cancel() {
            try {
                mmSocket.close();
            } catch (Exception e) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private InputStream mmInStream;
        private OutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            try {
                mmInStream = socket.getInputStream();
                mmOutStream = socket.getOutputStream();
            } catch (IOException e) {
            }
        }

        public void run() {
            // One NMEA sentence per READ message: the bytes are collected up to each line end, as
            // a read may hold several sentences or part of one.
            ByteArrayOutputStream sentence = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int bytes = mmInStream.read(buffer);
                    // The end of the stream is treated as a lost link.
                    if (bytes < 0) throw new IOException();
                    for (int i = 0; i < bytes; i++) {
                        // Bytes after the last '\n' stay in sentence until the next read completes
                        // the line.
                        sentence.write(buffer[i]);
                        if (buffer[i] == '\n') {
                            // A fresh array per sentence, since the handler reads it later on the main thread.
                            byte[] line = sentence.toByteArray();
                            sentence.reset();
                            // arg1 is the line length, the line end included. For example,
                            // "$GPGGA...*47\r\n" keeps both "\r" and "\n".
                            mHandler.obtainMessage(Constants.MESSAGE_READ, line.length, -1, line).sendToTarget();
                        }
                    }
                } catch (IOException e) {
                    connectionEnded(this);
                    break;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                // The handler gets the caller's own array; changing it after the write changes
                // what the handler reads.
                mHandler.obtainMessage(Constants.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
            }
        }

        /**
         * Closing the socket makes a blocked read throw, which ends run().
         */
        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
            }
        }
    }
}
