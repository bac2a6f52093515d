/*
 * Integer message-type codes and two string key names, shared as constants through an interface.
 */
package com.syrorio.gispoint.connections.bluetooth;

public interface Constants {

	// Message types
	int MESSAGE_STATE_CHANGE = 1;
	int MESSAGE_READ = 2;
	int MESSAGE_WRITE = 3;
	int MESSAGE_DEVICE_NAME = 4;
	int MESSAGE_TOAST = 5;
	// Key names
	String DEVICE_NAME = "device_name";
	String TOAST = "toast";
}
